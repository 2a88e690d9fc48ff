/*
 * An immutable game record whose data-class equality compares every field, bundle folder included.
 */
package net.midaza.butterscotch.android.library

import java.io.File
import java.util.UUID

/**
 * One committed game of the library; bundleDir is the folder that holds its files.
 */
data class GameEntry(
    val id: UUID,
    val name: String,
    val type: GameType,
    val runnerOs: RunnerOs,
    val hasAutoconfig: Boolean,
    val hasGamepadScheme: Boolean,
    val bundleDir: File,
) {
    /**
     * GameMakerStudio is the only kind, so casts to it elsewhere cannot fail.
     */
    sealed class GameType {
        data class GameMakerStudio(val wadVersion: Int, val dataWinName: String) : GameType()
    }

    enum class RunnerOs { ANDROID }
}
