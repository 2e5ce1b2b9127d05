/*
 * Reads and writes the login flag and the user id in the private "UserPref" shared-preferences
 * file, through one editor that is kept for the object's lifetime.
 */
package app.weltelio.webServices;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;
    int mode = Context.MODE_PRIVATE;

    public UserPrefs(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("UserPref", mode);
        editor = preferences.edit();
    }


    public void setLoggedIn() {
        editor.putBoolean("IsLoggedIn", true);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public void saveUserId(String id) {
        editor.putString("user_id", id);
        editor.commit();
    }

    public String getUserId() {
        // Returns the empty string when no id has been saved.
        return preferences.getString("user_id", "");
    }

    public void clearSession() {
        // Removes every key in the file, both the login flag and the user id.
        editor.clear();
        editor.commit();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("IsLoggedIn", false);
    }
}
