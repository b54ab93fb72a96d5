/*
 * Holds the games API answer as parsed by Gson, which fills the private fields by their serialized
 * names without setters; a key absent from the JSON leaves its field null.
 */
package com.free.fullmovie.games;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list of games served by the games API.
 */
public class GameResponse {

    @SerializedName("games")
    private List<Game> games;

    public List<Game> getGames() {
        return games;
    }

    /**
     * image is the address GameAdapter loads with Glide, and url is the one it opens when the game
     * is tapped.
     */
    public static class Game {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
