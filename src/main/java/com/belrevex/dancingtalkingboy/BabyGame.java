/*
 * Hosts the game as an Android activity and answers BabyScreen's requests through
 * ActivityListener. It keeps the background choice in the activity's preferences, plays a bundled
 * track with MediaPlayer, shows an interstitial ad, and records and replays the microphone. State
 * is shared through BabyScreen's static track flags and AndroidGame.Recording, which the UI
 * thread, the recording thread and the playback thread all write or read. rec must run before
 * playRec has anything to play, and playRec waits for the last recording thread before it reads
 * the captured bytes.
 */
package com.belrevex.dancingtalkingboy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.nanaghartey.framework.Screen;
import com.nanaghartey.framework.impl.ActivityListener;
import com.nanaghartey.framework.impl.AndroidGame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The launcher activity: loads the assets, shows BabyScreen and serves what it asks of its host.
 */
public class BabyGame extends AndroidGame implements ActivityListener {
    /**
     * The sample rate in hertz for both capture and playback, so 16-bit mono bytes from rec play
     * back at the same pitch in playRec.
     */
    static final int RATE = 22050;

    /**
     * Created on the UI thread by the first loadTrack and then kept, so pauseTrack and resumeTrack
     * act on that same player.
     */
    MediaPlayer mediaPlayer;
    /**
     * The most recent recording thread; playRec joins it so that the bytes it publishes are
     * complete.
     */
    Thread recThread;
    /**
     * The recording thread replaces this array once, at its end, and the playback thread reads it;
     * volatile makes the new array visible to that reader. It starts empty, so playing before any
     * recording writes zero bytes.
     */
    volatile byte[] recording = new byte[0];
    /**
     * Set by playRec's thread once playback starts, so stopPlaying can stop and release the track
     * from another thread.
     */
    AudioTrack audioTrack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks once at start; rec checks again on every call and returns without recording while
        // the permission is not granted.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 0);
    }

    @Override
    public Screen getStartScreen() {
        // Assets are loaded here rather than earlier, because AndroidGame.onCreate calls this only
        // after it has created graphics and audio.
        Assets.load(this);
        return new BabyScreen(this);
    }

    /**
     * Returns 0 when nothing was saved; the test expects 0 to show the white background and 1 the
     * other one.
     */
    public int loadBgType() {
        return getPreferences(MODE_PRIVATE).getInt("bgType", 0);
    }

    public void saveBgType(int bgType) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a later loadBgType sees the new value.
        getPreferences(MODE_PRIVATE).edit().putInt("bgType", bgType).apply();
    }

    public void showInterstitial() {
        // Screens run on the render thread, so the ad is built and shown on the UI thread instead.
        runOnUiThread(new Runnable() {
            public void run() {
                new InterstitialAd(BabyGame.this).show();
            }
        });
    }

    public void pauseTrack() {
        mediaPlayer.pause();
    }

    public void resumeTrack() {
        mediaPlayer.start();
    }

    /**
     * Starts the track, or plays it on from a pause, unless it is playing; BabyScreen pauses it
     * then.
     */
    public void loadTrack() {
        // This check runs on the caller's thread, while TrackPlaying is set later, on the UI
        // thread, inside the posted runnable.
        if (BabyScreen.TrackPlaying)
            return;
        runOnUiThread(new Runnable() {
            public void run() {
                // Only the first call creates the player and prepares it synchronously, which
                // blocks the UI thread while it reads the asset.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    try (AssetFileDescriptor track = getAssets().openFd("track.wav")) {
                        mediaPlayer.setDataSource(track);
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        // A missing or unreadable track.wav ends the app with an unchecked
                        // exception thrown on the UI thread.
                        throw new RuntimeException("Couldn't load the track");
                    }
                    // Both flags drop when the track ends; the test then sees the boy listening
                    // instead of dancing.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer player) {
                            BabyScreen.TrackPlaying = false;
                            BabyScreen.shouldAnimate = false;
                        }
                    });
                    BabyScreen.TrackLoaded = true;
                }
                mediaPlayer.start();
                // TrackState is set to 1 on every start, whether the player is new or was paused.
                BabyScreen.TrackPlaying = true;
                BabyScreen.TrackState = 1;
                BabyScreen.shouldAnimate = true;
            }
        });
    }

    /**
     * Records the microphone on a thread of its own while AndroidGame.Recording is set.
     */
    public void rec() {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            return;
        // Set before the thread starts, so clearing it at any later time ends the read loop after
        // the current buffer.
        AndroidGame.Recording = true;
        recThread = new Thread(new Runnable() {
            public void run() {
                // The buffer is the smallest one the device accepts for 22050 Hz 16-bit mono, and
                // every read asks for that full size, so each pass may block until that much audio
                // arrives.
                int bufferSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                ByteArrayOutputStream recorded = new ByteArrayOutputStream();
                byte[] buffer = new byte[bufferSize];
                recorder.startRecording();
                while (AndroidGame.Recording) {
                    int read = recorder.read(buffer, 0, bufferSize);
                    // read returns zero or a negative error code when it delivers nothing, and
                    // only positive counts are kept.
                    if (read > 0)
                        recorded.write(buffer, 0, read);
                }
                // The recorder is stopped and released on its own thread once the flag drops, and
                // only after that is the whole capture published.
                recorder.stop();
                recorder.release();
                // Example: three reads of 1024 bytes give a 3072-byte array, which is 1536
                // samples, or about 0.07 s at 22050 Hz.
                recording = recorded.toByteArray();
            }
        });
        recThread.start();
    }

    /**
     * Plays the last recording back on a thread of its own, once its recording has ended.
     */
    public void playRec() {
        // Taken now, on the caller's thread, so a rec call made after this one does not change
        // which thread the playback waits for.
        final Thread recorder = recThread;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // join blocks only this playback thread, and for as long as
                    // AndroidGame.Recording stays set.
                    if (recorder != null)
                        recorder.join();
                } catch (InterruptedException e) {
                    // An interrupt during the wait abandons playback and leaves audioTrack
                    // unchanged.
                    return;
                }
                int bufferSize = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                // In MODE_STREAM, write pushes the whole recording through a buffer of only the
                // minimum size, and blocks until every byte is queued.
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                        AudioTrack.MODE_STREAM);
                audioTrack = track;
                track.play();
                // recording is read after the join, so it holds the bytes of the recording this
                // thread waited for.
                track.write(recording, 0, recording.length);
            }
        }).start();
    }

    public void stopPlaying() {
        // Does nothing when no playback exists, and clearing the field makes a repeated call do
        // nothing as well.
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
