/*
 * Reuses Theme2ShowPhotoActivity's screen and only replaces the listener of its close button,
 * which exists once super.onCreate has run.
 */
package com.belrito.base.activity;

import android.os.Bundle;

import app.callbacks4.MultiActionClickListener3;

/** A product photo full screen, with zoom (Theme2ShowPhotoActivity). */
public class CommonShowPhotoActivity extends Theme2ShowPhotoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton.setOnClickListener(new MultiActionClickListener3(this, 0));
    }
}
