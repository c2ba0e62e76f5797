/*
 * Wraps a single FloatMenuBall, sized from a dimension resource. Each tap on it builds and shows a
 * new menu dialog. Choosing an item either sends a quality level's name to the SdkBridge through
 * setToken or triggers the host activity's back press. The dialog's show and dismiss listeners
 * receive this view, and release dismisses an open menu and drops the bridge.
 */
package com.elvevan.optimal.component.gamecategory.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elvevan.optimal.component.gamecategory.R;
import com.yd.elvetia.gameboxlib.SdkBridge;

import elvetia.gamebox.PlaySdkManager;

/**
 * The cloud game's floating menu: a draggable ball over the game; a tap opens the menu, which
 * switches the picture quality of the game's session or leaves the game. The ball is hidden while
 * the menu shows.
 */
public class FloatMenuView extends FrameLayout {
    public final FloatMenuBall contentView;
    /**
     * Set by setDeviceControl and cleared by release. While it is null, choosing a quality does
     * nothing.
     */
    public SdkBridge deviceControl;
    /**
     * Holds only the dialog from the latest showMenu call, so release dismisses just that one.
     */
    public AlertDialog menuDialog;

    public FloatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentView = new FloatMenuBall(context);
        int size = getResources().getDimensionPixelSize(R.dimen.game_float_menu_size);
        addView(contentView, new LayoutParams(size, size));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    /**
     * Hands out the ball view itself, not a copy.
     */
    public static View getContentViewOf(FloatMenuView view) {
        return view.contentView;
    }

    public void setDeviceControl(SdkBridge deviceControl) {
        this.deviceControl = deviceControl;
    }

    /** Items: the picture qualities in GradeLevel order, then "leave the game". */
    public final void showMenu() {
        String[] items = getResources().getStringArray(R.array.game_float_menu_items);
        menuDialog = new AlertDialog.Builder(getContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An item index k below the number of GradeLevel values picks the k-th
                        // level in declaration order, since values() follows that order. Any later
                        // index leaves the game. The string array must therefore list the levels
                        // first, in the same order, or labels and levels won't match.
                        if (which < PlaySdkManager.GradeLevel.values().length) {
                            if (deviceControl != null) {
                                // Passes the enum constant's name, not its position.
                                deviceControl.setToken(PlaySdkManager.GradeLevel.values()[which].name());
                            }
                        } else {
                            ((Activity) getContext()).onBackPressed();
                        }
                    }
                })
                .create();
        menuDialog.setOnShowListener(new FloatMenuShowListener(this));
        menuDialog.setOnDismissListener(new FloatMenuDismissListener(this));
        menuDialog.show();
    }

    public void release() {
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        deviceControl = null;
    }
}
