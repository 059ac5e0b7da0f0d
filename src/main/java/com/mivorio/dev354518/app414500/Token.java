/*
 * Holds nothing; only code in this package can create one, through the byte constructor.
 */
package com.mivorio.dev354518.app414500;

public final class Token {
  private Token() {

  }

  Token(final byte unused) {
    this();
  }
}
