/*
 * Wraps a single TextView inside a FrameLayout. The constructor adds the text view, setStyles may
 * replace the frame's background, and setNativeAd copies the ad headline into the text view.
 */
package com.jalronor.tikfans.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import app.theme.ThemeStyle;

/**
 * Shows a native ad in its plainest form: its headline, on the background the style gives.
 */
public class TemplateView extends FrameLayout {
    private final TextView headlineView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child is added without layout params, so it takes FrameLayout's defaults and fills
        // the frame.
        headlineView = new TextView(context);
        addView(headlineView);
    }

    // A style without a background leaves the current one.
    public void setStyles(ThemeStyle styles) {
        ColorDrawable background = styles.getBackground();
        if (background != null) {
            setBackground(background);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only the headline text is kept; the view holds no reference to the ad.
        headlineView.setText(nativeAd.getHeadline());
    }
}
