/*
 * Builds a single TmdbInterface lazily, backed by Retrofit, Gson and an OkHttp client whose
 * interceptor appends the API key to each request URL. Callers use getClient, then enqueue a call
 * with a Callback, which reduces Retrofit's answer to success or failure. Setting the
 * tmdb.base.url system property changes the base URL.
 */
package com.free.fullmovie.network;

import com.free.fullmovie.BuildConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for The Movie Database (TMDB) API.
 */
public class TmdbApiClient {

    /**
     * Public and mutable; once it is set back to null, the next getClient builds a new client.
     */
    public static TmdbInterface apiInterface = null;

    public static TmdbInterface getClient() {
        // Built once on first use; every later call returns the same client.
        if (apiInterface == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // Appends the API key to every request
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    // addQueryParameter keeps the existing parameters, so search/movie?query=x
                    // becomes search/movie?query=x&api_key= followed by the key.
                    HttpUrl url = original.url().newBuilder()
                            .addQueryParameter("api_key", BuildConfig.TMDB_API_KEY)
                            .build();
                    return chain.proceed(original.newBuilder().url(url).build());
                }
            });

            // The default ends in a slash so relative paths such as movie/{id} resolve under /3/;
            // Retrofit rejects a base URL that does not end in one.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tmdb.base.url", "https://api.themoviedb.org/3/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            apiInterface = retrofit.create(TmdbInterface.class);
        }
        return apiInterface;
    }

    /**
     * An empty subclass of ApiCallback, so callers can write TmdbApiClient.Callback.
     */
    public static abstract class Callback<T> extends ApiCallback<T> {
    }
}
