package com.free.fullmovie.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout, binds its views and sets up the action bar from the subclass's
 * answers. setActionBarTitle() is always called here, since subclasses read extras in it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResourceID();

    protected abstract boolean showActionBar();

    protected abstract String setActionBarTitle();

    protected abstract boolean showBackButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceID());
        ButterKnife.bind(this);

        String title = setActionBarTitle();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (showActionBar()) {
                actionBar.show();
                actionBar.setTitle(title);
                actionBar.setDisplayHomeAsUpEnabled(showBackButton());
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
