/*
 * Binds views from a FullMovieFragment layout onto the fragment's fields and sends clicks on six
 * view-all controls to the fragment's matching methods, using ButterKnife's lookup helpers. The
 * constructor does every lookup and attaches every listener once, against the given root view.
 * unbind reverses this: it clears the fragment's fields, detaches each listener and drops this
 * object's references. unbind may succeed only once, because a second call finds target already
 * null and throws.
 */
package com.free.fullmovie.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

import tr.xip.errorview.ErrorView;

public class FullMovieFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private FullMovieFragment target;

  /**
   * These view fields exist only so unbind can remove the click listener set on each view.
   */
  private View viewAll3;

  private View viewAll2;

  private View viewAll;

  private View viewAll5;

  private View viewAll4;

  private View viewAll1;

  public FullMovieFragment_ViewBinding(final FullMovieFragment target, View source) {
    this.target = target;

    View view;
    // The six lists and the old-movies container are optional lookups, which leave the field null
    // when the layout has no view with that id, so these fields may be null.
    target.mRVAction = Utils.findOptionalViewAsType(source, R.id.rv_action, "field 'mRVAction'", RecyclerView.class);
    target.mRVHorror = Utils.findOptionalViewAsType(source, R.id.rv_horror, "field 'mRVHorror'", RecyclerView.class);
    target.mRVScienceFiction = Utils.findOptionalViewAsType(source, R.id.rv_science_fiction, "field 'mRVScienceFiction'", RecyclerView.class);
    target.mRVComedy = Utils.findOptionalViewAsType(source, R.id.rv_comedy, "field 'mRVComedy'", RecyclerView.class);
    target.mRVDrama = Utils.findOptionalViewAsType(source, R.id.rv_drama, "field 'mRVDrama'", RecyclerView.class);
    target.mRVoldMovies = Utils.findOptionalViewAsType(source, R.id.rv_old_movies, "field 'mRVoldMovies'", RecyclerView.class);
    target.oldMoviesLL = Utils.findOptionalViewAsType(source, R.id.ll_old_movies, "field 'oldMoviesLL'", FrameLayout.class);
    // Required lookups throw when the id is missing or the view has another type, and the message
    // names the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mainLL = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLL'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ErrorView.class);
    // The click targets are required even though the old-movies list is optional, so a layout
    // without view_all_old_movies fails to bind here.
    view = Utils.findRequiredView(source, R.id.view_all_action, "method 'viewAllActionMovies'");
    viewAll3 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewAllActionMovies();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_comedy, "method 'viewAllComedyMovies'");
    viewAll2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewAllComedyMovies();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_drama, "method 'viewAllDramaMovies'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewAllDramaMovies();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_science_fiction, "method 'viewAllScienceMovies'");
    viewAll5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewAllScienceMovies();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_horror, "method 'viewAllHorrorMovies'");
    viewAll4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewAllHorrorMovies();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_old_movies, "method 'viewAllOldMovies'");
    viewAll1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewAllOldMovies();
      }
    });
  }

  @Override
  public void unbind() {
    FullMovieFragment target = this.target;
    // Copying target and then nulling the field makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVAction = null;
    target.mRVHorror = null;
    target.mRVScienceFiction = null;
    target.mRVComedy = null;
    target.mRVDrama = null;
    target.mRVoldMovies = null;
    target.oldMoviesLL = null;
    target.progressBar = null;
    target.mainLL = null;
    target.errorView = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // capture target and would keep the fragment reachable from those views.
    viewAll3.setOnClickListener(null);
    viewAll3 = null;
    viewAll2.setOnClickListener(null);
    viewAll2 = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewAll5.setOnClickListener(null);
    viewAll5 = null;
    viewAll4.setOnClickListener(null);
    viewAll4 = null;
    viewAll1.setOnClickListener(null);
    viewAll1 = null;
  }
}
