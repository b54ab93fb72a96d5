/*
 * Binds the rating bar of a RateUsDialogFragment layout and sends debounced submit-button clicks
 * to the fragment's submit method; unbind, valid once, clears the field and detaches the listener.
 */
package com.free.fullmovie.fragments;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.fullmovie.R;

public class RateUsDialogFragment_ViewBinding implements Unbinder {
  private RateUsDialogFragment target;

  /**
   * Kept only so unbind can detach the listener, which captures target.
   */
  private View viewSubmit;

  public RateUsDialogFragment_ViewBinding(final RateUsDialogFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a missing or mistyped rating bar or submit button throws
    // during construction.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_rate_activity, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    RateUsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
