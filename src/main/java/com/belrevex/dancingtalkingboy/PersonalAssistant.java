package com.belrevex.dancingtalkingboy;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that the mic button opens. It shows its title.
 */
public class PersonalAssistant extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_assistant);
    }
}
