package com.google.android.apps.camera.legacy.app.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ButtonEXP;
import com.ButtonFocusTracking;
import com.ButtonLDR;
import com.ButtonRLD;
import com.FixBSG;

/**
 * Stand-in for the host camera app's viewfinder activity, which loads the add-on; the host app is
 * not rebuilt. It hands itself to FixBSG, lays out the four add-on buttons hidden and, when the
 * viewfinder shows, lets each button's show setting decide whether it appears.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FixBSG.sContext = this;
        LinearLayout viewfinder = new LinearLayout(this);
        View[] buttons = {new ButtonEXP(this), new ButtonFocusTracking(this), new ButtonLDR(this), new ButtonRLD(this)};
        for (View button : buttons) {
            button.setVisibility(View.GONE);
            viewfinder.addView(button);
        }
        setContentView(viewfinder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ButtonEXP.getVisibility(View.VISIBLE);
        ButtonFocusTracking.getVisibility(View.VISIBLE);
        ButtonLDR.getVisibility(View.VISIBLE);
        ButtonRLD.getVisibility(View.VISIBLE);
    }
}
