/*
 * Returns false for null or empty input and for every listed exception, each of which has its
 * stack trace printed. Only a status of exactly 200 counts, so a 204 or 404 also gives false.
 */
package com.mivorio.dev354518.app414500;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

public final class UrlChecker
{
  static boolean checked = false;
  static boolean reachable = false;
  
  // Sends a HEAD request and reports whether the server answered 200
  public static boolean isUrlReachable(String url)
  {
    boolean result = false;
    if ((url != null) && (url.length() > 0)) {
      try
      {
        URI uri = new URI(url);
        // openConnection does not connect yet; getResponseCode sends the request. The disconnect
        // in finally releases the connection even when that call throws.
        HttpURLConnection connection = (HttpURLConnection)uri.toURL().openConnection();
        try
        {
          connection.setRequestMethod("HEAD");
          int responseCode = connection.getResponseCode();
          if (responseCode == 200) {
            result = true;
          }
        }
        finally
        {
          connection.disconnect();
        }
      }
      catch (URISyntaxException e)
      {
        e.printStackTrace();
      }
      catch (MalformedURLException e)
      {
        e.printStackTrace();
      }
      catch (IllegalArgumentException e)
      {
        // A url without a scheme is no absolute URI, and toURL refuses it.
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }
  
}
