package com.open.job.jobopen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.open.job.jobopen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi_release";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.1.3";
}
