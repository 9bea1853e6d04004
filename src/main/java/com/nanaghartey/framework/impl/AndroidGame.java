/*
 * Builds the framework when the activity is created. One bitmap serves both as the drawing target
 * of the graphics and as the source the render view shows, and touches on that view are scaled to
 * the same size. The subclass's start screen is created only once graphics, audio and input exist.
 * onResume and onPause pass the lifecycle on to the screen and start or join the render thread,
 * and the screen is disposed only when the activity is finishing.
 */
package com.nanaghartey.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.nanaghartey.framework.Audio;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input;
import com.nanaghartey.framework.Screen;

/**
 * An activity that is the Game: it draws the current screen into a 480x800 frame buffer, which the
 * render view scales to itself, and passes the activity's pause and resume to the screen.
 */
public abstract class AndroidGame extends Activity implements Game {
    /**
     * The microphone loop's flag: BabyGame.rec sets it, and its recording thread keeps reading
     * until something clears it.
     */
    public static volatile boolean Recording;

    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frameBuffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, 480, 800);
        // This comes after graphics and audio are built, because BabyGame's start screen loads
        // Assets through them.
        setScreen(getStartScreen());
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen resumes before the render thread restarts, so the first frame after a pause
        // already sees a resumed screen.
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render thread is joined first, so no update or present runs while the screen pauses
        // or after it has paused.
        renderView.pause();
        screen.pause();
        // A pause that is only a trip to the background keeps the screen, so a later onResume can
        // carry on with it.
        if (isFinishing())
            screen.dispose();
    }

    public Input getInput() {
        return input;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }
}
