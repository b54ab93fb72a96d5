/*
 * Declares one request: GET games, filtered by the app_id and active query parameters.
 */
package com.free.fullmovie.games;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameInterface {

    @GET("games")
    Call<GameResponse> getGames(@Query("app_id") String appId, @Query("active") boolean active);
}
