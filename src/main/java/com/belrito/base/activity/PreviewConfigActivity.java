package com.belrito.base.activity;

import android.content.Context;

/** The preview app's start screen, which loads a scanned store's config; comes with the preview job (J34). */
public class PreviewConfigActivity extends BelritoBaseActivity {
    /** The context the screen's dialogs use. */
    public Context context = this;
}
