/*
 * Shows a rating bar and acts once submit is tapped. ButterKnife binds the bar and the click
 * handler when the view is made, so submit can only run after onCreateView. Submit reads the
 * current star value and picks between the app's store listing and a toast, then always closes the
 * dialog.
 */
package com.free.fullmovie.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.fullmovie.R;

/**
 * Asks for a star rating. Four stars or more open the store listing, fewer are thanked; both
 * close the dialog.
 */
public class RateUsDialogFragment extends DialogFragment {

    @BindView(R.id.rb_rate_activity)
    RatingBar ratingBar;

    public static RateUsDialogFragment getInstance() {
        return new RateUsDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_us, container, false);
        // Binding has to happen here, before any click reaches submit, because submit reads
        // ratingBar.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // getRating returns a float, so 3.5 stars takes the toast branch while 4.0 or 4.5 opens
        // the store.
        if (ratingBar.getRating() >= 4) {
            String packageName = requireContext().getPackageName();
            try {
                // The link is built from this app's own package name; when no installed app
                // handles the market scheme, startActivity throws and the web address below is
                // tried.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            Toast.makeText(requireContext(), "Thanks for your feedback!", Toast.LENGTH_SHORT).show();
        }
        // Reached after either branch, once the intent has been started or the toast shown.
        dismiss();
    }
}
