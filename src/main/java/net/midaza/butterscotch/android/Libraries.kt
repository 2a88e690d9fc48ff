/*
 * Gives every caller the same library root under filesDir, so activities and tests all see one
 * library.json and one games folder.
 */
package net.midaza.butterscotch.android

import android.content.Context
import java.io.File
import net.midaza.butterscotch.android.library.GameLibrary

object Libraries {
    /** Reads the game library kept in the app's files folder, so its entries last across starts. */
    fun loadGameLibrary(context: Context): GameLibrary = GameLibrary.load(File(context.filesDir, "library"))
}
