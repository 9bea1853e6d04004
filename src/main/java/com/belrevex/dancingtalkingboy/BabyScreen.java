/*
 * Drives an animated baby screen controlled by touch. Each frame, update maps tapped rectangles to
 * one activity (cry, laugh/dance, fart, feed, ball, nap, dress, music or background toggle), sets
 * that activity's flag and clears the others. It then advances timers and frame counters, and
 * present draws the background, the icons and the current baby pixmap from those shared fields.
 * shouldAnimate chooses between timed animations and an idle mode that records sound through the
 * listener and plays it back. The game passed in must implement ActivityListener and also be an
 * Activity, since the constructor casts it to both.
 */
package com.belrevex.dancingtalkingboy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Input.TouchEvent;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Screen;
import com.nanaghartey.framework.impl.ActivityListener;
import com.nanaghartey.framework.impl.AndroidGame;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BabyScreen extends Screen {

    /**
     * update acts on touches only while the state is Running, and no code in this class assigns
     * Paused.
     */
    enum GameState {
        Running, Paused
    }

    ActivityListener listener;
    Activity activity;
    GameState state = GameState.Running;
    public static boolean BabyScreenOn;
    public static boolean TrackLoaded;
    public static boolean TrackPlaying;
    /**
     * Set to 2 each time this screen pauses a playing track; no other value is assigned in this
     * class.
     */
    public static int TrackState;
    public static boolean shouldAnimate;
    /**
     * Start time in nanoseconds of the idle record/playback cycle; 0 means no cycle has started
     * yet.
     */
    long recTime = 0;
    float tickTime = 0;
    /**
     * Frame period in seconds shared by the dance, cry and talk animations. For example, with
     * tickTime at 0 and a deltaTime of 0.5, the frame loop runs twice and leaves 0.1 carried over.
     */
    public static float Tick = .2f;
    public static float catchMangoTick = .4f;
    float catchMangoTickTime = 0;
    int cryAnimCurrentFrame, talkAnimCurrentFrame, danceAnimCurrentFrame,
            fartAnimCurrentFrame, eatAnimCurrentFrame, feedingAnimCurrentFrame;
    /**
     * Frames three and two are added again after frame four, so stepping through indices 0 to 5
     * swings the dance back and forth.
     */
    ArrayList<Pixmap> cryingAnim = new ArrayList<Pixmap>(2);
    ArrayList<Pixmap> dancingAnim = new ArrayList<Pixmap>(6);
    ArrayList<Pixmap> talkingAnim = new ArrayList<Pixmap>(5);
    ArrayList<Pixmap> fartAnim = new ArrayList<Pixmap>(8);
    ArrayList<Pixmap> eatAnim = new ArrayList<Pixmap>(3);
    /**
     * The pixmap present draws at (12, 100); every activity works by swapping what this field
     * holds.
     */
    Pixmap baby = Assets.dancingOne;
    boolean feeding, playingBall, dancing, crying, farting, ballGoneRight,
            ballGoneUp, recording, startRecording, recPlaying;
    /**
     * Start time in nanoseconds of the current timed activity; 0 makes the next animated frame
     * restart the clock.
     */
    long animTime;
    /**
     * Seconds the dance lasts. It is set to 3 or 6 to match whichever laugh sound was picked.
     */
    float laughLength;
    /**
     * 1 draws the background image and 0 draws plain white; the value is saved through the
     * listener.
     */
    int bgType;
    /**
     * Pixels per second used on both ball axes. At a deltaTime of 0.016 it moves 12.8, and the int
     * fields drop the fraction.
     */
    static int ballVel = 800;
    /**
     * -400 keeps the dress items above the screen; the bowl rests at (370, 310) and the ball at
     * (380, 520).
     */
    int bowlX, bowlY, ballX, ballY, vestY, chainY, glassesY;
    boolean canDressUndress, droppedVest, droppedChain, droppedGlasses,
            playBounceSound, napping;

    /**
     * Starts in dancing mode with animation on and plays the fart sound. It also fills the frame
     * lists the animation code indexes with modulo counters.
     */
    public BabyScreen(Game game) {
        super(game);
        listener = (ActivityListener) game;
        // Reading the saved choice here keeps the background type from one session to the next.
        bgType = listener.loadBgType();
        activity = (Activity) game;
        laughLength = 6;
        animTime = 0;
        BabyScreenOn = true;
        farting = false;
        feeding = false;
        playingBall = false;
        dancing = true;
        crying = false;
        TrackPlaying = false;
        shouldAnimate = true;
        ballGoneUp = false;
        startRecording = false;
        recPlaying = false;
        canDressUndress = false;
        droppedVest = false;
        droppedChain = false;
        droppedGlasses = false;
        playBounceSound = true;
        napping = false;
        Assets.fart.play(1);
        AndroidGame.Recording = false;
        bowlX = 370;
        bowlY = 310;
        ballX = 380;
        ballY = 520;
        vestY = -400;
        chainY = -400;
        glassesY = -400;
        cryingAnim.add(Assets.cryingOne);
        cryingAnim.add(Assets.cryingTwo);
        dancingAnim.add(Assets.dancingOne);
        dancingAnim.add(Assets.dancingTwo);
        dancingAnim.add(Assets.dancingThree);
        dancingAnim.add(Assets.dancingFour);
        dancingAnim.add(Assets.dancingThree);
        dancingAnim.add(Assets.dancingTwo);
        talkingAnim.add(Assets.talkingOne);
        talkingAnim.add(Assets.talkingTwo);
        talkingAnim.add(Assets.talkingThree);
        talkingAnim.add(Assets.talkingFour);
        talkingAnim.add(Assets.talkingThree);
        fartAnim.add(Assets.dancingFour);
        fartAnim.add(Assets.dancingOne);
        fartAnim.add(Assets.dancingOne);
        eatAnim.add(Assets.cryingOne);
        eatAnim.add(Assets.dancingOne);
        eatAnim.add(Assets.dancingTwo);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        if (state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
    }

    /**
     * Handles all taps first, then runs idle recording, feeding, timed animation and dressing in
     * that order, so the later blocks see flags set by taps in the same frame.
     */
    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

        TouchEvent event = null;
        int len = touchEvents.size();
        // Each touch down is tested against every region in turn, and the regions overlap. A tap
        // at (400, 305) falls in both the dress region (y 200-329) and the feed region (y
        // 300-410); the feed block runs second, so feeding ends up true and canDressUndress false.
        for (int l = 0; l < len; l++) {
            try {
                event = touchEvents.get(l);
            } catch (Exception e) {
            }
            // The background-toggle rectangle is x 380-480, y 90-190; a tap flips bgType between 0
            // and 1 and saves it at once.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 380
                    && event.x <= 480 && event.y >= 90 && event.y <= 190) {
                if (bgType == 0) {
                    bgType = 1;
                } else {
                    bgType = 0;
                }
                listener.saveBgType(bgType);
            }
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 380
                    && event.x <= 480 && event.y >= 200 && event.y <= 329) {
                // Lifts the clothes off screen and shows the bare-chested pixmap, so that dressUp
                // can drop the items back on one at a time.
                vestY = -400;
                chainY = -400;
                glassesY = -400;
                Assets.crying.play(1);
                canDressUndress = true;
                feeding = false;
                playingBall = false;
                crying = false;
                dancing = false;
                farting = false;
                napping = false;
                droppedVest = false;
                droppedChain = false;
                droppedGlasses = false;
                AndroidGame.Recording = false;
                baby = Assets.bareChested;
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                bowlX = 370;
                bowlY = 310;
                ballX = 380;
                ballY = 520;
            }
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 380
                    && event.x <= 480 && event.y >= 710 && event.y <= 800) {
				// Starting the activity is posted with runOnUiThread so it runs on the UI thread,
				// whichever thread calls update.
				listener.showInterstitial();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.startActivity(new Intent(activity,
								PersonalAssistant.class));
					}
				});
            } else if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 107
                    && event.x <= 387 && event.y >= 500 && event.y <= 800) {
                // The cry region (x 107-387, y 500-800) is the else branch of the mic test, so a
                // tap at x 380-387, y 710-800 opens the assistant and does not trigger crying.
                Assets.crying.play(1);
                shouldAnimate = true;
                feeding = false;
                playingBall = false;
                crying = true;
                dancing = false;
                farting = false;
                napping = false;
                canDressUndress = false;
                AndroidGame.Recording = false;
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                bowlX = 370;
                bowlY = 310;
                ballX = 380;
                ballY = 520;
            }
            // Tapping the torso (x 143-380, y 160-499) starts the dance. nextInt(2) picks laugh
            // one (3 s) or laugh two (6 s), and laughLength is set to match the sound.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 143
                    && event.x <= 380 && event.y >= 160 && event.y <= 499) {
                Random r = new Random();
                int i = r.nextInt(2);
                if (i == 0) {
                    Assets.laughOne.play(1);
                    laughLength = 3;
                } else {
                    Assets.laughTwo.play(1);
                    laughLength = 6;
                }
                shouldAnimate = true;
                dancing = true;
                feeding = false;
                playingBall = false;
                crying = false;
                farting = false;
                napping = false;
                canDressUndress = false;
                AndroidGame.Recording = false;
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                bowlX = 370;
                bowlY = 310;
                ballX = 380;
                ballY = 520;
            }
            // This region lies inside the cry region, so a tap here runs the cry block and then
            // this one: both sounds play and the farting flags win.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 149
                    && event.x <= 319 && event.y >= 674 && event.y <= 780) {
                Assets.fart.play(1);
                shouldAnimate = true;
                farting = true;
                feeding = false;
                playingBall = false;
                dancing = false;
                crying = false;
                napping = false;
                canDressUndress = false;
                AndroidGame.Recording = false;
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                bowlX = 370;
                bowlY = 310;
                ballX = 380;
                ballY = 520;
            }
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 380 && event.x <= 480
                    && event.y >= 300 && event.y <= 410) {
                // The bowl is placed at (200, -80) so it falls in. shouldAnimate false hands
                // control to the feeding block, and feeding true keeps the idle recording from
                // starting.
                bowlX = 200;
                bowlY = -80;
                shouldAnimate = false;
                baby = Assets.talkingThree;
                feeding = true;
                playingBall = false;
                farting = false;
                dancing = false;
                crying = false;
                napping = false;
                canDressUndress = false;
                AndroidGame.Recording = false;
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                ballX = 380;
                ballY = 520;
            }
            // A tap on the ball icon (x 385-480, y 520-620) starts the bouncing that runs inside
            // the animated block.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 385
                    && event.x <= 480 && event.y >= 520 && event.y <= 620) {
                shouldAnimate = true;
                feeding = false;
                playingBall = true;
                farting = false;
                dancing = false;
                crying = false;
                napping = false;
                canDressUndress = false;
                AndroidGame.Recording = false;
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                bowlX = 370;
                bowlY = 310;
                ballX = 380;
                ballY = 520;
            }
            // A tap on the nap icon (x 0-150, y 390-490) makes present draw the napping pixmap in
            // place of the hammock and baby.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 0
                    && event.x <= 150 && event.y >= 390 && event.y <= 490) {
                Assets.nap.play(1);
                shouldAnimate = true;
                feeding = false;
                playingBall = false;
                farting = false;
                dancing = false;
                crying = false;
                napping = true;
                canDressUndress = false;
                AndroidGame.Recording = false;
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                bowlX = 370;
                bowlY = 310;
                ballX = 380;
                ballY = 520;
            }
            // The music button plays the track, or pauses it while it plays.
            if (event.type == TouchEvent.TOUCH_DOWN && event.x >= 380
                    && event.x <= 480 && event.y >= 420 && event.y <= 515) {
                // In this class TrackPlaying is only ever cleared. It has to become true elsewhere
                // for the dance animation to follow the music, and shouldAnimate is left unchanged
                // here.
                listener.loadTrack();
                if (TrackPlaying) {
                    TrackPlaying = false;
                    TrackState = 2;
                    listener.pauseTrack();
                }
                feeding = false;
                playingBall = false;
                farting = false;
                dancing = false;
                crying = false;
                napping = false;
                canDressUndress = false;
                AndroidGame.Recording = false;
                bowlX = 370;
                bowlY = 310;
                ballX = 380;
                ballY = 520;
            }
            // Any touch down restarts the activity clock and lifts the dress items off screen
            // again to drop anew, so timed activities count from the last tap.
            if (event.type == TouchEvent.TOUCH_DOWN) {
                // Restarting the clock makes the next animated frame take a fresh start time.
                animTime = 0;
                vestY = -400;
                chainY = -400;
                glassesY = -400;
                droppedVest = false;
                droppedChain = false;
                droppedGlasses = false;
				// This region (x 380-480, y 625-740) opens a store search in a viewer through
				// ACTION_VIEW, posted to the UI thread.
				if (event.x >= 380 && event.x <= 480 && event.y >= 625
						&& event.y <= 740) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							activity.startActivity(new Intent(
									Intent.ACTION_VIEW, Uri
											.parse("http://play.google.com/store/search?q=pub:ExamplePublisher")));
						}
					});
				}

            }
        }
        // Idle cycle: recording starts at recTime and playback starts at 13 s with the talk
        // animation. At 24 s the listening face returns, and at 26 s playback stops and the cycle
        // resets, so the next idle frame records again.
        if (!shouldAnimate && !feeding && !canDressUndress) {
            // activities will start here if nothing happens
            if (!recPlaying) {
                // While the sound is only being recorded, the baby shows the listening face.
                baby = Assets.listening;
            }
            if (!startRecording) {
                startRecording = true;
                recPlaying = false;
                // recTime is set only when it is 0, and every reset of startRecording also zeroes
                // it, so each cycle begins timing here.
                if (recTime == 0) {
                    recTime = System.nanoTime();
                }
                // Exceptions from rec are swallowed so that a recording failure does not stop the
                // frame update.
                try {
                    listener.rec();
                } catch (Exception e) {
                }
            }
            // Nanoseconds converted to seconds; for example, 13,500,000,000 ns gives 13.5.
            float timeElapsed = (System.nanoTime() - recTime) / 1000000000.0f;
            if (timeElapsed >= 13 && !recPlaying) {
                recPlaying = true;
                AndroidGame.Recording = false;
                try {
                    listener.playRec();
                } catch (Exception e) {
                }
            }
            if (recPlaying) {
                // animate talk
                tickTime += deltaTime;
                while (tickTime > Tick) {
                    tickTime -= Tick;
                    // The counter wraps through 0 to 4, matching the five talk frames.
                    talkAnimCurrentFrame = ++talkAnimCurrentFrame % 5;
                    baby = talkingAnim.get(talkAnimCurrentFrame);
                }
            }
            if (recPlaying && timeElapsed >= 24) {
                baby = Assets.listening;
            }
            if (recPlaying && timeElapsed >= 26) {
                // Clearing both fields lets the next idle frame take the record branch with a new
                // start time.
                startRecording = false;
                recTime = 0;
                try {
                    listener.stopPlaying();
                } catch (Exception e) {
                }
            }
        } else if (!recPlaying) {
            // An activity cut the recording short, so the next idle time records anew.
            startRecording = false;
            recTime = 0;
        }
        // The bowl falls at 200 px per second. From y 160 on, the eating frames advance every 0.4
        // s, and at y 300 the bowl is hidden at (-400, 820) and animation resumes.
        if (feeding && !shouldAnimate) {
            if (bowlY < 300) {
                if (bowlY >= 160) {
                    catchMangoTickTime += deltaTime;
                    while (catchMangoTickTime > catchMangoTick) {
                        catchMangoTickTime -= catchMangoTick;
                        feedingAnimCurrentFrame = ++feedingAnimCurrentFrame % 3;
                        baby = eatAnim.get(feedingAnimCurrentFrame);
                    }
                }
                // Compound assignment to an int drops the fraction of the step each frame.
                bowlY += 200.0f * deltaTime;
            } else {
                bowlY = 300;
            }
            if (bowlY == 300) {
                bowlX = -400;
                bowlY = 820;
                // Turning animation on here starts the 4-second feeding timer below, which then
                // switches to farting.
                shouldAnimate = true;
                Assets.eat.play(1);
            }
        }
        if (shouldAnimate) {

            tickTime += deltaTime;
            while (tickTime > Tick) {
                tickTime -= Tick;
                // The dance counter advances while dancing or while a track plays. Farting reuses
                // the same counter and dance frames, and crying has its own two-frame counter.
                if (dancing || TrackPlaying) {
                    danceAnimCurrentFrame = ++danceAnimCurrentFrame % 6;
                } else {
                    if (crying) {
                        cryAnimCurrentFrame = ++cryAnimCurrentFrame % 2;
                    } else if (farting) {
                        danceAnimCurrentFrame = ++danceAnimCurrentFrame % 6;
                    }
                }
                if (dancing || TrackPlaying) {
                    baby = dancingAnim.get(danceAnimCurrentFrame);
                } else {
                    if (farting) {
                        baby = dancingAnim.get(danceAnimCurrentFrame);
                    } else if (crying) {
                        baby = cryingAnim.get(cryAnimCurrentFrame);
                    } else if (feeding) {
                        // Feeding with animation on, after the bowl has landed, holds a single
                        // dance pose.
                        baby = Assets.dancingTwo;
                    }
                }
            }
            // The ball moves at ballVel between y 150 and 700 and between x 10 and 380. The bounce
            // sound plays at the bottom and at x 10 while playBounceSound is true, and the baby's
            // pose changes at each side.
            if (playingBall) {
                if (ballGoneUp) {
                    if (ballY < 700) {
                        ballY += ballVel * deltaTime;
                    } else {
                        ballY = 700;
                        ballGoneUp = false;
                        if (playBounceSound) {
                            Assets.balling.play(1);
                        }
                    }
                } else {
                    if (ballY > 150) {
                        ballY -= ballVel * deltaTime;
                    } else {
                        ballY = 150;
                        ballGoneUp = true;
                    }
                }
                // When ballGoneRight is true, ballX decreases toward 10; when it is false, ballX
                // increases toward 380.
                if (ballGoneRight) {
                    if (ballX > 10) {
                        ballX -= ballVel * deltaTime;
                    } else {
                        ballX = 10;
                        ballGoneRight = false;
                        if (playBounceSound) {
                            Assets.balling.play(1);
                        }
                        baby = Assets.dancingFour;
                    }
                } else {
                    if (ballX < 380) {
                        ballX += ballVel * deltaTime;
                    } else {
                        ballX = 380;
                        ballGoneRight = true;
                        baby = Assets.dancingOne;
                    }
                }
            }
            // The clock starts on the first animated frame after a tap or a reset has zeroed
            // animTime.
            if (animTime == 0) {
                animTime = System.nanoTime();
            }
            float timeElapsed = (System.nanoTime() - animTime) / 1000000000.0f;
            // End conditions are checked in this order, so only the first matching activity is
            // handled in a frame; the dance ends after laughLength seconds.
            if (dancing && timeElapsed > laughLength) {
                baby = Assets.dancingOne;
                shouldAnimate = false;
                dancing = false;
            } else if (farting && timeElapsed > 6.0f) {
                baby = Assets.dancingOne;
                shouldAnimate = false;
                farting = false;
            } else if (crying && timeElapsed > 6.0f) {
                baby = Assets.talkingThree;
                shouldAnimate = false;
                crying = false;
            } else if (feeding && timeElapsed > 4) {
                // After 4 s of feeding, the state switches to farting with the clock reset and
                // shouldAnimate still true, so the fart then runs its own 6 seconds.
                animTime = 0;
                farting = true;
                feeding = false;
                playingBall = false;
                dancing = false;
                crying = false;
                TrackPlaying = false;
                Assets.fart.play(1);
                bowlX = 370;
                bowlY = 310;
            } else if (napping && timeElapsed > 7) {
                baby = Assets.dancingOne;
                shouldAnimate = false;
                napping = false;
            } else if (playingBall) {
                // At 7 s the playball sound plays once, and clearing playBounceSound also silences
                // further bounces. At 11 s the ball returns to its rest spot and the flag is
                // restored.
                if (timeElapsed > 7 && playBounceSound) {
                    playBounceSound = false;
                    Assets.playball.play(1);
                }
                if (timeElapsed > 11) {
                    baby = Assets.dancingTwo;
                    shouldAnimate = false;
                    playingBall = false;
                    ballGoneUp = false;
                    ballX = 380;
                    ballY = 520;
                    playBounceSound = true;

                }
            }
        }
        // Dressing runs after the animation logic, so its pose wins when both change baby in the
        // same frame.
        if (canDressUndress) {
            dressUp(deltaTime);
        }

    }

    /**
     * The vest falls at 250 px per second to 241, then the chain to 256, then the glasses to 156;
     * each item waits for the previous one's dropped flag. For example, the vest covers 641 px in
     * roughly 2.6 s. When the glasses land, dressing ends with animation off, so the idle
     * recording can start on the next frame.
     */
    private void dressUp(float deltaTime) {
        if (!droppedVest) {
            if (vestY < 241) {
                vestY += 250.0f * deltaTime;
            } else {
                vestY = 241;
                droppedVest = true;
                Assets.laughOne.play(0.5f);
            }
        }
        if (!droppedChain && droppedVest) {
            if (chainY < 256) {
                chainY += 250.0f * deltaTime;
            } else {
                chainY = 256;
                droppedChain = true;
                Assets.laughTwo.play(0.5f);
            }
        }
        if (!droppedGlasses && droppedChain) {
            if (glassesY < 156) {
                glassesY += 250.0f * deltaTime;
            } else {
                glassesY = 156;
                droppedGlasses = true;
                baby = Assets.dancingFour;
                canDressUndress = false;
                shouldAnimate = false;
            }
        }

    }

    @Override
    public void present(float deltaTime) {
        // Drawing is layered, with later calls painted on top. The background and the top icons
        // are drawn in every state, and the play area only while Running.
        Graphics g = game.getGraphics();
        if (bgType == 1) {
            g.drawPixmap(Assets.background, 0, 0);
            g.drawPixmap(Assets.whiteBgIcon, 400, 90);
        } else {
            g.drawRect(0, 0, 480, 800, Color.WHITE);
            g.drawPixmap(Assets.greenBgIcon, 400, 90);
        }
        g.drawPixmap(Assets.dressIcon, 400, 190);
        g.drawPixmap(Assets.more, 385, 625);
        g.drawPixmap(Assets.mic, 380, 710);
        if (state == GameState.Running) {

            if (napping) {
                g.drawPixmap(Assets.napping, 10, 316);
            } else {
                g.drawPixmap(Assets.hammock, 0, 380);
                g.drawPixmap(baby, 12, 100);
            }
            // The clothes are drawn only while dressing is active, so they leave the screen once
            // dressUp clears the flag.
            if (canDressUndress) {
                g.drawPixmap(Assets.vest, 171, vestY);
                g.drawPixmap(Assets.chain, 207, chainY);
                g.drawPixmap(Assets.glasses, 200, glassesY);
            }
            // The mango and the ball are drawn every frame; their positions alone decide whether
            // they are visible or at rest.
            g.drawPixmap(Assets.mango, bowlX, bowlY);
            g.drawPixmap(Assets.ball, ballX, ballY);
            g.drawPixmap(Assets.playMusic, 380, 420);
        }
    }

    @Override
    public void pause() {
        // TrackPlaying is left true, so resume can tell that the track should start again.
        if (TrackPlaying) {
            listener.pauseTrack();
        }
        AndroidGame.Recording = false;
    }

    @Override
    public void resume() {
        if (TrackPlaying) {
            listener.resumeTrack();
        }
    }

    @Override
    public void dispose() {
    }
}
