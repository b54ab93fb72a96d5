/*
 * Gson fills one person's id, name, biography and profile path from a details answer; the id stays
 * 0 when absent because it is an int.
 */
package com.free.fullmovie.network.people;

import com.google.gson.annotations.SerializedName;

/**
 * TMDB person details.
 */
public class Person {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("biography")
    private String biography;
    @SerializedName("profile_path")
    private String profilePath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBiography() {
        return biography;
    }

    public String getProfilePath() {
        return profilePath;
    }
}
