/*
 * Sets ViewAllFullMovieActivity's progress bar, movie list and error view fields from its view
 * tree, and nulls them again on unbind. After binding, the activity can switch between loading,
 * list and error states through these fields.
 */
package com.free.fullmovie.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

import tr.xip.errorview.ErrorView;

/**
 * Binds the progress bar, result list and error view of this activity.
 */
public class ViewAllFullMovieActivity_ViewBinding implements Unbinder {
  private ViewAllFullMovieActivity target;

  public ViewAllFullMovieActivity_ViewBinding(ViewAllFullMovieActivity target) {
    // Searching the decor view covers the whole window, so this constructor must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ViewAllFullMovieActivity_ViewBinding(ViewAllFullMovieActivity target, View source) {
    this.target = target;

    // Required lookups throw if a view is missing or has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // If the layout has no rv_all_full_movies, or it is not a RecyclerView, binding fails at once
    // rather than at first use.
    target.mRVallFullMovies = Utils.findRequiredViewAsType(source, R.id.rv_all_full_movies, "field 'mRVallFullMovies'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    ViewAllFullMovieActivity target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mRVallFullMovies = null;
    target.errorView = null;
  }
}
