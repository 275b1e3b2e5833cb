/*
 * Shakes a view sideways between +10 and −10 px, 20 ms per pass. REVERSE mode with two repeats
 * gives three alternating passes.
 */
package app.system

import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation

fun View.shakeView(view: View) {
    val translateAnimation =
        TranslateAnimation(10f, -10f, 0f, 0f).apply {
            interpolator = OvershootInterpolator()
            duration = 20
            repeatCount = 2
            repeatMode = Animation.REVERSE
        }
    view.startAnimation(translateAnimation)
}
