/*
 * Activity that only inflates R.layout.activity_main when created and keeps no state of its own.
 */
package com.elvevan.optimal.component.gamecategory;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
