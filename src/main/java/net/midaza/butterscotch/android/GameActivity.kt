/*
 * Turns a launch intent into a game run by looking the id up in the on-disk library, then handing
 * the entry's data file and WAD version to GameRunner.
 */
package net.midaza.butterscotch.android

import android.app.Activity
import android.os.Bundle
import java.io.File
import net.midaza.butterscotch.android.library.GameEntry
import net.midaza.butterscotch.runner.GameRunner

/**
 * Runs the library entry named by EXTRA_GAME_ID; a missing or unknown id closes the activity.
 */
class GameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val id = intent.getStringExtra(EXTRA_GAME_ID)
        // The library is read from disk again on every create, and ids are compared as UUID
        // strings, so a null extra never matches.
        val entry = Libraries.loadGameLibrary(this.applicationContext).entries.firstOrNull { it.id.toString() == id }
        if (entry == null) {
            finish()
            return
        }
        // The cast cannot fail while GameMakerStudio is the only GameType.
        val type = entry.type as GameEntry.GameType.GameMakerStudio
        GameRunner.run(this, File(entry.bundleDir, type.dataWinName), type.wadVersion)
    }

    companion object {
        const val EXTRA_GAME_ID = "net.midaza.butterscotch.android.EXTRA_GAME_ID"
    }
}
