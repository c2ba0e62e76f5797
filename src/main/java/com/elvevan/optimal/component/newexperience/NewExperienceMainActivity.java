/*
 * Shows the activity_main layout; the activity holds no other state or logic.
 */
package com.elvevan.optimal.component.newexperience;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NewExperienceMainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
