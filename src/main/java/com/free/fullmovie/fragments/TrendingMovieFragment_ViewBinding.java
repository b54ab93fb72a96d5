/*
 * Binds the fragment's views and the apply button by id, and clears them again on unbind. The
 * fragment's network callbacks test progressBar for null to tell that unbind has run.
 */
package com.free.fullmovie.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

import tr.xip.errorview.ErrorView;

public class TrendingMovieFragment_ViewBinding implements Unbinder {
  private TrendingMovieFragment target;

  /**
   * Kept so unbind can take the click listener off the apply button.
   */
  private View view7f08004c;

  public TrendingMovieFragment_ViewBinding(final TrendingMovieFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, so a layout without these ids
    // fails here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mRVallFullMovies = Utils.findRequiredViewAsType(source, R.id.rv_all_full_movies, "field 'mRVallFullMovies'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
    target.regionSpinner = Utils.findRequiredViewAsType(source, R.id.region_spinner, "field 'regionSpinner'", Spinner.class);
    target.videoCategorySpinner = Utils.findRequiredViewAsType(source, R.id.video_category_spinner, "field 'videoCategorySpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.apply, "method 'load'");
    view7f08004c = view;
    // The debouncing listener drops taps that repeat before it is re-enabled, then calls load().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.load();
      }
    });
  }

  @Override
  public void unbind() {
    TrendingMovieFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mRVallFullMovies = null;
    target.errorView = null;
    target.regionSpinner = null;
    target.videoCategorySpinner = null;

    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
  }
}
