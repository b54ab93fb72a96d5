package com.free.fullmovie.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.Apps;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.MovieDetailActivity;
import com.free.fullmovie.activities.PersonDetailActivity;
import com.free.fullmovie.activities.SearchVidoeActivity;
import com.free.fullmovie.activities.TVShowDetailActivity;
import com.free.fullmovie.network.Anime;
import com.free.fullmovie.network.Celebs;
import com.free.fullmovie.network.movies.MovieBrief;
import com.free.fullmovie.network.tvshows.TVShowBrief;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The adapters that no screen shows yet, bound in a list of a started activity. */
@RunWith(RobolectricTestRunner.class)
public class CardAdaptersTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static <T> List<T> list(String field, TypeToken<List<T>> type) {
        return new Gson().fromJson("[{id:1, " + field + ":'First'}, {id:2, " + field + ":'Second'}]", type.getType());
    }

    /** Taps the second card, then its video button. */
    private void assertSecondCardOpens(RecyclerView.Adapter<?> adapter, Class<?> screen, String idExtra) {
        RecyclerView cards = new RecyclerView(activity);
        cards.setLayoutManager(new LinearLayoutManager(activity));
        cards.setAdapter(adapter);
        activity.setContentView(cards);
        cards.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1000, 5000);
        View card = cards.findViewHolderForAdapterPosition(1).itemView;

        card.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra(idExtra, 0));

        Apps.click(card, R.id.video);
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVidoeActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("Second", videos.getStringExtra("query"));
    }

    @Test
    public void cardsOpenTheirScreenAndTheVideoSearch() {
        List<MovieBrief> movies = list("title", new TypeToken<List<MovieBrief>>() { });
        List<TVShowBrief> shows = list("original_name", new TypeToken<List<TVShowBrief>>() { });
        assertSecondCardOpens(new MovieBriefsLargeAdapter(activity, movies), MovieDetailActivity.class, "movie_id");
        assertSecondCardOpens(new ViewAllMovieAdapter(activity, movies), MovieDetailActivity.class, "movie_id");
        assertSecondCardOpens(new TVShowBriefsLargeAdapter(activity, shows), TVShowDetailActivity.class, "tv_show_id");
        assertSecondCardOpens(new TVShowBriefsSmallAdapter(activity, shows), TVShowDetailActivity.class, "tv_show_id");
        assertSecondCardOpens(new ViewAllTVShowAdapter(activity, shows), TVShowDetailActivity.class, "tv_show_id");

        AnimeListAdapter anime = new AnimeListAdapter();
        anime.updateData(list("title", new TypeToken<List<Anime.AnimeResult>>() { }));
        assertSecondCardOpens(anime, MovieDetailActivity.class, "movie_id");
        CelebsListAdapter celebs = new CelebsListAdapter();
        celebs.updateData(list("name", new TypeToken<List<Celebs.CelebsResult>>() { }));
        assertSecondCardOpens(celebs, PersonDetailActivity.class, "person_id");
    }
}
