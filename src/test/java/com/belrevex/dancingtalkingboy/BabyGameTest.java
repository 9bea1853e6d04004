/*
 * Runs the whole app on the JVM. Each test launches BabyGame through an activity controller, feeds
 * it fake microphone audio in real time, and replaces every Sound with a recorder of its field
 * name. It then taps the render view and uses waitFor to poll the live render thread's screen
 * fields and frame-buffer pixels. close tears the activity down after every test, so no render
 * thread outlives its test.
 */
package com.belrevex.dancingtalkingboy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nanaghartey.framework.Sound;
import com.nanaghartey.framework.impl.AndroidGame;

import java.io.ByteArrayOutputStream;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Launches the game as a user does, taps its render view in the 480x800 frame and lets the render
 * thread run. Timed activities are wound on by moving the screen's clock fields back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class BabyGameTest {
    /**
     * Nanoseconds in one second; the tests use it as the unit of the screen's clock fields.
     */
    static final long SECOND = 1000000000L;
    /**
     * The colours the tests expect to read from the frame buffer at their sample points, each
     * named for the picture found there.
     */
    static final int WHITE = 0xffffffff, BACKGROUND = 0xffbae6fd, GREEN_ICON = 0xff16a34a,
            NAPPING = 0xff78716c, BARE_CHESTED = 0xffd97706, GLASSES = 0xff000000;
    /**
     * Every dancing or crying frame has a colour of its own at the boy's sample point, so finding
     * any member of the list means that animation is on screen.
     */
    static final List<Integer> DANCING = Arrays.asList(0xff1e3a8a, 0xff2563eb, 0xff60a5fa, 0xff93c5fd),
            CRYING = Arrays.asList(0xffb91c1c, 0xfff87171);

    ActivityController<BabyGame> controller;
    BabyGame game;
    BabyScreen screen;
    /**
     * The replaced sounds add to this from the render thread while the test thread reads it, so a
     * thread-safe list is used.
     */
    List<String> played = new CopyOnWriteArrayList<String>();
    /**
     * Holds every byte the fake microphone has handed out, in order, to compare against what
     * playback writes.
     */
    ByteArrayOutputStream heard = new ByteArrayOutputStream();

    void launch() throws Exception {
        // The microphone may be used, and hears a counting signal in real time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read fills the buffer with a running byte count that wraps every 256, so any lost
        // or reordered byte breaks the later comparison. The 20 ms sleep paces reads the way a
        // real device does.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++)
                    data[offset + i] = (byte) (heard.size() + i);
                heard.write(data, offset, size);
                LockSupport.parkNanos(20000000);
                return size;
            }
        });
        // setup creates, starts and resumes the activity, so the render thread is already running
        // when this returns.
        controller = Robolectric.buildActivity(BabyGame.class).setup();
        game = controller.get();
        screen = (BabyScreen) game.getCurrentScreen();
        // Robolectric's SoundPool plays nothing and tells no sound from another: note each by name.
        for (Field field : Assets.class.getFields()) {
            // This runs after setup, which has already called Assets.load; replacing the sounds
            // earlier would be overwritten by that load.
            final String name = field.getName();
            if (field.getType() == Sound.class)
                field.set(null, (Sound) volume -> played.add(name));
        }
    }

    @After
    public void close() {
        // A test that never launched has nothing to close. pause joins the render thread before
        // stop and destroy run.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    View renderView() {
        // The render view is the only child of the content frame, placed there by
        // AndroidGame.setContentView.
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap; x and y are view pixels, which
        // AndroidInput scales to the frame.
        renderView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        renderView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to ten seconds, running the main looper between checks so that posted UI
        // work, such as loadTrack's runnable, gets done.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    int pixel(int x, int y) {
        // Reads the bitmap the screen draws into while the render thread may be writing to it,
        // which is why the checks retry through waitFor.
        Bitmap frameBuffer = ReflectionHelpers.getField(renderView(), "framebuffer");
        return frameBuffer.getPixel(x, y);
    }

    /** Moves the activity clock back, as if that many seconds had passed since it started. */
    void wind(int seconds) throws InterruptedException {
        // Waits until the screen has stored a start time, so the shift lands on a real value.
        waitFor(() -> screen.animTime != 0);
        // Example: wind(7) subtracts 7,000,000,000; seconds * SECOND is long arithmetic, so it
        // cannot overflow an int.
        screen.animTime -= seconds * SECOND;
    }

    @Test
    public void startShowsTheBoyDancing() throws Exception {
        launch();
        assertTrue(screen.dancing);
        // The tests sample the boy at (250, 450), the background at (5, 5) and the background
        // button at (440, 100).
        waitFor(() -> DANCING.contains(pixel(250, 450)));
        waitFor(() -> pixel(5, 5) == WHITE);
        waitFor(() -> pixel(440, 100) == GREEN_ICON);
        int frame = screen.danceAnimCurrentFrame;
        // The frame index has to change on its own, which shows the render loop is animating.
        waitFor(() -> screen.danceAnimCurrentFrame != frame);
    }

    @Test
    public void backgroundTapFlipsTheBackgroundAndAStartKeepsIt() throws Exception {
        launch();
        // (430, 140) is the background button; at this 480x800 size, view and frame coordinates
        // are the same.
        tap(430, 140);
        waitFor(() -> screen.bgType == 1);
        waitFor(() -> pixel(5, 5) == BACKGROUND);
        waitFor(() -> pixel(440, 100) == WHITE);

        // Destroying the activity and launching again checks that the choice was saved and read
        // back from preferences.
        controller.pause().stop().destroy();
        launch();
        assertEquals(1, screen.bgType);
        waitFor(() -> pixel(5, 5) == BACKGROUND);
        tap(430, 140);
        waitFor(() -> screen.bgType == 0);
        waitFor(() -> pixel(5, 5) == WHITE);
    }

    @Test
    public void dressTapDropsVestChainAndGlassesInTurn() throws Exception {
        launch();
        tap(430, 250);
        // The vest has begun to fall from its off-screen start at y -400 while dressing is
        // enabled.
        waitFor(() -> screen.canDressUndress && screen.vestY > -400);
        assertTrue(played.contains("crying"));
        assertEquals(Assets.bareChested, screen.baby);
        waitFor(() -> pixel(300, 700) == BARE_CHESTED);
        // The items fall one after another: the chain stays off screen until the vest has dropped,
        // and the glasses until the chain has.
        assertEquals(-400, screen.chainY);
        waitFor(() -> screen.droppedVest);
        assertEquals(-400, screen.glassesY);
        waitFor(() -> screen.droppedChain);
        waitFor(() -> screen.droppedGlasses);
        // The glasses stop at y 156, and dressing is disabled again once all three items have
        // landed.
        assertEquals(156, screen.glassesY);
        assertFalse(screen.canDressUndress);
    }

    @Test
    public void cryTapCriesForSixSeconds() throws Exception {
        launch();
        tap(250, 550);
        waitFor(() -> screen.crying && CRYING.contains(pixel(250, 450)));
        assertTrue(played.contains("crying"));
        // Seven seconds is one more than the cry lasts, so the next update ends it.
        wind(7);
        waitFor(() -> !screen.crying);
    }

    @Test
    public void bodyTapLaughsAndDances() throws Exception {
        launch();
        tap(250, 300);
        waitFor(() -> played.contains("laughOne") || played.contains("laughTwo"));
        // The laugh's length depends on which clip played: 3 seconds for laughOne and 6 for
        // laughTwo. Winding one second past that ends the dance.
        assertEquals(played.contains("laughOne") ? 3 : 6, screen.laughLength, 0);
        assertTrue(screen.dancing);
        wind((int) screen.laughLength + 1);
        waitFor(() -> !screen.dancing);
    }

    @Test
    public void fartTapDancesForSixSeconds() throws Exception {
        launch();
        tap(230, 700);
        waitFor(() -> screen.farting && played.contains("fart"));
        // A fart does not start a cry; the boy dances instead.
        assertFalse(screen.crying);
        waitFor(() -> DANCING.contains(pixel(250, 450)));
        wind(7);
        waitFor(() -> !screen.farting);
    }

    @Test
    public void feedTapDropsTheBowlThenEatsAndFarts() throws Exception {
        launch();
        tap(430, 350);
        waitFor(() -> screen.feeding && screen.bowlY > 0);
        // The eat sound waits until the bowl has fallen.
        assertFalse(played.contains("eat"));
        waitFor(() -> played.contains("eat"));
        // Once eating starts, the bowl is moved off screen to x -400.
        assertEquals(-400, screen.bowlX);
        // Five seconds after eating starts, a fart follows and feeding ends.
        wind(5);
        waitFor(() -> screen.farting && played.contains("fart"));
        assertFalse(screen.feeding);
    }

    @Test
    public void ballTapBouncesTheBallUntilElevenSeconds() throws Exception {
        launch();
        tap(430, 570);
        waitFor(() -> played.contains("balling"));
        assertTrue(screen.playingBall);
        // Eight seconds in, the second ball sound plays; four seconds more, twelve in all, passes
        // the end at eleven, and the ball goes back to (380, 520).
        wind(8);
        waitFor(() -> played.contains("playball"));
        wind(4);
        waitFor(() -> !screen.playingBall);
        assertEquals(380, screen.ballX);
        assertEquals(520, screen.ballY);
    }

    @Test
    public void hammockTapNapsForSevenSeconds() throws Exception {
        launch();
        tap(75, 440);
        waitFor(() -> screen.napping && played.contains("nap"));
        // (100, 400) falls inside the napping picture drawn at the hammock.
        waitFor(() -> pixel(100, 400) == NAPPING);
        wind(8);
        waitFor(() -> !screen.napping);
    }

    @Test
    public void micTapOpensThePersonalAssistant() throws Exception {
        launch();
        tap(430, 760);
        // Starting an activity is posted work, so the looper is run until an intent appears.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(PersonalAssistant.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreTapOpensTheStoreSearch() throws Exception {
        launch();
        tap(430, 650);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The more button opens a VIEW intent whose address contains a store search path.
        assertTrue(intent.getDataString().contains("store/search"));
    }

    void tapMusicUntilTheTrackPlays() throws Exception {
        // The shadow player needs media info for this exact source; a 3200 ms length and no
        // preparation delay let the track end quickly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(game.getAssets().openFd("track.wav")),
                new ShadowMediaPlayer.MediaInfo(3200, 0));
        tap(430, 470);
        // The test waits for both the flag and the player, because loadTrack sets the flag on the
        // UI thread only after start.
        waitFor(() -> BabyScreen.TrackPlaying && game.mediaPlayer.isPlaying());
    }

    @Test
    public void musicTapPlaysPausesAndPlaysOnWhileTheBoyDances() throws Exception {
        launch();
        tapMusicUntilTheTrackPlays();
        // The music makes the boy cycle through his frames even though the dancing flag stays
        // false.
        assertFalse(screen.dancing);
        int frame = screen.danceAnimCurrentFrame;
        waitFor(() -> screen.danceAnimCurrentFrame != frame);
        tap(430, 470);
        waitFor(() -> !game.mediaPlayer.isPlaying());
        assertFalse(BabyScreen.TrackPlaying);
        tap(430, 470);
        waitFor(() -> BabyScreen.TrackPlaying && game.mediaPlayer.isPlaying());
        // Running the main looper four seconds ahead passes the 3.2-second track, whose completion
        // clears TrackPlaying, and the boy returns to listening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> !BabyScreen.TrackPlaying && screen.baby == Assets.listening);
    }

    @Test
    public void idleBoyTalksBackWhatTheMicrophoneHeard() throws Exception {
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> said.write(data, 0, data.length));
        launch();
        // After seven idle seconds the boy listens, and the microphone starts recording.
        wind(7);
        waitFor(() -> screen.baby == Assets.listening && AndroidGame.Recording && heard.size() > 0);
        // Moving recTime 13 seconds back ends listening, and the boy talks while the capture plays
        // back.
        screen.recTime -= 13 * SECOND;
        waitFor(() -> screen.talkingAnim.contains(screen.baby) && said.size() > 0);
        // Playback is complete once it has written as many bytes as were heard; they must match
        // exactly, since both sides use 22050 Hz 16-bit mono.
        waitFor(() -> said.size() == heard.size());
        assertArrayEquals(heard.toByteArray(), said.toByteArray());
        // Another 13 seconds ends the talking, and a new recording begins.
        screen.recTime -= 13 * SECOND;
        waitFor(() -> !screen.recPlaying && AndroidGame.Recording);
        // A tap on the body stops recording, so the recording thread finishes.
        tap(250, 300);
        waitFor(() -> !game.recThread.isAlive());
    }

    @Test
    public void leavingPausesTheTrackAndComingBackPlaysItOn() throws Exception {
        launch();
        tapMusicUntilTheTrackPlays();
        controller.pause();
        // This check runs at once, so the pause has to reach the player synchronously on the main
        // thread.
        assertFalse(game.mediaPlayer.isPlaying());
        controller.resume();
        assertTrue(game.mediaPlayer.isPlaying());
    }

    @Test
    public void installShortcutBroadcastReachesTheReceiver() {
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        List<android.content.BroadcastReceiver> receivers =
                shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent);
        // The manifest must declare exactly one receiver for the launcher's install-shortcut
        // action.
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof InstallShortcutReceiver);
    }

    @Test
    @Config(qualifiers = "w240dp-h400dp")
    public void tapsOnASmallerScreenAreScaledToTheFrame() throws Exception {
        launch();
        // On this half-size view the tap at (215, 70) doubles to (430, 140), the background
        // button, so the background flips.
        tap(215, 70);
        waitFor(() -> screen.bgType == 1);
    }
}
