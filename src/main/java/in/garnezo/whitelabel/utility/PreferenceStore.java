/*
 * Wraps one named private SharedPreferences file with a single shared Editor. Every write calls
 * commit, so the change is saved synchronously before the method returns. For absent keys, reads
 * return false for booleans, 1 for ints and null for strings.
 */
package in.garnezo.whitelabel.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public PreferenceStore(Context context, String prefname) {
        this.prefs = context.getSharedPreferences(
                prefname, Context.MODE_PRIVATE
        );
        this.editor = prefs.edit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        // An absent key yields 1, not 0.
        return prefs.getInt(key, 1);
    }

    public String getString(String str) {
        return this.prefs.getString(str, null);
    }

    public void remove(String key) {
        editor.remove(key).commit();
    }

    /**
     * Returns the result of commit, which is true when the cleared file was written.
     */
    public boolean clear() {
        return editor.clear().commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int val) {
        editor.putInt(key, val);
        editor.commit();
    }

    public Boolean contains(String key) {
        return prefs.contains(key);
    }

}
