package com.free.fullmovie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.R;
import com.free.fullmovie.TestServer;
import com.free.fullmovie.enums.MovieCategory;
import com.free.fullmovie.enums.MovieType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewAllFullMovieActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void showsTheSearchResultsOfTypeAndCategory() throws Exception {
        ViewAllFullMovieActivity activity = Robolectric.buildActivity(ViewAllFullMovieActivity.class,
                ViewAllFullMovieActivity.getInstance(RuntimeEnvironment.getApplication(), MovieCategory.Horror, MovieType.Bollywood))
                .setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_all_full_movies);
        TestServer.waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals("Bollywood Horror Movies", activity.getSupportActionBar().getTitle());
        assertTrue(grid.getAdapter().getItemCount() > 5);
    }
}
