/*
 * Builds a splash screen entirely in code: an icon, a title and a credit line in a pixel font
 * loaded from assets, and a button that opens a web page. A Handler on the main looper schedules
 * the hand-off to MainActivity, and onDestroy drops whatever that Handler still holds. The button
 * and the timer are independent, so leaving through the button does not stop the later launch.
 */
package net.midaza.butterscotch.android

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class SplashActivity : Activity() {
    /**
     * Tied to the main looper so the delayed runnable calls startActivity and finish on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded once and shared by all three text views; the font file must be present in the APK
        // assets.
        val pixelFont = Typeface.createFromAsset(assets, "PressStart2P-Regular.ttf")

        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#0A0008"))
            gravity = Gravity.CENTER
            // These paddings, the 300 by 300 icon size and the margins are raw pixels, not dp, so
            // their physical size changes with screen density.
            setPadding(64, 80, 64, 80)
        }

        // Icon
        layout.addView(ImageView(this).apply {
            setImageResource(R.mipmap.ic_launcher)
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = LinearLayout.LayoutParams(300, 300).apply {
                gravity = Gravity.CENTER
                bottomMargin = 48
            }
        })

        // Title
        layout.addView(TextView(this).apply {
            // The newline splits the title into two centred lines.
            text = "The Happyhills\nHomicide 2"
            setTextColor(Color.parseColor("#CC2222"))
            typeface = pixelFont
            // Text sizes use sp, so unlike the pixel paddings they follow the user's font-scale
            // setting.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = 20 }
        })

        // Credit
        layout.addView(TextView(this).apply {
            text = "Ported by sample_porter"
            setTextColor(Color.parseColor("#DD88CC"))
            typeface = pixelFont
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = 64 }
        })

        // Button
        layout.addView(Button(this).apply {
            text = "MORE PORTS"
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC2222"))
            typeface = pixelFont
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setPadding(48, 28, 48, 28)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            setOnClickListener {
                // Hands the page to whichever app handles ACTION_VIEW for an https Uri; the splash
                // stays in the back stack meanwhile.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://ports.example/more")))
            }
        })

        setContentView(layout)

        // After 3000 ms (3 s) this opens MainActivity and closes the splash. The callback is
        // cancelled only when the splash is destroyed, so it still fires if the user has left
        // through the button.
        handler.postDelayed({
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }, 3000)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, which here is
        // only the delayed launch.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
