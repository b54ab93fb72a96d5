package com.free.fullmovie.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.free.fullmovie.R;

import tr.xip.errorview.ErrorView;

/**
 * What the movie, TV show and person screens share: each fetches one TMDB item by the int id in
 * its intent and shows its name, text and image, or the error view whose retry loads again.
 */
public abstract class DetailActivity extends BaseActivity {

    private ProgressBar progressBar;
    private ErrorView errorView;
    private View content;

    /** Starts the request for the item with this id; its answer goes to show() or showError(). */
    protected abstract void load(int id);

    protected abstract String getIdExtra();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.progress_bar);
        errorView = findViewById(R.id.error_view);
        content = findViewById(R.id.detail_content);
        final int id = getIntent().getIntExtra(getIdExtra(), 0);
        errorView.setRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                load(id);
            }
        });
        load(id);
    }

    protected void show(String title, String text, String imagePath) {
        getSupportActionBar().setTitle(title);
        ((TextView) findViewById(R.id.detail_title)).setText(title);
        ((TextView) findViewById(R.id.detail_overview)).setText(text);
        Glide.with(this).load("https://image.tmdb.org/t/p/w342/" + imagePath).into((ImageView) findViewById(R.id.detail_image));
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    protected void showError() {
        progressBar.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_detail;
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        return "";
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }
}
