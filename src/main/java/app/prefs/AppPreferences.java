/*
 * Reads and writes strings in the app's default shared preferences, fetching that store again on
 * every call rather than once at construction.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private SharedPreferences prefs;
    Context context;
    SharedPreferences.Editor editor;

    public AppPreferences(Context context){
        this.context = context;
    }

    public String getString(String key) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing key yields an empty string.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        editor = prefs.edit();

        editor.putString(key, value);

        // apply saves in the background and reports no failure.
        editor.apply();
    }
}
