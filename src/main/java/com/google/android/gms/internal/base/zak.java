package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import d.g.e_2;

/**
 * Passes a fixed size of 10 to the superclass and adds nothing else.
 */
public final class zak extends e_2<Object, Drawable> {
    public zak() {
        super(10);
    }
}
