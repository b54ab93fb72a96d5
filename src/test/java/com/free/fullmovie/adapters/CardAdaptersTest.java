/*
 * Exercises the card adapters directly, without the screens that host them, inside one plain
 * AppCompatActivity per test instance. The data comes from Gson parsing small JSON arrays into
 * each model, so only the fields a test needs are set. assertSecondCardOpens lays a list out by
 * hand and checks the intents that a card tap and its video button start. assertEveryItemShows
 * creates and binds every row itself and checks that ad rows exist and that all sixteen items
 * appear in order.
 */
package com.free.fullmovie.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.Apps;
import com.free.fullmovie.R;
import com.free.fullmovie.activities.MovieDetailActivity;
import com.free.fullmovie.activities.PersonDetailActivity;
import com.free.fullmovie.activities.SearchVidoeActivity;
import com.free.fullmovie.activities.TVShowDetailActivity;
import com.free.fullmovie.models.YoutubeResult;
import com.free.fullmovie.network.Anime;
import com.free.fullmovie.network.Celebs;
import com.free.fullmovie.network.movies.MovieBrief;
import com.free.fullmovie.network.tvshows.TVShowBrief;
import com.free.fullmovie.network.videos.Video;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The adapters that no screen shows yet, bound in a list of a started activity, and the ad rows of all. */
@RunWith(RobolectricTestRunner.class)
public class CardAdaptersTest {

    /**
     * A field initialiser, so JUnit builds a fresh activity for each test method; both helpers
     * attach lists to it and read the intents it started.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static <T> List<T> list(String field, TypeToken<List<T>> type) {
        // Two items, ids 1 and 2, named First and Second under the given field; the assertions
        // expect the second card to carry id 2 and the query Second.
        return new Gson().fromJson("[{id:1, " + field + ":'First'}, {id:2, " + field + ":'Second'}]", type.getType());
    }

    /** Taps the second card, then its video button. */
    private void assertSecondCardOpens(RecyclerView.Adapter<?> adapter, Class<?> screen, String idExtra) {
        RecyclerView cards = new RecyclerView(activity);
        cards.setLayoutManager(new LinearLayoutManager(activity));
        cards.setAdapter(adapter);
        // setContentView attaches the list to the window, which replaces the list from any earlier
        // call in the same test.
        activity.setContentView(cards);
        // Measuring and laying out by hand makes the RecyclerView bind its rows now, without
        // waiting for a frame; the tall exact size leaves room for the second card to get a
        // holder.
        cards.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1000, 5000);
        View card = cards.findViewHolderForAdapterPosition(1).itemView;

