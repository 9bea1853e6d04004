/*
 * Wraps a decoded Bitmap so AndroidGraphics can draw it through the Pixmap interface.
 */
package com.nanaghartey.framework.impl;

import android.graphics.Bitmap;

import com.nanaghartey.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
    Bitmap bitmap;

    public AndroidPixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
