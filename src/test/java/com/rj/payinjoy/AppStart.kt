/*
 * Starts the home screen under Robolectric and waits until the balance arrives from the server. It
 * then prints every visible text on screen and saves a PNG of the whole window.
 */
package com.rj.payinjoy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rj.payinjoy.ui.main.MainActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start (README): the home under Robolectric, its visible texts printed, a screenshot saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val home = start<MainActivity>()
        // The balance loads asynchronously, so the screen is only complete once the balance is
        // non-empty. ifEmpty turns empty text into null so that waitFor keeps polling.
        waitFor { home.findViewById<TextView>(R.id.tvBalance).text.ifEmpty { null } }
        val root = home.window.decorView
        println("== Home screen")
        printTexts(root)
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/home.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: target/home.png")
    }

    private fun printTexts(view: View) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) {
            // Prints what the user sees: a transformation such as the balance mask is applied
            // instead of printing the raw text.
            val shown = view.transformationMethod?.getTransformation(view.text, view) ?: view.text
            // Copying the characters one by one turns the transformed CharSequence into a plain
            // String.
            println(String(CharArray(shown.length) { shown[it] }))
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
