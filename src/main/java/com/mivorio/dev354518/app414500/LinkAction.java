/*
 * Three named choices of how an entry is opened; the constants carry no data or behavior.
 */
package com.mivorio.dev354518.app414500;

public enum LinkAction
{
  SHOW_RSS_CONTENT,
  OPEN_LINK_IN_APP,
  OPEN_LINK_IN_BROWSER
}
