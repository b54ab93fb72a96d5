/*
 * Declares three YouTube requests whose fixed query parts sit in the path strings. Retrofit
 * appends the @Query values after them, so getTrending("US", "10") asks for
 * videos?part=snippet&chart=mostPopular&maxResults=50&regionCode=US&videoCategoryId=10.
 */
package com.free.fullmovie.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeInterface {

    @GET("videos?part=snippet&chart=mostPopular&maxResults=50")
    Call<Youtube> getTrending(@Query("regionCode") String regionCode, @Query("videoCategoryId") String videoCategoryId);

    @GET("i18nRegions?part=snippet")
    Call<Region> getRegions();

    @GET("videoCategories?part=snippet")
    Call<VideoCategory> getVideoCategories(@Query("regionCode") String regionCode);
}
