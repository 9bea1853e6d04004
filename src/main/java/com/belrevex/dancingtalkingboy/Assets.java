/*
 * Keeps every picture and sound in a public static field, so any screen can draw or play one by
 * name without passing it around. load must run once before any field is read, because each field
 * is null until then. Images are decoded through the game's Graphics and sounds are registered
 * through its Audio, one asset file per field. With the Android classes shown, a file that is
 * missing or cannot be decoded throws a RuntimeException out of load.
 */
package com.belrevex.dancingtalkingboy;

import com.nanaghartey.framework.Audio;
import com.nanaghartey.framework.Game;
import com.nanaghartey.framework.Graphics;
import com.nanaghartey.framework.Pixmap;
import com.nanaghartey.framework.Sound;

/**
 * The pictures and sounds of BabyScreen, loaded once from assets/ before it is made.
 */
public class Assets {
    public static Pixmap dancingOne, dancingTwo, dancingThree, dancingFour;
    public static Pixmap cryingOne, cryingTwo;
    public static Pixmap talkingOne, talkingTwo, talkingThree, talkingFour;
    public static Pixmap listening, bareChested, napping;
    public static Pixmap background, whiteBgIcon, greenBgIcon, dressIcon, more, mic, playMusic;
    public static Pixmap hammock, vest, chain, glasses, mango, ball;
    /**
     * These fields are not final, and the test relies on that: it replaces each Sound by
     * reflection after load, which a static final field would refuse.
     */
    public static Sound fart, crying, laughOne, laughTwo, nap, eat, balling, playball;

    /**
     * BabyGame.getStartScreen calls this from inside AndroidGame.onCreate, after graphics and
     * audio exist, so getGraphics and getAudio are set here. Calling it again loads every file
     * anew and replaces the fields.
     */
    public static void load(Game game) {
        Graphics g = game.getGraphics();
        dancingOne = g.newPixmap("dancingone.png");
        dancingTwo = g.newPixmap("dancingtwo.png");
        dancingThree = g.newPixmap("dancingthree.png");
        dancingFour = g.newPixmap("dancingfour.png");
        cryingOne = g.newPixmap("cryingone.png");
        cryingTwo = g.newPixmap("cryingtwo.png");
        talkingOne = g.newPixmap("talkingone.png");
        talkingTwo = g.newPixmap("talkingtwo.png");
        talkingThree = g.newPixmap("talkingthree.png");
        talkingFour = g.newPixmap("talkingfour.png");
        listening = g.newPixmap("listening.png");
        bareChested = g.newPixmap("barechested.png");
        napping = g.newPixmap("napping.png");
        background = g.newPixmap("background.png");
        whiteBgIcon = g.newPixmap("whitebgicon.png");
        greenBgIcon = g.newPixmap("greenbgicon.png");
        dressIcon = g.newPixmap("dressicon.png");
        more = g.newPixmap("more.png");
        mic = g.newPixmap("mic.png");
        playMusic = g.newPixmap("playmusic.png");
        hammock = g.newPixmap("hammock.png");
        vest = g.newPixmap("vest.png");
        chain = g.newPixmap("chain.png");
        glasses = g.newPixmap("glasses.png");
        mango = g.newPixmap("mango.png");
        ball = g.newPixmap("ball.png");

        // SoundPool decodes in the background, so each Sound is returned before its clip is ready
        // to play.
        Audio a = game.getAudio();
        fart = a.newSound("fart.wav");
        crying = a.newSound("crying.wav");
        laughOne = a.newSound("laughone.wav");
        laughTwo = a.newSound("laughtwo.wav");
        nap = a.newSound("nap.wav");
        eat = a.newSound("eat.wav");
        balling = a.newSound("balling.wav");
        playball = a.newSound("playball.wav");
    }
}
