/*
 * Inflates its layout and points the toolbar's navigation icon at finish(), so going back simply
 * closes this screen.
 */
package com.rallevik.dragonsformcpe;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.listeners.BaseActivity;

/**
 * Plain text screen opened from the drawer.
 */
public class ActivityHelp extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
    }
}
