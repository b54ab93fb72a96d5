/*
 * Declares the TMDB requests: a movie search by text, and detail lookups by numeric id for a
 * movie, a TV show and a person. The id fills the path segment, so getMovieDetails(550) requests
 * movie/550 relative to the base URL.
 */
package com.free.fullmovie.network;

import com.free.fullmovie.network.movies.Movie;
import com.free.fullmovie.network.movies.MovieSearchResponse;
import com.free.fullmovie.network.people.Person;
import com.free.fullmovie.network.tvshows.TVShow;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TmdbInterface {

    @GET("search/movie")
    Call<MovieSearchResponse> searchMovies(@Query("query") String query);

    @GET("movie/{id}")
    Call<Movie> getMovieDetails(@Path("id") int id);

    @GET("tv/{id}")
    Call<TVShow> getTVShowDetails(@Path("id") int id);

    @GET("person/{id}")
    Call<Person> getPersonDetails(@Path("id") int id);
}
