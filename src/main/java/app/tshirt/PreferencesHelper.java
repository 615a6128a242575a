/*
 * Stores and reads boolean flags in the private "TshirtDesign" SharedPreferences file, where mode
 * 0 is private.
 */
package app.tshirt;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
    Context context;
    SharedPreferences preferences;
    String prefsName = "TshirtDesign";

    public PreferencesHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("TshirtDesign", 0);
    }

    public void saveBoolean(String tag, boolean check) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tag, check);
        // commit writes to disk before returning.
        editor.commit();
    }

    public Boolean getBoolean(String tag) {
        // A key that was never saved reads as false.
        return preferences.getBoolean(tag, false);
    }
}
