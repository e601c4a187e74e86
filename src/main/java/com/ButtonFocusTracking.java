/*
 * A toggle button that keeps a two-state setting as a string-encoded integer in the default shared
 * preferences and shows a drawable chosen by that state and by the display rotation. Each
 * constructor runs init, which loads the stored state, draws the icon and registers the listeners.
 * A tap first flips and saves the state through the checked-change listener, and then the click
 * listener restarts the camera activity. The state and the last built instance are static, so
 * getVisibility and every instance see the same value. The context must be an Activity, because
 * rotation is read from its window manager.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.apps.camera.legacy.app.activity.main.CameraActivity;

public class ButtonFocusTracking extends ToggleButton {
    /**
     * Set by each init call to the newest instance; static getVisibility acts through it and
     * throws if no button has been built yet.
     */
    public static ButtonFocusTracking app;
    public Context appContext;

    /**
     * ToggleButton flips its checked state, firing appChangeListner, before this click listener
     * runs, so the new state has already been passed to apply when onRestart begins.
     */
    public OnClickListener appClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onRestart();
        }
    };

    public OnCheckedChangeListener appChangeListner = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // With two icon names the state alternates: 0 becomes 1 and 1 becomes 0.
            SelState = (SelState + 1) % Icon.length;
            setInt(prefString, SelState);
            UpdateUi(getContext());
        }
    };
    public static int SelState = 0;
    public static String[] Icon = ("abc_1_button_tracking_focus_off,abc_1_button_tracking_focus_on").split(",");
    public static String prefString = "pref_tracking_option_available_key";
    public  String[] IconOn;
    public  String[] IconOff;

    public ButtonFocusTracking(Context context) {
        super(context);
        init(context); }

    public ButtonFocusTracking(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context); }

    public ButtonFocusTracking(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context); }

    public ButtonFocusTracking(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context); }

    public static void getVisibility(int show_center_focus_tracking_view) {
        // A missing or zero flag leaves the current visibility unchanged.
        if(app.getInt("pref_show_focus_tracking_button_key")!=0){
            app.setVisibility(show_center_focus_tracking_view);
        }
    }

    // Picks the icon for the current display rotation (0..3)
    public void UpdateRotation(Context context, int rotation){
        String[] fa = (SelState!=0)? IconOn : IconOff;
        // For example, state 1 with rotation 1 selects abc_1_button_tracking_focus_90_on; a name
        // with no drawable gives id 0, which clears the background.
        int drawableResourceId = getResources().getIdentifier(fa[rotation], "drawable", context.getPackageName());
        setBackgroundResource(drawableResourceId);
        invalidate();}

    public void UpdateUi(Context context){
        // Uses only the unrotated names, so after a tap the rotated variant comes back at the next
        // rotation or configuration update.
        int drawableResourceId = getResources().getIdentifier(Icon[SelState], "drawable", context.getPackageName());
        setBackgroundResource(drawableResourceId);
        invalidate();}

    public int getInt(String item) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        // A missing key reads as 0; values are decimal strings written by setInt.
        return (!sp.contains(item)) ? 0 : Integer.parseInt(sp.getString(item, null));}

    public void init(Context context){
        app=this;
        appContext = context;
        SelState = getInt(prefString);

        // Builds the four rotation names for both states, as a tap without a restart changes the
        // state. Index 0..3 maps to 0, 90, 180 and 270 degrees.
        IconOff=("abc_1_button_tracking_focus_off,abc_1_button_tracking_focus_90_off,abc_1_button_tracking_focus_180_off,abc_1_button_tracking_focus_270_off").split(",");
        IconOn=("abc_1_button_tracking_focus_on,abc_1_button_tracking_focus_90_on,abc_1_button_tracking_focus_180_on,abc_1_button_tracking_focus_270_on").split(",");

        // This draws the unrotated icon first; the rotation-aware call at the end of init replaces
        // it.
        UpdateUi(context);
        setOnCheckedChangeListener(appChangeListner);
        setOnClickListener(appClickListener);
        WindowManager     mWindowManager = ((Activity) appContext).getWindowManager();
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        app.UpdateRotation(app.getContext(),rotation);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        WindowManager     mWindowManager = ((Activity) appContext).getWindowManager();
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        app.UpdateRotation(app.getContext(),rotation);
    }

    // Restarts the camera activity, unless HDR processing is still running
    public final void onRestart() {
        try {
            // A nonzero HDR counter takes the toast branch. Otherwise the new activity starts in a
            // fresh task that clears the old one, and System.exit then ends the current process.
            if(FixBSG.sHdr_process==0){
                Thread.sleep(500);
                Intent intent = new Intent(appContext, CameraActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                System.exit(0);}else {
                Toast toast = Toast.makeText(appContext, R.string.camera2_not_support_during_hdr, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // The toast's default view is cast to LinearLayout so that the icon can be
                // inserted before the text at index 0.
                LinearLayout ll = (LinearLayout) toast.getView();
                ImageView imageView = new ImageView(appContext);
                imageView.setImageResource(R.drawable.pref_camera2_api_off);
                ll.addView(imageView, 0);
                toast.show();}
        } catch (Throwable th) {
            // Checked exceptions, such as InterruptedException from the sleep, propagate unchanged
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    public void onRotationChanged(){
            WindowManager     mWindowManager = ((Activity) appContext).getWindowManager();
            int rotation = mWindowManager.getDefaultDisplay().getRotation();
            app.UpdateRotation(app.getContext(),rotation);
    }

    public void setInt(String item, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sp.edit();
        // Stored as a string so that getInt's parse reads it back; apply writes asynchronously.
        editor.putString(item, Integer.toString(value));
        editor.apply();
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no checked exception has to be
        // declared; the method never returns normally.
        throw (T) thrown;
    }
}
