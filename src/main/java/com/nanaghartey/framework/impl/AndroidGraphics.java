/*
 * Implements Graphics by drawing straight into the frame buffer through a single Canvas, and makes
 * pixmaps by decoding asset images. One Paint and one Rect are reused on every draw call, so
 * drawing has to stay on one thread, the render loop.
 */
package com.nanaghartey.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Canvas canvas;
    Paint paint = new Paint();
    Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.canvas = new Canvas(frameBuffer);
    }

    public Pixmap newPixmap(String fileName) {
        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that is not an image, and that case throws the
            // same exception as a read error.
            if (bitmap == null)
                throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            return new AndroidPixmap(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
        }
    }

    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        // Rect takes right and bottom edges, not sizes: drawRect(10, 20, 30, 40, c) fills from
        // (10, 20) up to, but not including, (40, 60).
        dstRect.set(x, y, x + width, y + height);
        canvas.drawRect(dstRect, paint);
    }

    public void drawPixmap(Pixmap pixmap, int x, int y) {
        // The bitmap is drawn at its own size without scaling, and the cast works only for pixmaps
        // made by newPixmap.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }
}
