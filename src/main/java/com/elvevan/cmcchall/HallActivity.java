/*
 * Hosts the hall screen and sends the back button to its embedded web page first. onCreate
 * inflates the layout and finds the HallFragment declared in it. onBackPressed steps back in the
 * fragment's web history and only falls through to the default back behaviour when it cannot, or
 * the fragment is absent.
 */
package com.elvevan.cmcchall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.elvevan.cmcchall.fragment.HallFragment;

public class HallActivity extends AppCompatActivity {

    public HallFragment hallFragment;

    @Override
    public void onBackPressed() {

        if (hallFragment != null && hallFragment.canGoBackWeb()) {
            hallFragment.goBackWeb();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall);
        FragmentManager fragmentManager = getSupportFragmentManager();
        hallFragment = (HallFragment) fragmentManager.findFragmentById(R.id.fragment_hall);
    }
}
