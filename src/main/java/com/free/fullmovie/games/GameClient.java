/*
 * Builds the games Retrofit service once, on first use, and returns that same service afterwards.
 */
package com.free.fullmovie.games;

import com.free.fullmovie.BuildConfig;
import com.free.fullmovie.network.ApiCallback;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for the games API.
 */
public class GameClient {

    public static GameInterface apiInterface = null;

    public static GameInterface getClient() {
        if (apiInterface == null) {
            // The games.base.url system property, when set, replaces the built-in base URL, but it
            // is read only on this first build.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("games.base.url", BuildConfig.GAMES_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiInterface = retrofit.create(GameInterface.class);
        }
        return apiInterface;
    }

    public static abstract class Callback<T> extends ApiCallback<T> {
    }
}
