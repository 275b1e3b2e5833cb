package app.date

import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.NumberPicker

/**
 * Styling of the NumberPicker wheels in the picker dialogs: the size of the numbers, the wheel
 * background, and no selection divider. Text size and divider height can only be set from
 * Android 10 (API 29) on; older systems keep their defaults for them.
 */
object DialogStyler {

    /** Size of the numbers, in pixels. */
    @JvmStatic
    fun setTextSize(picker: NumberPicker, size: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.textSize = size
        }
    }

    /** Background of the wheel, e.g. transparent. */
    @JvmStatic
    fun setWheelBackground(picker: NumberPicker, drawable: Drawable) {
        picker.background = drawable
    }

    /** Hides the lines above and below the selected value and redraws the wheel. */
    @JvmStatic
    fun hideDivider(picker: NumberPicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.selectionDividerHeight = 0
        }
        picker.invalidate()
    }
}
