/*
 * Builds the bottom-sheet menu: a night-mode switch, an optional movie-category radio group, share
 * and rate actions, and links to app-store pages and a company website. onCreateView inflates and
 * binds the views and sets the switch's starting state. onViewCreated then fetches company data,
 * which decides which links show, restores the saved category and attaches listeners. A category
 * pick is stored in the static selectedIndex, passed to the host activity through MovieType, and
 * closes the sheet. Night mode is only saved under the "NIGHT_MODE" preference; the toast asks the
 * user to relaunch for it to apply.
 */
package com.free.fullmovie.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.InterstitialAd;
import com.free.fullmovie.PopcornApp;
import com.free.fullmovie.R;
import com.free.fullmovie.models.Company;
import com.free.fullmovie.network.OmtechApiClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;
import java.util.Random;

public class ExtraBottomDialog extends BottomSheetDialogFragment {
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.bollywood)
    RadioButton bollywoodRb;
    @BindView(R.id.hollywood)
    RadioButton hollywoodRb;
    @BindView(R.id.animated)
    RadioButton animatedRb;
    @BindView(R.id.tollywood)
    RadioButton tollywoodRb;
    @BindView(R.id.movie_category)
    LinearLayout movieCategory;
    @BindView(R.id.bottom_nav_line)
    View line;
    @BindView(R.id.fb_install)
    TextView mFbTv;
    @BindView(R.id.uChat)
    TextView uChatTv;
    @BindView(R.id.more_movies)
    TextView moreMoviesTv;
    private InterstitialAd mInterstitialAd;
    private String uChatUrl;
    private Company company;
    /**
     * Set by show(FragmentManager, boolean) before the sheet is shown, and read once in
     * onViewCreated to decide whether the category group is visible.
     */
    private boolean showMovieCategory = false;
    private String movieWebUrl;
    MovieType movieType;
    /**
     * Static, so the last chosen category outlives each dialog instance and is shared by all of
     * them for the life of the process; it starts at 1, which checks hollywoodRb.
     */
    private static int selectedIndex = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_dialog, container, false);
        // Binding must happen before the night-mode switch is touched below; otherwise
        // nightModeSwitch is still null.
        ButterKnife.bind(this,view);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A saved true preference wins; when it is false or absent, the switch mirrors the
        // system's current night setting. No listener is attached yet, so this setChecked neither
        // writes the preference nor shows a toast.
        if(sharedPreferences.getBoolean("NIGHT_MODE",false))
            nightModeSwitch.setChecked(sharedPreferences.getBoolean("NIGHT_MODE",false));
        else nightModeSwitch.setChecked(isMobileNightModeEnabled());
        return view;
    }

    private boolean isMobileNightModeEnabled(){
        // Masking uiMode keeps only the night bits, so other mode flags in the same int cannot
        // affect the switch.
        int currentNightMode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                return true;
        }
        // Reached for UI_MODE_NIGHT_UNDEFINED or any other value, which counts as not night.
        return false;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The install link is hidden when the package is already present; with a null app context
        // the check returns false and the link stays visible.
        if(isFacebookInstalled(PopcornApp.getAppContext())){
            mFbTv.setVisibility(View.GONE);
        }
        // Runs asynchronously, so the uChat and more-movies links may appear after the sheet is
        // already on screen.
        OmtechApiClient.getClient().getCompany().enqueue(new OmtechApiClient.Callback<Company>() {
            @Override
            public void success(Company resource) {
                company = resource;
                // The promo text is shown whenever an other-apps value exists, whatever it
                // contains.
                if(company.getOtherApps()!=null)
                {
                    uChatTv.setVisibility(View.VISIBLE);
                    uChatTv.setText("Get fast free video calling app");
                }
                // The website list must be non-empty, because watchMoreMovies opens its first
                // entry.
                if(company.getWebsites()!=null && !company.getWebsites().isEmpty())
                {
                    moreMoviesTv.setVisibility(View.VISIBLE);
                }
            }

            // On failure company stays null and both optional links keep their layout visibility.
            @Override
            public void failure(Error error) {

            }
        });


        // Attached after the initial setChecked in onCreateView, so only user toggles save the
        // preference and show a toast.
        nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    setIsNightModeEnabled(true);
                    Toast.makeText(PopcornApp.getAppContext(),"Night Mode Enabled. Relaunch App",Toast.LENGTH_SHORT).show();
                }

                else
                {
                    setIsNightModeEnabled(false);
                    Toast.makeText(PopcornApp.getAppContext(),"Night Mode Disabled. Relaunch App",Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The host activity must implement MovieType; any other activity makes this cast throw
        // ClassCastException.
        movieType = (MovieType) getActivity();
        showMovieCategory(showMovieCategory);

        // The saved radio button is checked before the group listener is attached; otherwise
        // restoring it would report a selection and dismiss the sheet at once.
        switch (selectedIndex)
        {
            case 0: bollywoodRb.setChecked(true);
                break;
            case 1: hollywoodRb.setChecked(true);
                break;
            case 2: animatedRb.setChecked(true);
                break;
            case 3: tollywoodRb.setChecked(true);
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: tapping the tollywood button stores 3, and the next time the sheet
                // opens, case 3 checks tollywoodRb again.
                switch (checkedId)
                {
                    case R.id.bollywood: selectedIndex = 0;
                        break;
                    case R.id.hollywood: selectedIndex = 1;
                        break;
                    case R.id.animated: selectedIndex = 2;
                        break;
                    case R.id.tollywood: selectedIndex = 3;
                        break;
                }
                movieType.getSelectedMovieType(selectedIndex);
                dismiss();
            }
        });
    }


    @OnClick(R.id.share)
    void share(){
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        Context context = getContext();
        // Throws NullPointerException if the fragment is no longer attached, rather than building
        // an intent with no package name.
        Objects.requireNonNull(context);
        share.putExtra(Intent.EXTRA_TEXT,
                "Hey check out my app at: https://play.google.com/store/apps/details?id=" + context.getPackageName());
        share.setType("text/plain");
        startActivity(share);
    }

    @OnClick(R.id.rate_us)
    void rateUs(){
        RateUsDialogFragment rateUsDialogFragment = RateUsDialogFragment.getInstance();
        rateUsDialogFragment.show(getFragmentManager(),"rate us");
    }



    @OnClick(R.id.fb_install)
    void installFb(){
        Uri uri = Uri.parse("market://details?id=com.facebook.katana");
        Intent expHomeIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The market: URI needs a store app to handle it; when none exists, the catch opens the
        // web store page instead.
        try {
            startActivity(expHomeIntent);

        }catch(ActivityNotFoundException e){

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.facebook.katana")));
        }
    }

    /**
     * Shows or hides both the divider line and the category group together.
     */
    public void showMovieCategory(boolean showMovieCategory) {
        if(showMovieCategory)
        {
            line.setVisibility(View.VISIBLE);
            movieCategory.setVisibility(View.VISIBLE);
        }

        else {
            line.setVisibility(View.GONE);
            movieCategory.setVisibility(View.GONE);
        }
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public void show(FragmentManager fragmentManager,boolean showMovieCategory) {
        // A sheet already shown under the "bottom dialog" tag blocks a second one, and in that
        // case the new showMovieCategory value is not stored.
        Fragment fragment = fragmentManager.findFragmentByTag("bottom dialog");
        if(fragment==null)
        {
            this.showMovieCategory = showMovieCategory;
            show(fragmentManager,"bottom dialog");
        }
    }

    private boolean showInterstitialAd(){
        Random random =new Random();
        int x = random.nextInt(100);
        if (x%2==0)
        {
            return true;
        }
        else return false;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private boolean isFacebookInstalled(Context context){
        if (context!=null)
        {
            try
            {
                context.getPackageManager().getApplicationInfo(
                        "com.facebook.katana", 0);
                return true;
            }
            catch (PackageManager.NameNotFoundException e){
                return false;
            }
        }

        return false;
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("NIGHT_MODE",isNightModeEnabled);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the value is readable immediately.
        editor.apply();
    }


    /**
     * Implemented by the host activity; receives the index 0 to 3 chosen in the radio group.
     */
    public interface MovieType{
        public void getSelectedMovieType(int type);
    }
    @BindView(R.id.strict_mode)
    Switch nightModeSwitch;
    @OnClick(R.id.more_movies)
    void watchMoreMovies(){
        Uri uri = Uri.parse(company.getWebsites().get(0));
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // resolveActivity checks first that some app can open the URL, so no
        // ActivityNotFoundException can come from startActivity here.
        if(intent.resolveActivity(PopcornApp.getAppContext().getPackageManager())!=null)
        {
            startActivity(intent);
        }
        else Toast.makeText(PopcornApp.getAppContext(),"You don't have any app to launch movie",Toast.LENGTH_LONG).show();
    }
    @OnClick(R.id.uChat)
    void downloadUChat(){
        Uri uri = Uri.parse("market://details?id=social.messenger.videocall.sms.lite.pro");
        Intent expHomeIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Same store-then-web fallback as installFb, for the video-calling app's package.
        try {
            startActivity(expHomeIntent);

        }catch(ActivityNotFoundException e){

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=social.messenger.videocall.sms.lite.pro")));
        }
    }
}
