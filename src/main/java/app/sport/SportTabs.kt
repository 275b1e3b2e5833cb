/*
 * Loads three localized tab titles into the shared `tabTitles` array, measures the combined text
 * width of a title set, and inflates one tab view per index. `loadTabTitles` must run before
 * `createTabView`, because `createTabView` reads the shared array and not a parameter.
 */
package app.sport

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.renrolin.aqfit.R

object SportTabs {

    /**
     * Shared state. It stays empty until `loadTabTitles` fills it, so `createTabView` fails on any
     * index before then.
     */
    var tabTitles: Array<String> = emptyArray()

    fun measureTabsWidth(
        tabTitles: Array<String>,
        textSize: Float,
    ): Int {
        val paint =
            Paint().apply {
                this.textSize = textSize
            }
        var width = 0
        val bounds = Rect()
        // Reads the `tabTitles` parameter, not the shared field. It adds only the ink-bound width
        // of each title, with no padding or gaps, so an empty array returns 0.
        for (title in tabTitles) {
            paint.getTextBounds(title, 0, title.length, bounds)
            width += bounds.width()
        }
        return width
    }

    fun loadTabTitles(context: Context): Array<String> {
        tabTitles =
            arrayOf(
                context.getString(R.string.sport_outdoor_running),
                context.getString(R.string.sport_outdoor_walk),
                context.getString(R.string.sport_outdoor_cycling),
            )
        return tabTitles
    }

    fun createTabView(
        context: Context,
        index: Int,
    ): View {
        val tabView = LayoutInflater.from(context).inflate(R.layout.tabview_layout, null)
        val textView = tabView.findViewById<TextView>(R.id.tabview_title)
        // After `loadTabTitles`, `index` must be 0 to 2. Any other value throws
        // `ArrayIndexOutOfBoundsException`.
        textView.text = tabTitles[index]
        return tabView
    }
}
