package com.evveno.coschoolmobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean ENCRYPT = true;

  public static final String WX_APP_ID = "YOUR_WX_APP_ID";

  public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

  public static final String APPLICATION_ID = "com.evveno.coschoolmobile";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "base64";

  public static final int VERSION_CODE = 187;

  public static final String VERSION_NAME = "1.7.5.1.20200227";
}
