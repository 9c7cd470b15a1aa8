/*
 * Keeps one contact's profile data (id, photo, name and last chat id) in a private
 * SharedPreferences file named after the string given to the constructor, so each instance reads
 * and writes only that file. One editor is created in the constructor and reused by every write
 * method. Writes use commit, which saves synchronously, so the read-back that follows sees the new
 * value. newPhoto seeds an empty photo and name, after which containProfile reports true for that
 * file.
 */
package br.com.lorbelor.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class create a session photo for the chat
 */
public class ChatPhotosSession {
    public static final String KEY_ID = "id";
    public static final String KEY_PHOTO = "PHOTO";
    public static final String KEY_NAME = "name";
    public static final String KEY_CHAT_ID = "chatid";
    private String PREF_ID = "";
    // Shared Preferences
    private SharedPreferences preferences;
    // Editor for Shared preferences
    private SharedPreferences.Editor editor;
    // Context
    private Context context;
    private int PRIVATE_MODE;

    /**
     * Constructor
     *
     * @param context
     * @param username
     */
    public ChatPhotosSession(final Context context, final String username) {
        this.PREF_ID = username;
        this.PRIVATE_MODE = Context.MODE_PRIVATE;
        this.context = context;
        // Two instances built with the same string open the same file and see each other's writes.
        preferences = this.context.getSharedPreferences(PREF_ID, PRIVATE_MODE);
        editor = preferences.edit();
        editor.apply();
    }

    /**
     * Create an empty profile entry
     */
    public void newPhoto(final String ID) {
        editor.putString(KEY_ID, ID);
        editor.putString(KEY_PHOTO, "");
        editor.putString(KEY_NAME, "");
        editor.commit();
    }

    /**
     * The argument is not consulted; the answer depends only on whether KEY_ID exists in the file
     * chosen at construction.
     */
    public boolean containProfile(final String ID) {
        return preferences.contains(KEY_ID);
    }

    /**
     * Get stored session data
     */
    public String getPhoto() {
        return preferences.getString(KEY_PHOTO, null);
    }

    public String getName() {
        return preferences.getString(KEY_NAME, null);
    }

    /**
     * Update Photo
     */
    public String updatePhoto(final String PHOTO) {
        editor.putString(KEY_PHOTO, PHOTO);
        editor.commit();
        return preferences.getString(KEY_PHOTO, null);
    }

    /**
     * Update Name
     */
    public String updateName(final String NAME) {
        editor.putString(KEY_NAME, NAME);
        editor.commit();
        return preferences.getString(KEY_NAME, null);
    }

    /**
     * Update Last ID
     */
    public String updateID(final String ID) {
        editor.putString(KEY_CHAT_ID, ID);
        editor.commit();
        return preferences.getString(KEY_CHAT_ID, null);
    }

    /**
     * Get Last ID
     */
    public String getLastid() {
        String ID = null;

        // The first call finds no key, stores an empty string and returns null; later calls return
        // that empty string instead of null.
        if (preferences.contains(KEY_CHAT_ID))
            ID = preferences.getString(KEY_CHAT_ID, null);
        else {
            editor.putString(KEY_CHAT_ID, "");
            editor.commit();
        }

        return ID;
    }

    /**
     * Clear SharedPreferences
     */
    public void delete() {
        // Removes every key in this contact's file, so containProfile returns false afterwards.
        editor.clear();
        editor.commit();
    }


}
