/*
 * Implements Audio with one SoundPool that mixes up to 20 streams at a time. Each sound is loaded
 * from the app's assets, and its pool id is wrapped in an AndroidSound.
 */
package com.nanaghartey.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.nanaghartey.framework.Audio;
import com.nanaghartey.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Makes the device's volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    public Sound newSound(String fileName) {
        try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
            int soundId = soundPool.load(assetDescriptor, 1);
            return new AndroidSound(soundPool, soundId);
        } catch (IOException e) {
            // The file name goes into an unchecked exception, so callers such as Assets.load need
            // no try block.
            throw new RuntimeException("Couldn't load sound '" + fileName + "'");
        }
    }
}
