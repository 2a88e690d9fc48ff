/*
 * Checks the app's start-up path under Robolectric: the splash screen and its timer, the
 * first-launch import of the bundled game into the library, what later launches do, and the
 * hand-off to GameActivity and the runner. Each test expects to begin with no library, so all
 * library state comes from the launches made in that test.
 */
package net.midaza.butterscotch.android

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import java.time.Duration
import net.midaza.butterscotch.android.library.GameEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs MainActivity up to resumed. It must finish at once, and the intent it started is
     * returned, or null if it started none.
     */
    private fun launchMain(): Intent? {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun splashShowsIconTextsAndButtonInTheAssetFontThenOpensMainAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash content is expected to be one LinearLayout holding icon, title, credit line
        // and button, in that order.
        val layout = splash.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        assertNotNull((layout.getChildAt(0) as ImageView).drawable)
        val title = layout.getChildAt(1) as TextView
        val credit = layout.getChildAt(2) as TextView
        val button = layout.getChildAt(3) as Button
        assertEquals("The Happyhills\nHomicide 2", title.text.toString())
        assertEquals("Ported by sample_porter", credit.text.toString())
        assertEquals("MORE PORTS", button.text.toString())
        // The three texts must share one typeface object that is not the default one.
        assertNotSame(Typeface.DEFAULT, title.typeface)
        assertSame(title.typeface, credit.typeface)
        assertSame(title.typeface, button.typeface)

        // The button is expected to start an ACTION_VIEW intent for a web page.
        button.performClick()
        val view = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://ports.example/more", view.dataString)

        // The main looper's clock is moved by hand: at 2.9 s nothing has started, and at exactly 3
        // s MainActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashLeftOrRecreatedWithinThreeSecondsOpensMainOnlyOnce() {
        // One splash is destroyed before its timer ends and another is recreated, which replaces
        // its instance. After 3 s exactly one MainActivity start may be recorded, so neither a
        // destroyed nor a replaced splash may start it again.
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        Robolectric.buildActivity(SplashActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun firstLaunchImportsTheBundledGameAsOneEntry() {
        // The first launch on an empty library is expected to import the game shipped in assets as
        // game.droid.
        launchMain()
        val entries = Libraries.loadGameLibrary(app).entries
        assertEquals(1, entries.size)
        val entry = entries[0]
        assertEquals("\u5feb\u4e50\u5c71\u51f6\u6740\u68482", entry.name)
        assertEquals(GameEntry.GameType.GameMakerStudio(17, "game.droid"), entry.type)
        assertEquals(GameEntry.RunnerOs.ANDROID, entry.runnerOs)
        assertTrue(entry.hasAutoconfig)
        assertFalse(entry.hasGamepadScheme)
        val shipped = app.assets!!.open("game.droid").use { it.readBytes() }
        // The bundle must hold a byte-for-byte copy of the shipped asset.
        assertTrue(shipped.contentEquals(File(entry.bundleDir, "game.droid").readBytes()))
    }

    @Test
    fun failedImportCommitsNothingAndTheNextLaunchTriesAgain() {
        // A file where the games folder belongs makes commit fail after the bundle was staged.
        val games = File(app.filesDir!!, "library/games").apply { parentFile!!.mkdirs(); writeText("") }
        // Main still finishes but starts nothing, and no entry is saved.
        assertNull(launchMain())
        assertTrue(Libraries.loadGameLibrary(app).entries.isEmpty())

        // With the blocking file gone, the next launch must import again and start the game.
        games.delete()
        assertNotNull(launchMain())
        assertEquals(1, Libraries.loadGameLibrary(app).entries.size)
    }

    @Test
    fun secondLaunchKeepsTheEntryAndImportsNothing() {
        launchMain()
        val first = Libraries.loadGameLibrary(app).entries.single()
        // A second launch must start the same entry without copying again: an equal entry list and
        // a single folder in games/.
        val launch = launchMain()!!
        assertEquals(listOf(first), Libraries.loadGameLibrary(app).entries)
        assertEquals(1, File(app.filesDir!!, "library/games").list()!!.size)
        assertEquals(first.id.toString(), launch.getStringExtra(GameActivity.EXTRA_GAME_ID))
    }

    @Test
    fun mainLaunchesTheFirstEntryInGameActivityWhichHandsItsFileToTheRunner() {
        val launch = launchMain()!!
        assertEquals(GameActivity::class.java.name, launch.component!!.className)
        // The intent Main started is fed to GameActivity, which must stay open and show the
        // runner's text naming the data file, its size and its WAD version.
        val game = Robolectric.buildActivity(GameActivity::class.java, launch).setup().get()
        assertFalse(game.isFinishing)
        val shown = (game.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString()
        assertTrue(shown, shown.startsWith("Running game.droid (20 bytes, WAD version 17)"))

        // An id that matches no entry must make GameActivity finish.
        val unknown = Intent(app, GameActivity::class.java).putExtra(GameActivity.EXTRA_GAME_ID, "00000000-0000-0000-0000-000000000000")
        assertTrue(Robolectric.buildActivity(GameActivity::class.java, unknown).setup().get().isFinishing)

        // MainActivity is expected to answer its own ACTION_LAUNCH_GAME action through the
        // manifest.
        val answer = app.packageManager!!.resolveActivity(Intent(MainActivity.ACTION_LAUNCH_GAME), 0)!!
        assertEquals(MainActivity::class.java.name, answer.activityInfo!!.name)
    }

    @Test
    fun parseLightReadsTheWadVersionFromGen8OrGivesNull() {
        // Writes the given values as bytes to a temporary file and returns its path; toByte wraps
        // 200 into one byte, which parseLight reads back unsigned.
        fun file(vararg bytes: Int) = File.createTempFile("data", ".win").apply { writeBytes(ByteArray(bytes.size) { bytes[it].toByte() }) }.path
        // FORM length 22 covers the 10-byte OPTN chunk, a header plus 2 bytes, and the 12-byte
        // GEN8 chunk. OPTN is passed over by its length, and GEN8 gives its second byte, 200.
        val form = file(
            'F'.code, 'O'.code, 'R'.code, 'M'.code, 22, 0, 0, 0,
            'O'.code, 'P'.code, 'T'.code, 'N'.code, 2, 0, 0, 0, 9, 9,
            'G'.code, 'E'.code, 'N'.code, '8'.code, 4, 0, 0, 0, 1, 200, 0, 0,
        )
        assertEquals(200, ParsedDataWin.parseLight(form)!!.use { it.wadVersion })
        // A file that does not start with FORM gives null.
        assertNull(ParsedDataWin.parseLight(file('R'.code, 'I'.code, 'F'.code, 'F'.code, 0, 0, 0, 0)))
        // FORM length 0 sets the end at 8, leaving no room for a chunk header, so the loop never
        // runs and the result is null.
        assertNull(ParsedDataWin.parseLight(file('F'.code, 'O'.code, 'R'.code, 'M'.code, 0, 0, 0, 0)))
    }
}
