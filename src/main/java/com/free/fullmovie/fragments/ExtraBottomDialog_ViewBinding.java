/*
 * Connects ExtraBottomDialog's annotated fields and click methods to the views of its inflated
 * layout. The constructor finds each view in source, casts it into the matching target field, and
 * gives the clickable ones listeners that call the target's methods. It keeps its own references
 * to those clickable views so that unbind can detach their listeners later. unbind clears every
 * field on the target and may only be called once.
 */
package com.free.fullmovie.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class ExtraBottomDialog_ViewBinding implements Unbinder {
  private ExtraBottomDialog target;

  /**
   * Each of these five fields holds one clickable view so unbind can remove its listener.
   */
  private View view7f08009a;

  private View view7f0801ea;

  private View view7f0800f5;

  private View view7f08016f;

  private View view7f080136;

  public ExtraBottomDialog_ViewBinding(final ExtraBottomDialog target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no such view, so these views may
    // be absent from some layouts.
    target.radioGroup = Utils.findOptionalViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.bollywoodRb = Utils.findOptionalViewAsType(source, R.id.bollywood, "field 'bollywoodRb'", RadioButton.class);
    target.hollywoodRb = Utils.findOptionalViewAsType(source, R.id.hollywood, "field 'hollywoodRb'", RadioButton.class);
    target.animatedRb = Utils.findOptionalViewAsType(source, R.id.animated, "field 'animatedRb'", RadioButton.class);
    target.tollywoodRb = Utils.findOptionalViewAsType(source, R.id.tollywood, "field 'tollywoodRb'", RadioButton.class);
    target.movieCategory = Utils.findOptionalViewAsType(source, R.id.movie_category, "field 'movieCategory'", LinearLayout.class);
    // A plain findViewById, so the divider is also allowed to be missing.
    target.line = source.findViewById(R.id.bottom_nav_line);
    // Required lookups throw IllegalStateException naming the field and method in this description
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.fb_install, "field 'mFbTv' and method 'installFb'");
    target.mFbTv = Utils.castView(view, R.id.fb_install, "field 'mFbTv'", TextView.class);
    view7f08009a = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap runs installFb once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.installFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.uChat, "field 'uChatTv' and method 'downloadUChat'");
    target.uChatTv = Utils.castView(view, R.id.uChat, "field 'uChatTv'", TextView.class);
    view7f0801ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadUChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_movies, "field 'moreMoviesTv' and method 'watchMoreMovies'");
    target.moreMoviesTv = Utils.castView(view, R.id.more_movies, "field 'moreMoviesTv'", TextView.class);
    view7f0800f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchMoreMovies();
      }
    });
    // The switch is required because onCreateView uses it immediately after binding.
    target.nightModeSwitch = Utils.findRequiredViewAsType(source, R.id.strict_mode, "field 'nightModeSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view7f08016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_us, "method 'rateUs'");
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateUs();
      }
    });
  }

  @Override
  public void unbind() {
    ExtraBottomDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.bollywoodRb = null;
    target.hollywoodRb = null;
    target.animatedRb = null;
    target.tollywoodRb = null;
    target.movieCategory = null;
    target.line = null;
    target.mFbTv = null;
    target.uChatTv = null;
    target.moreMoviesTv = null;
    target.nightModeSwitch = null;

    // Listeners are removed before the references are dropped, so a leftover view can no longer
    // call into the dialog.
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
    view7f0801ea.setOnClickListener(null);
    view7f0801ea = null;
    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
    view7f08016f.setOnClickListener(null);
    view7f08016f = null;
    view7f080136.setOnClickListener(null);
    view7f080136 = null;
  }
}
