package net.midaza.butterscotch.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.happyhills2.vocies61";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "2026.06.21-1";
  public static final boolean FORCE_BUTTERSCOTCH_PLUS = true;
  public static final String API_BASE_URL = "http://192.168.15.125:8080";
  public static final String API_VERSION = "v1";
}
