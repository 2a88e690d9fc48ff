/*
 * Makes sure the app library holds a game, then launches it. When the library is empty it stages a
 * bundle directory, copies the data file and audio or data assets from the APK into it, reads the
 * WAD version and commits the entry under the staging handle. It then starts GameActivity with the
 * first entry's id and finishes. Any exception during import is only logged, so the launch step
 * still runs with whatever entries exist.
 */
package net.midaza.butterscotch.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import net.midaza.butterscotch.android.library.GameEntry
import net.midaza.butterscotch.android.library.GameLibrary

/**
 * Headless launcher: on first run extracts the bundled game into the app library, then
 * launches the first library entry in GameActivity.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val library = Libraries.loadGameLibrary(this.applicationContext)
        // Import happens only while the library has no entries, so later launches reuse the
        // committed entry and copy nothing.
        if (library.entries.isEmpty()) {
            try {
                val staged = library.beginStaging()
                val dst = staged.bundleDir
                dst.mkdirs()
                this.assets.open("game.droid").use { input ->
                    FileOutputStream(File(dst, "game.droid")).use { output -> input.copyTo(output) }
                }
                // Top-level .ogg and .dat assets and files under "ogg/" are all written flat into
                // the bundle directory, so a name present in both places ends up as the copy from
                // "ogg/", which is written later.
                val assetFiles = this.assets.list("") ?: emptyArray()
                for (f in assetFiles) {
                    if (f.endsWith(".ogg") || f.endsWith(".dat")) {
                        this.assets.open(f).use { input ->
                            FileOutputStream(File(dst, f)).use { output -> input.copyTo(output) }
                        }
                    }
                }
                val oggFiles = this.assets.list("ogg") ?: emptyArray()
                for (f in oggFiles) {
                    if (f.endsWith(".ogg")) {
                        this.assets.open("ogg/$f").use { input ->
                            FileOutputStream(File(dst, f)).use { output -> input.copyTo(output) }
                        }
                    }
                }
                // Falls back to WAD version 15 when the data file can't be read
                val wadVersion = try {
                    // use closes the light parser once the version is read; a null parser falls
                    // through to the same default as a thrown exception.
                    ParsedDataWin.parseLight(File(dst, "game.droid").absolutePath)?.use { it.wadVersion }
                } catch (_: Exception) { null } ?: 15
                library.commit(
                    staged,
                    name = "\u5feb\u4e50\u5c71\u51f6\u6740\u68482",
                    type = GameEntry.GameType.GameMakerStudio(wadVersion = wadVersion, dataWinName = "game.droid"),
                    runnerOs = GameEntry.RunnerOs.ANDROID,
                    hasAutoconfig = true, hasGamepadScheme = false, renameFolder = false,
                )
            } catch (e: Exception) { Log.e("RiskOfRain", "Auto-import failed", e) }
        }
        // If the import failed and the library is still empty, no game is started and the activity
        // simply finishes.
        val entry = library.entries.firstOrNull()
        if (entry != null) {
            startActivity(Intent(this, GameActivity::class.java).putExtra(GameActivity.EXTRA_GAME_ID, entry.id.toString()))
        }
        finish()
    }

    companion object {
        const val ACTION_LAUNCH_GAME = "net.midaza.butterscotch.android.action.LAUNCH_GAME"
    }
}
