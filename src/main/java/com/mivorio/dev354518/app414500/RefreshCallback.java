/*
 * One-method callback that takes no arguments and returns nothing.
 */
package com.mivorio.dev354518.app414500;

public interface RefreshCallback
{
  void onRefresh();
}
