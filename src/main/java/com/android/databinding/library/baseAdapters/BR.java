package com.android.databinding.library.baseAdapters;

/**
 * Property ids for data binding under the adapters library's package, as CacheGroup reads them. Every
 * module's BR holds the same ids, so these match com.evveno.coschoolbase.BR.
 */
public class BR {
  public static final int courseAlbum = 9;

  public static final int courseName = 10;
}
