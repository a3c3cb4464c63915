package com.ixvovo.tsmall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tsmall.tsmallapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publish";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.8.1";
  public static final String BASE_URL = "https://imsapi.mall.example/webapi_mall/api/";
  public static final String BASE_URL_CMS = "http://www.mall.example/api/";
  public static final String BASE_URL_NANFANG = "https://appapi.mall.example/api/";
  public static final String FUN_URL = "http://appapi.mall.example:3008";
  public static final String PP_URL = "https://m.parkpay.tw";
}
