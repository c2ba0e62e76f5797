/*
 * Entry screen that, once the base onCreate has run, fills the whole window with the activity_main
 * layout.
 */
package com.elvevan.optimal.component.appprogram.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvevan.optimal.component.appprogram.R;

/**
 * 主 Activity
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
