package jp.gallarex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.gallarex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gallarex";
  public static final int VERSION_CODE = 161;
  public static final String VERSION_NAME = "1.39.0";
  public static final String PRIVACY_POLICY_URL = "https://www.app-vendor.example/privacy-policy/";
}
