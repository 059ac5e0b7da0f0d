/*
 * Holds the one Analytics instance, created when this class is first initialized through
 * Analytics.getInstance.
 */
package com.mivorio.dev354518.app414500;

final class AnalyticsHolder
{
  public static final Analytics instance = new Analytics((byte)0);
}
