/*
 * Static pass-throughs to the platform ShortcutManager. Each method takes the manager as its first
 * argument, forwards the other arguments unchanged and returns whatever the platform returns. No
 * state is kept between calls, so the caller owns the manager instance. castToShortcutManager lets
 * code that holds only an Object reach the other methods.
 */
package com.unity3d.services.core.media;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is abstract and has only static members, so it is used through its name and is never
 * instantiated directly.
 */
public abstract class ShortcutManagerAccessors {
    /**
     * Every method here dereferences the manager directly, so passing null throws a
     * NullPointerException at the forwarding call.
     */
    public static void removeAllDynamicShortcuts(ShortcutManager shortcutManager) {
        shortcutManager.removeAllDynamicShortcuts();
    }

    public static void reportShortcutUsed(ShortcutManager shortcutManager, @NonNull String shortcutId) {
        shortcutManager.reportShortcutUsed(shortcutId);
    }

    public static void enableShortcuts(ShortcutManager shortcutManager, @NonNull ArrayList<String> shortcutIds) {
        shortcutManager.enableShortcuts(shortcutIds);
    }

    public static void removeDynamicShortcuts(ShortcutManager shortcutManager, @NonNull List<String> shortcutIds) {
        shortcutManager.removeDynamicShortcuts(shortcutIds);
    }

    public static void disableShortcuts(ShortcutManager shortcutManager, @NonNull List<String> shortcutIds, CharSequence disabledMessage) {
        shortcutManager.disableShortcuts(shortcutIds, disabledMessage);
    }

    /**
     * This is true while the platform is throttling the app's shortcut updates. In that state, the
     * boolean-returning set, add and update calls report false.
     */
    public static boolean isRateLimitingActive(ShortcutManager shortcutManager) {
        return shortcutManager.isRateLimitingActive();
    }

    /**
     * The platform result is passed back unchanged. False means the list was not applied, for
     * example because rate limiting is active.
     */
    public static boolean setDynamicShortcuts(ShortcutManager shortcutManager, @NonNull ArrayList<ShortcutInfo> shortcutInfoList) {
        return shortcutManager.setDynamicShortcuts(shortcutInfoList);
    }

    public static int getMaxShortcutCountPerActivity(ShortcutManager shortcutManager) {
        return shortcutManager.getMaxShortcutCountPerActivity();
    }

    public static List<ShortcutInfo> getPinnedShortcuts(ShortcutManager shortcutManager) {
        return shortcutManager.getPinnedShortcuts();
    }

    /**
     * This overload and the next differ only in parameter type. An argument typed as ArrayList
     * selects the boolean version, and one typed as List selects this void version, which drops
     * the platform result.
     */
    public static void addDynamicShortcuts(ShortcutManager shortcutManager, @NonNull List<ShortcutInfo> shortcutInfoList) {
        shortcutManager.addDynamicShortcuts(shortcutInfoList);
    }

    /**
     * This is chosen for ArrayList arguments and returns the platform's success flag.
     */
    public static boolean addDynamicShortcuts(ShortcutManager shortcutManager, @NonNull ArrayList<ShortcutInfo> shortcutInfoList) {
        return shortcutManager.addDynamicShortcuts(shortcutInfoList);
    }

    public static List<ShortcutInfo> getDynamicShortcuts(ShortcutManager shortcutManager) {
        return shortcutManager.getDynamicShortcuts();
    }

    /**
     * Reports the maximum icon width in pixels that the platform accepts for shortcut icons.
     * getIconMaxHeight gives the matching height.
     */
    public static int getIconMaxWidth(ShortcutManager shortcutManager) {
        return shortcutManager.getIconMaxWidth();
    }

    public static boolean updateShortcuts(ShortcutManager shortcutManager, @NonNull ArrayList<ShortcutInfo> updates) {
        return shortcutManager.updateShortcuts(updates);
    }

    public static List<ShortcutInfo> getManifestShortcuts(ShortcutManager shortcutManager) {
        return shortcutManager.getManifestShortcuts();
    }

    /**
     * Returns the class literal, which can serve as the type key for
     * Context.getSystemService(Class).
     */
    public static Class<? extends ShortcutManager> getShortcutManagerClass() {
        return ShortcutManager.class;
    }

    public static int getIconMaxHeight(ShortcutManager shortcutManager) {
        return shortcutManager.getIconMaxHeight();
    }

    /**
     * This is an unchecked cast. A non-ShortcutManager object throws ClassCastException, and null
     * passes through as null.
     */
    public static ShortcutManager castToShortcutManager(Object object) {
        return (ShortcutManager)object;
    }
}
