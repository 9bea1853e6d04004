/*
 * A loaded sound clip that plays once at a given volume.
 */
package com.nanaghartey.framework;

public interface Sound {

    public void play(float volume);
}
