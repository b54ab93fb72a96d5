package com.free.fullmovie;

public final class BuildConfig {
    public static final String API_KEY_0 = "YOUR_API_KEY_0";
    public static final String API_KEY_1 = "YOUR_API_KEY_1";
    public static final String API_KEY_10 = "YOUR_API_KEY_10";
    public static final String API_KEY_11 = "YOUR_API_KEY_11";
    public static final String API_KEY_12 = "YOUR_API_KEY_12";
    public static final String API_KEY_13 = "YOUR_API_KEY_13";
    public static final String API_KEY_14 = "YOUR_API_KEY_14";
    public static final String API_KEY_15 = "YOUR_API_KEY_15";
    public static final String API_KEY_16 = "YOUR_API_KEY_16";
    public static final String API_KEY_17 = "YOUR_API_KEY_17";
    public static final String API_KEY_2 = "YOUR_API_KEY_2";
    public static final String API_KEY_3 = "YOUR_API_KEY_3";
    public static final String API_KEY_4 = "YOUR_API_KEY_4";
    public static final String API_KEY_5 = "YOUR_API_KEY_5";
    public static final String API_KEY_6 = "YOUR_API_KEY_6";
    public static final String API_KEY_7 = "YOUR_API_KEY_7";
    public static final String API_KEY_8 = "YOUR_API_KEY_8";
    public static final String API_KEY_9 = "YOUR_API_KEY_9";
    public static final String APPLICATION_ID = "com.free.fullmovie.hd";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String OMTECH_API_KEY = "YOUR_OMTECH_API_KEY";
    public static final String OMTECH_BASE_URL = "https://YOUR_OMTECH_API_HOST/";
    public static final String GAMES_BASE_URL = "https://YOUR_GAMES_API_HOST/";

    public static final String TMDB_API_KEY = "YOUR_TMDB_API_KEY";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.3";
}
