package com.belrevex.dancingtalkingboy;

import com.google.android.gms.ads.InterstitialAd;
import com.nanaghartey.framework.Screen;
import com.nanaghartey.framework.impl.ActivityListener;
import com.nanaghartey.framework.impl.AndroidGame;

/**
 * The launcher activity: loads the assets, shows BabyScreen and serves what it asks of its host.
 */
public class BabyGame extends AndroidGame implements ActivityListener {

    @Override
    public Screen getStartScreen() {
        Assets.load(this);
        return new BabyScreen(this);
    }

    public int loadBgType() {
        return getPreferences(MODE_PRIVATE).getInt("bgType", 0);
    }

    public void saveBgType(int bgType) {
        getPreferences(MODE_PRIVATE).edit().putInt("bgType", bgType).apply();
    }

    public void showInterstitial() {
        runOnUiThread(new Runnable() {
            public void run() {
                new InterstitialAd(BabyGame.this).show();
            }
        });
    }

    public void pauseTrack() {
    }

    public void resumeTrack() {
    }

    public void loadTrack() {
    }

    public void rec() {
    }

    public void playRec() {
    }

    public void stopPlaying() {
    }
}
