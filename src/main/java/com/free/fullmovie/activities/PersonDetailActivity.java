/*
 * Fills DetailActivity's hooks for people: the "person_id" extra goes to the client's person
 * details call, and the answer's name, biography and profile path are passed to show(), while any
 * failure calls showError().
 */
package com.free.fullmovie.activities;

import com.free.fullmovie.network.TmdbApiClient;
import com.free.fullmovie.network.people.Person;

/**
 * Shows one TMDB person, by the int "person_id" extra.
 */
public class PersonDetailActivity extends DetailActivity {

    @Override
    protected String getIdExtra() {
        return "person_id";
    }

    @Override
    protected void load(int id) {
        TmdbApiClient.getClient().getPersonDetails(id).enqueue(new TmdbApiClient.Callback<Person>() {
            @Override
            public void success(Person item) {
                show(item.getName(), item.getBiography(), item.getProfilePath());
            }

            @Override
            public void failure(Error error) {
                showError();
            }
        });
    }
}
