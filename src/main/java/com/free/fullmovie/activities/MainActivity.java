/*
 * Builds the two-tab home screen and routes its menu actions. onCreate fills a ViewPagerAdapter
 * with a FullMovieFragment and a TrendingMovieFragment and ties it to the TabLayout. The search
 * box starts SearchActivity with the submitted text as the "query" extra, and the menu items open
 * games or the ExtraBottomDialog. getSelectedMovieType, the ExtraBottomDialog.MovieType hook,
 * hands a chosen type on to the full movie fragment. The views are looked up only after
 * super.onCreate, because BaseActivity sets the layout there.
 */
package com.free.fullmovie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.free.fullmovie.R;
import com.free.fullmovie.adapters.ViewPagerAdapter;
import com.free.fullmovie.fragments.ExtraBottomDialog;
import com.free.fullmovie.fragments.FullMovieFragment;
import com.free.fullmovie.fragments.TrendingMovieFragment;
import com.free.fullmovie.games.GamesActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The main screen: full movie rows and trending videos in two tabs, with search, games and the
 * settings sheet in the menu.
 */
public class MainActivity extends BaseActivity implements ExtraBottomDialog.MovieType {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = findViewById(R.id.view_pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls is the tab order, so full movies is page 0 and trending
        // is page 1.
        adapter.addFragment(FullMovieFragment.createFragment(), "FULL MOVIES");
        adapter.addFragment(new TrendingMovieFragment(), "TRENDING");
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The cast only works if the menu declares the androidx SearchView as this item's action
        // view.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                intent.putExtra("query", query);
                startActivity(intent);
                // Returning true tells SearchView the submit was handled, so it runs no default
                // search action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling, so only a submit
                // opens the search screen.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_games) {
            startActivity(GamesActivity.createInstance(this));
            return true;
        } else if (item.getItemId() == R.id.action_more) {
            new ExtraBottomDialog().show(getSupportFragmentManager(), true);
            return true;
        }
        // Every other item, including Up, goes to BaseActivity, which finishes on Up.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getSelectedMovieType(int type) {
        // Only fragments currently added to this manager are visited, so if the full movie page is
        // not added the type is dropped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullMovieFragment) {
                ((FullMovieFragment) fragment).setMovieType(type);
            }
        }
    }

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean showBackButton() {
        // This is the root screen, so no Up arrow is shown.
        return false;
    }
}
