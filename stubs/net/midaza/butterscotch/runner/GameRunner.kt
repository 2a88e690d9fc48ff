package net.midaza.butterscotch.runner

import android.app.Activity
import android.widget.TextView
import java.io.File

/**
 * Stand-in for the GameMaker game runner (the engine), which is not part of this project: it
 * runs no game, it only shows which data file it was handed, its size and its WAD version.
 */
object GameRunner {
    fun run(activity: Activity, dataFile: File, wadVersion: Int) {
        activity.setContentView(TextView(activity).apply {
            text = "Running ${dataFile.name} (${dataFile.length()} bytes, WAD version $wadVersion)\n${dataFile.absolutePath}"
        })
    }
}
