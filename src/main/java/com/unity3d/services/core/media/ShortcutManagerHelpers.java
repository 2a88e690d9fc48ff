/*
 * Two static pass-throughs for pinned-shortcut support: a capability check and creation of the
 * result Intent for a given ShortcutInfo. Neither keeps any state.
 */
package com.unity3d.services.core.media;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public abstract class ShortcutManagerHelpers {
    public static boolean isRequestPinShortcutSupported(ShortcutManager shortcutManager) {
        return shortcutManager.isRequestPinShortcutSupported();
    }

    public static Intent createShortcutResultIntent(ShortcutManager shortcutManager, ShortcutInfo shortcutInfo) {
        return shortcutManager.createShortcutResultIntent(shortcutInfo);
    }
}
