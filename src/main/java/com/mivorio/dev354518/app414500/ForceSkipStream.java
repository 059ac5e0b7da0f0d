/*
 * Wraps a stream so that skip keeps going until the requested count is skipped or the stream ends.
 * When the inner skip makes no progress, it reads one byte to move forward instead of giving up
 * early.
 */
package com.mivorio.dev354518.app414500;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class ForceSkipStream extends FilterInputStream {
  public ForceSkipStream(InputStream in) {
    super(in);
  }

  @Override
  public final long skip(long bytesToSkip) throws IOException {
    long totalBytesSkipped = 0L;
    while (totalBytesSkipped < bytesToSkip) {
      long bytesSkipped = in.skip(bytesToSkip - totalBytesSkipped);
      // A zero result may not mean end of stream, so one read decides between stopping and
      // counting one byte.
      if (bytesSkipped == 0L) {
          if  (read() < 0) {
            break;  // we reached EOF
          } else {
            bytesSkipped = 1; // we read one byte
          }
      }
        totalBytesSkipped += bytesSkipped;
    }
    return totalBytesSkipped;
  }
 }