        card.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), details.getComponent().getClassName());
        // getIntExtra defaults to 0, which no item uses, so a missing extra fails here.
        assertEquals(2, details.getIntExtra(idExtra, 0));

        Apps.click(card, R.id.video);
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVidoeActivity.class.getName(), videos.getComponent().getClassName());
        // The video search query is the card's display text, taken from the field that list was
        // given.
        assertEquals("Second", videos.getStringExtra("query"));
    }

    @Test
    public void cardsOpenTheirScreenAndTheVideoSearch() {
        // Movies are named through title and TV shows through original_name, the JSON keys these
        // models read their display names from.
        List<MovieBrief> movies = list("title", new TypeToken<List<MovieBrief>>() { });
        List<TVShowBrief> shows = list("original_name", new TypeToken<List<TVShowBrief>>() { });
        assertSecondCardOpens(new MovieBriefsLargeAdapter(activity, movies), MovieDetailActivity.class, "movie_id");
        assertSecondCardOpens(new ViewAllMovieAdapter(activity, movies), MovieDetailActivity.class, "movie_id");
        assertSecondCardOpens(new TVShowBriefsLargeAdapter(activity, shows), TVShowDetailActivity.class, "tv_show_id");
        assertSecondCardOpens(new TVShowBriefsSmallAdapter(activity, shows), TVShowDetailActivity.class, "tv_show_id");
        assertSecondCardOpens(new ViewAllTVShowAdapter(activity, shows), TVShowDetailActivity.class, "tv_show_id");

        // These two adapters take no data in their constructors; their items arrive through
        // updateData afterwards.
        AnimeListAdapter anime = new AnimeListAdapter();
        anime.updateData(list("title", new TypeToken<List<Anime.AnimeResult>>() { }));
        assertSecondCardOpens(anime, MovieDetailActivity.class, "movie_id");
        CelebsListAdapter celebs = new CelebsListAdapter();
        celebs.updateData(list("name", new TypeToken<List<Celebs.CelebsResult>>() { }));
        assertSecondCardOpens(celebs, PersonDetailActivity.class, "person_id");
    }

    /** Sixteen items titled T0 to T15, each object made by format from its title. */
    private static <T> List<T> items(String format, TypeToken<List<T>> type) {
        List<String> items = new ArrayList<>();
        // Sixteen items, T0 to T15; assertEveryItemShows expects the adapters to place at least
        // one ad row among them.
        for (int i = 0; i < 16; i++) {
            items.add(String.format(format, "T" + i));
        }
        // Joined into one JSON array so Gson builds the whole typed list in one call; called with
        // the format '%s', the same helper builds the expected titles.
        return new Gson().fromJson("[" + String.join(",", items) + "]", type.getType());
    }

    /** Binds every row as the list would: the ad rows stand between the sixteen items, which all show in order. */
    @SuppressWarnings("unchecked")
    private void assertEveryItemShows(RecyclerView.Adapter<?> adapter, int adType, int titleId) {
        // The unchecked cast lets the test call onCreateViewHolder and onBindViewHolder with
        // whatever holder type the adapter uses.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<String> shown = new ArrayList<>();
        int ads = 0;
        for (int position = 0; position < rows.getItemCount(); position++) {
            // Holders are created and bound by position rather than laid out, so every row is
            // bound once, off screen ones included; the list only serves as the parent for
            // inflation and never gets the adapter.
            RecyclerView.ViewHolder holder = rows.onCreateViewHolder(list, rows.getItemViewType(position));
            rows.onBindViewHolder(holder, position);
            // A row whose view type equals adType counts as an ad; every other row must hold the
            // title view, or the text lookup below fails on null.
            if (rows.getItemViewType(position) == adType) {
                ads++;
            } else {
                shown.add(((TextView) holder.itemView.findViewById(titleId)).getText().toString());
            }
        }
        assertTrue(adapter.getClass().getSimpleName(), ads > 0);
        // Comparing with items('%s') checks that T0 to T15 each appear once and in order; for
        // example, if row 5 were an ad, row 6 would have to show T5, so a position mapping that
        // skips or repeats an item next to an ad fails here.
        assertEquals(adapter.getClass().getSimpleName(), items("'%s'", new TypeToken<List<String>>() { }), shown);
    }

    @Test
    public void adRowsStandBetweenTheItemsAndHideNone() {
        List<MovieBrief> movies = items("{id:1, title:'%s'}", new TypeToken<List<MovieBrief>>() { });
        List<TVShowBrief> shows = items("{id:1, original_name:'%s'}", new TypeToken<List<TVShowBrief>>() { });
        String youtube = "{title:'%s', thumbnail:{url:''}}";
        // For the two small adapters the ad view type is given as the literal 1.
        assertEveryItemShows(new MovieBriefsSmallAdapter(activity, movies), 1, R.id.movie_name);
        assertEveryItemShows(new ViewAllMovieAdapter(activity, movies), ViewAllMovieAdapter.AD, R.id.movie_name);
        assertEveryItemShows(new TVShowBriefsSmallAdapter(activity, shows), 1, R.id.movie_name);
        assertEveryItemShows(new ViewAllTVShowAdapter(activity, shows), ViewAllTVShowAdapter.AD, R.id.movie_name);

        SearchVideoAdapter search = new SearchVideoAdapter();
        search.setYoutubeList(items(youtube, new TypeToken<List<YoutubeResult>>() { }));
        assertEveryItemShows(search, SearchVideoAdapter.AD, R.id.video_title);
        ViewAllFullMovieAdapter fullMovies = new ViewAllFullMovieAdapter();
        fullMovies.setFullMovies(items(youtube, new TypeToken<List<YoutubeResult>>() { }));
        assertEveryItemShows(fullMovies, ViewAllFullMovieAdapter.AD, R.id.movie_name);
        TrendingVidioAdapter trending = new TrendingVidioAdapter();
        // Trending videos keep their title under snippet, so their format nests it, unlike the
        // search results.
        trending.setFullMovies(items("{id:'v', snippet:{title:'%s', thumbnails:{high:{url:''}}}}", new TypeToken<List<Video>>() { }));
        assertEveryItemShows(trending, TrendingVidioAdapter.AD, R.id.movie_name);
        AnimeListAdapter anime = new AnimeListAdapter();
        anime.updateData(items("{id:1, title:'%s'}", new TypeToken<List<Anime.AnimeResult>>() { }));
        assertEveryItemShows(anime, AnimeListAdapter.AD, R.id.movie_name);
        CelebsListAdapter celebs = new CelebsListAdapter();
        celebs.updateData(items("{id:1, name:'%s'}", new TypeToken<List<Celebs.CelebsResult>>() { }));
        assertEveryItemShows(celebs, CelebsListAdapter.AD, R.id.movie_name);
    }
}
