/*
 * Integer ids for binding variables, mapped back to names by DataBinderMapperImpl.
 */
package com.lormetix.anyebrowser;

public class BR {
  public static final int _all = 0;

  public static final int presenter = 1;
}
