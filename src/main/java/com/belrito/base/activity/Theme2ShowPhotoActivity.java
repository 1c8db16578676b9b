package com.belrito.base.activity;

import com.belrito.base.view.TouchImageView;

/** A photo full screen with zoom; releasing it zoomed out closes it. */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public TouchImageView imageView;
    /** Where the photo was opened from, e.g. "chat". */
    public String source;
}
