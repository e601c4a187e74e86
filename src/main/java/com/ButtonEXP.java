/*
 * A toggle button that cycles a saved exposure state through the entries of Icon, storing it as a
 * string under pref_exposure_key and showing the matching drawable as its background. SelState and
 * app are static, so the last constructed button and its state are shared by every instance and by
 * getVisibility. A long press opens the exposure preference screen.
 */
package com;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

public class ButtonEXP extends ToggleButton {
    public static String prefString = "pref_exposure_key";
    public static String[] Icon = "pref_exp_off,pref_exp_on".split(",");

    public static int SelState = 0;
    public static ButtonEXP app;
    public Context appContext;

    public ButtonEXP(Context context) {
        super(context);
        init(context);
    }
    public ButtonEXP(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public ButtonEXP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public ButtonEXP(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public static void getVisibility(int Visibility) {
        // Needs a constructed button, since it reads app. When pref_show_exp_button_key is 0 or
        // unset, the call does nothing.
        if (app.getInt("pref_show_exp_button_key") != 0) {app.setVisibility(Visibility);}
    }

    public int getInt(String key) {
        SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(appContext);
        // A missing key yields 0; a stored value that is not an integer string makes parseInt
        // throw.
        if (!myPref.contains(key)) {
            return 0;
        }
        return Integer.parseInt(myPref.getString(key, null));
    }

    public void setInt(String key, int val) {
        SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor prefEdit = myPref.edit();
        prefEdit.putString(key, Integer.toString(val));
        prefEdit.apply();
    }

    public void UpdateUi(Context con) {
        // SelState must be 0 or 1 here, because Icon holds two names.
        this.setBackgroundResource(getResources().getIdentifier(Icon[SelState], "drawable", con.getPackageName()));
        this.invalidate();
    }

    public void init(Context con) {
        // appContext is set before getInt, which reads preferences through it. The listener fields
        // are already set, because field initializers run before the constructor body.
        app = this;
        appContext = con;
        SelState = getInt(prefString);
        UpdateUi(con);
        setOnCheckedChangeListener(appChangeListner);
        setOnLongClickListener(appLongClickListener);
    }

    public OnCheckedChangeListener appChangeListner =
            new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignores isChecked and alternates the state: 0 becomes 1, and 1 becomes (2 %
                    // 2) = 0.
                    SelState = (SelState + 1) % Icon.length;
                    setInt(prefString, SelState); //save new state to pref
                    UpdateUi(getContext());
                }
            };
    public OnLongClickListener appLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            FixBSG pref = new FixBSG();
            pref.OpenPreference("screen_exposure_key");
            // Returning true consumes the long press.
            return true;
        }
    };
}
