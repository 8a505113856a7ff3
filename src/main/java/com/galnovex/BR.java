/*
 * Declares two public int constants, fixed at 0 and 1.
 */
package com.galnovex;

public class BR {
  public static final int _all = 0;

  public static final int o = 1;
}
