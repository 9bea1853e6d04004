/*
 * Gives screens their input, graphics and audio, and holds the current and starting screen.
 */
package com.nanaghartey.framework;

public interface Game {

    public Input getInput();

    public Graphics getGraphics();

    public Audio getAudio();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getStartScreen();
}
