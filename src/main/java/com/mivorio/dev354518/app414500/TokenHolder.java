/*
 * Holds one static Token, created with a byte argument when the class is first initialized and
 * shared by every reader of the field.
 */
package com.mivorio.dev354518.app414500;

final class TokenHolder {
  public static final Token token = new Token((byte) 0);
}
