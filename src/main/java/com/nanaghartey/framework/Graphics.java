/*
 * Loads images from asset files and draws rectangles and images into the frame.
 */
package com.nanaghartey.framework;

public interface Graphics {

    public Pixmap newPixmap(String fileName);

    public void drawRect(int x, int y, int width, int height, int color);

    public void drawPixmap(Pixmap pixmap, int x, int y);
}
