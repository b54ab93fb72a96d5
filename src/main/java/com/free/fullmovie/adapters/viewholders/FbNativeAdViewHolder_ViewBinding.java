/*
 * Wires the ad container, ad layout, progress bar and fallback text fields of
 * FbNativeAdViewHolder, and sends taps on the text to installFb(). The container and layout are
 * optional and stay null when absent. The progress bar and text are required, and binding throws
 * without them.
 */
package com.free.fullmovie.adapters.viewholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.free.fullmovie.R;

public class FbNativeAdViewHolder_ViewBinding implements Unbinder {
  private FbNativeAdViewHolder target;

  private View view2131230875;

  public FbNativeAdViewHolder_ViewBinding(final FbNativeAdViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The optional lookups return null when the id is absent, but still check the type when it is
    // present.
    target.nativeAdContainer = Utils.findOptionalViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    target.nativeAdLayout = Utils.findOptionalViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the fbTv field and the installFb click; the view is then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.fb_not_found, "field 'fbTv' and method 'installFb'");
    target.fbTv = Utils.castView(view, R.id.fb_not_found, "field 'fbTv'", TextView.class);
    // The reference is kept so that unbind can detach the listener later.
    view2131230875 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the store page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.installFb();
      }
    });
  }

  @Override
  public void unbind() {
    FbNativeAdViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdContainer = null;
    target.nativeAdLayout = null;
    target.progressBar = null;
    target.fbTv = null;

    // Detaching the listener stops further taps from reaching the released holder.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
