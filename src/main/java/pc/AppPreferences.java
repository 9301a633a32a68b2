/*
 * Reads boolean settings by key from the context's default shared preferences, which are looked up
 * once in the constructor and then held for the object's whole life.
 */
package pc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default SharedPreferences.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Returns false when the key is unset. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
