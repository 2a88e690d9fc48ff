/*
 * Keeps the committed games in memory and in library.json together. load reads the file once,
 * beginStaging hands out a folder for an import in progress, and commit moves that folder into
 * games/ and rewrites library.json with the new entry. The in-memory list grows only after the
 * file is saved, so it always matches what a later load reads.
 */
package net.midaza.butterscotch.android.library

import java.io.File
import java.io.IOException
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * The games under root: committed bundles in games/, their entries in library.json, and
 * uncommitted imports in staging/, which is never read as entries.
 */
class GameLibrary private constructor(private val root: File, private val committed: MutableList<GameEntry>) {
    /**
     * A read-only view of the live list, so it also shows entries committed after it was taken.
     */
    val entries: List<GameEntry> get() = committed

    class Staged(val id: UUID, val bundleDir: File)

    /** Drops what an earlier, uncommitted import left and gives a new staging bundle. */
    fun beginStaging(): Staged {
        /**
         * Clearing all of staging/ means only one import can be staged at a time; the new folder
         * itself is not created here.
         */
        File(root, "staging").deleteRecursively()
        val id = UUID.randomUUID()
        return Staged(id, File(root, "staging/$id"))
    }

    /** Moves the staged bundle into games/ and saves it as an entry with the given values. */
    fun commit(
        staged: Staged,
        name: String,
        type: GameEntry.GameType,
        runnerOs: GameEntry.RunnerOs,
        hasAutoconfig: Boolean,
        hasGamepadScheme: Boolean,
        renameFolder: Boolean,
    ) {
        val games = File(root, "games").apply { mkdirs() }
        // With renameFolder the bundle folder takes the game's name, otherwise it keeps its id
        // name; only this folder name is saved, relative to games/.
        val bundleDir = File(games, if (renameFolder) name else staged.bundleDir.name)
        // Fails when games/ could not be made, for example if a plain file sits at that path.
        if (!staged.bundleDir.renameTo(bundleDir)) throw IOException("Cannot move ${staged.bundleDir} to $bundleDir")
        val entry = GameEntry(staged.id, name, type, runnerOs, hasAutoconfig, hasGamepadScheme, bundleDir)
        // Saving before adding keeps committed unchanged if the write throws.
        save(committed + entry)
        committed += entry
    }

    private fun save(all: List<GameEntry>) {
        val json = JSONArray()
        for (e in all) {
            val type = e.type as GameEntry.GameType.GameMakerStudio
            json.put(JSONObject()
                .put("id", e.id.toString()).put("name", e.name).put("folder", e.bundleDir.name)
                .put("wadVersion", type.wadVersion).put("dataWinName", type.dataWinName)
                .put("runnerOs", e.runnerOs.name)
                .put("hasAutoconfig", e.hasAutoconfig).put("hasGamepadScheme", e.hasGamepadScheme))
        }
        val tmp = File(root, "library.json.tmp")
        tmp.writeText(json.toString())
        // Writing a temporary file and renaming it over library.json keeps a half-written file
        // from replacing the saved list.
        if (!tmp.renameTo(File(root, "library.json"))) throw IOException("Cannot save the library")
    }

    companion object {
        fun load(root: File): GameLibrary {
            root.mkdirs()
            val file = File(root, "library.json")
            // A missing library.json gives an empty library; a missing key, a bad id or an unknown
            // runnerOs makes load throw.
            val json = if (file.exists()) JSONArray(file.readText()) else JSONArray()
            val entries = (0 until json.length()).map { i ->
                val o = json.getJSONObject(i)
                GameEntry(
                    UUID.fromString(o.getString("id")), o.getString("name"),
                    GameEntry.GameType.GameMakerStudio(o.getInt("wadVersion"), o.getString("dataWinName")),
                    GameEntry.RunnerOs.valueOf(o.getString("runnerOs")),
                    o.getBoolean("hasAutoconfig"), o.getBoolean("hasGamepadScheme"),
                    File(root, "games/" + o.getString("folder")),
                )
            }
            return GameLibrary(root, entries.toMutableList())
        }
    }
}
