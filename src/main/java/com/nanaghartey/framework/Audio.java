/*
 * Lets a screen load a playable Sound by its asset file name.
 */
package com.nanaghartey.framework;

public interface Audio {

    public Sound newSound(String fileName);
}
