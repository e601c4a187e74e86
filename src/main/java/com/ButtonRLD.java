/*
 * A toggle button that keeps a two-state setting under rld_key in the default shared preferences
 * and shows the matching drawable. Each constructor runs init, which loads the state, draws the
 * icon and registers the listeners. A tap flips and saves the state through the checked-change
 * listener and then calls FixBSG.onRestart. A long press calls FixBSG's OpenPreference with
 * lib_group_key. The state and the last built instance are static, so they are shared by all
 * instances and by getVisibility.
 */
package com;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

public class ButtonRLD extends ToggleButton {
    public static ButtonRLD app;
    public Context appContext;

    public OnCheckedChangeListener appChangeListner = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // With two icon names the state alternates 0, 1, 0.
            SelState = (SelState + 1) % Icon.length;
            setInt(prefString, SelState);
            UpdateUi(getContext());
        }
    };

    public OnClickListener appClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            FixBSG.onRestart();
        }
    };
    public OnLongClickListener appLongClickListener;

    public ButtonRLD(Context context) {
        super(context);
        init(context);
        // The first init call registered a null long-click listener because this field was still
        // unset; the second init below registers this one and reloads the state.
        this.appLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new FixBSG().OpenPreference("lib_group_key");
                // Returning true consumes the long press, so releasing the button does not also
                // toggle it or run the click listener.
                return true;
            }
        };
        init(context);
    }

    public ButtonRLD(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        this.appLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new FixBSG().OpenPreference("lib_group_key");
                return true;
            }
        };
        init(context);
    }

    public ButtonRLD(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        this.appLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new FixBSG().OpenPreference("lib_group_key");
                return true;
            }
        };
        init(context);
    }

    public ButtonRLD(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        this.appLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new FixBSG().OpenPreference("lib_group_key");
                return true;
            }
        };
        init(context);
    }

    public static void getVisibility(int visibility) {
        // Only a nonzero pref_non_restart_aux_key applies the visibility; a missing or zero value
        // leaves it unchanged.
        if(app.getInt("pref_non_restart_aux_key")!=0){
            app.setVisibility(visibility);
        }
    }

    public void UpdateUi(Context context) {
        // A name with no matching drawable gives id 0, which removes the background.
        int drawableResourceId = getResources().getIdentifier(Icon[SelState], "drawable", context.getPackageName());
        setBackgroundResource(drawableResourceId);
        invalidate();
    }

    public int getInt(String item) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        // A missing key reads as 0; stored values are decimal strings written by setInt.
        return !sp.contains(item) ? 0 : Integer.parseInt(sp.getString(item, null));
    }

    public void init(Context context) {
        app=this;
        appContext = context;
        SelState = getInt(prefString);
        UpdateUi(context);
        setOnCheckedChangeListener(appChangeListner);
        setOnClickListener(appClickListener);
        setOnLongClickListener(appLongClickListener);
    }

    public void setInt(String item, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(item, Integer.toString(value));
        editor.apply();
    }

    public void setString(String item, String str) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(item, str);
        editor.apply();
    }

    /**
     * Static, so it is shared by every instance; it also serves as the index into Icon.
     */
    public static int SelState = 0;
    public static String prefString = "rld_key";
    public static String[] Icon = "pref_rld_off,pref_rld_on".split(",");
}
