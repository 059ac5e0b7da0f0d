package com.mivorio.dev354518.app414500;

public final class Easing {
  /**
   * Cubic ease-out starting at zero.
   * 
   * @param t
   *          Current time.
   * @param c
   *          Change in value.
   * @param d
   *          Duration of effect.
   * @return The new value.
   */
  public static float easeOutCubic (float t, final float c, final float d) {
    // For example, with c = 10 and d = 1: t = 0 gives 0, t = 0.5 gives 8.75, and t = 1 gives 10. d
    // must be nonzero.
    t = t / d - 1;
    return c * (t * t * t + 1) + 0.0f;
  }

}
