package com.nanaghartey.framework.impl;

/**
 * What a screen asks of the activity that hosts it: settings, the music track, the interstitial ad
 * and the microphone.
 */
public interface ActivityListener {

    public int loadBgType();

    public void saveBgType(int bgType);

    public void pauseTrack();

    public void resumeTrack();

    public void loadTrack();

    public void showInterstitial();

    public void rec();

    public void playRec();

    public void stopPlaying();
}
