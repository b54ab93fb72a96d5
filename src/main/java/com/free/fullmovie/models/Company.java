package com.free.fullmovie.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The maker's other apps and websites, from the Omtech company endpoint.
 */
public class Company {

    @SerializedName("otherApps")
    private List<String> otherApps;
    @SerializedName("websites")
    private List<String> websites;

    public List<String> getOtherApps() {
        return otherApps;
    }

    public List<String> getWebsites() {
        return websites;
    }
}
