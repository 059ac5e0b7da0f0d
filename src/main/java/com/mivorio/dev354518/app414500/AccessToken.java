package com.mivorio.dev354518.app414500;

public final class AccessToken {
  private AccessToken() {

  }

  /**
   * The byte argument is ignored. It only selects this package-visible constructor.
   */
  AccessToken(final byte unused) {
    this();
  }
}
