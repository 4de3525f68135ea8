/*
 * Subclasses supply the layout id and override the no-op hooks. The toolbar field stays null when
 * the layout has no tool_bar view. The banner field is public and is not set here.
 */
package com.fennolor.learn_to_draw.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.fennolor.learn_to_draw.R;
import com.ixtafen.transmit.TransmitActivity;

import app.ads.AdViewController;

/**
 * The screens' common set-up: content layout, toolbar as action bar with an up button that goes
 * back, then the title, view binding, initialisation and after-initialisation hooks, in that order.
 */
public abstract class BaseActivity extends TransmitActivity {
    protected Toolbar toolbar;
    public AdViewController banner;

    public abstract int getContentLayoutId();

    public void onBeforeSetContentLayout(@Nullable Bundle savedInstanceState) {
    }

    public boolean isToolbarEnabled() {
        return true;
    }

    public void updateTitle() {
    }

    public void bindViews() {
    }

    public void initViews() {
    }

    public void initDelayed() {
    }

    /** Shows the screen's rate prompt, if it has one; called on every resume. */
    public void showRateDialog() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content view exists, so no views can be looked
        // up inside this hook.
        onBeforeSetContentLayout(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        toolbar = findViewById(R.id.tool_bar);
        // With no tool_bar view, or with isToolbarEnabled returning false, no action bar is
        // installed and no up button appears. getSupportActionBar is non-null here because
        // setSupportActionBar has just run.
        if (toolbar != null && isToolbarEnabled()) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // updateTitle runs before the title is copied from the toolbar, so a title it places on
        // the toolbar is the one the screen keeps.
        updateTitle();
        // the screen's title is the toolbar's: Android would put the app label back after onCreate
        if (toolbar != null) setTitle(toolbar.getTitle());
        // bindViews runs before initViews and initDelayed, so both of those hooks can rely on
        // fields that bindViews fills.
        bindViews();
        initViews();
        initDelayed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one after onCreate, so an implementation
        // must decide for itself whether to show the prompt again.
        showRateDialog();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Consumes the home item and returns true; every other item is passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
