/*
 * Declares the two calls to the maker's API: a search that sends its term as q and answers with a
 * bare JSON array of results, and a company request with no parameters.
 */
package com.free.fullmovie.network;

import com.free.fullmovie.models.Company;
import com.free.fullmovie.models.YoutubeResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OmtechInterface {

    @GET("search")
    Call<List<YoutubeResult>> getSearchResults(@Query("q") String query);

    @GET("company")
    Call<Company> getCompany();
}
