/*
 * Walks the app as a user would, twice in one test. Each pass resolves the launcher activity from
 * the manifest and opens it, then moves the clock 3 seconds so the splash starts the next
 * activity. It opens that activity, prints the library read from disk, and opens whatever that
 * activity started in turn. Nothing is asserted; the output is the printed screens and library
 * entries.
 */
package net.midaza.butterscotch.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start in Robolectric, its host here (README): opens the manifest's launcher activity
 * twice, as two starts of the app, and prints each screen and the library on the way.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Prints the view tree depth first, two more spaces per level; text views show their text, and
     * image views whether a drawable is set.
     */
    private fun show(view: View, indent: String = "  ") {
        val what = when (view) {
            is TextView -> "\"${view.text}\""
            is ImageView -> if (view.drawable != null) "icon shown" else "no icon"
            else -> ""
        }
        println("$indent${view.javaClass.simpleName} $what")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }

    private fun open(intent: Intent): Activity {
        // The activity class is loaded from the intent's component name, so any started intent can
        // be opened the same way.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished)" else ""}")
        show(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!)
        return activity
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolving through the package manager means the walk follows whatever activity the
        // manifest marks as launcher.
        val info = app.packageManager!!.resolveActivity(launcher, 0)!!.activityInfo!!
        for (start in 1..2) {
            println("#### Start $start, library before: ${Libraries.loadGameLibrary(app).entries.size} entries")
            val splash = open(launcher.setClassName(app, info.name))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val main = open(shadowOf(splash).nextStartedActivity)
            for (e in Libraries.loadGameLibrary(app).entries) {
                println("library entry ${e.id}: ${e.name} ${e.type} ${e.runnerOs} autoconfig=${e.hasAutoconfig} gamepad=${e.hasGamepadScheme}")
                println("  bundle ${e.bundleDir}: ${e.bundleDir.list()?.joinToString()}")
            }
            // Nothing is opened when main started no activity, as after a failed import.
            shadowOf(main).nextStartedActivity?.let { open(it) }
        }
    }
}
