/*
 * Checks that card order edited on the edit screen reaches and stays on the dashboard. rows reads
 * each list row's first visible text after scrolling it into a bound view holder, and drag calls
 * the list's ItemDragCallback.onMove directly with the two holders instead of simulating a touch
 * drag. The test checks the default order, moves calories to the top and blood oxygen below the
 * hidden-group header, and presses back, which writes the order to preferences. It then hands the
 * edit screen's result to MainActivity by hand, checks the dashboard's order and reopens the edit
 * screen to see the kept order.
 */
package com.valrevo.state

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.editcard.EditCardActivity
import com.valrevo.idleUntil
import com.valrevo.main.MainActivity
import com.valrevo.main.clickCard
import com.valrevo.main.dashboardTexts
import com.valrevo.main.enterAsGuest
import com.valrevo.main.grantStartPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** F9: the user moves calories to the top and drags blood oxygen to the hidden group; the dashboard keeps that order. */
@RunWith(RobolectricTestRunner::class)
class EditCardTest {

    companion object {
        /**
         * Started once for the class, before any test.
         */
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * Clears the saved card order, so the edit screen starts from its default list.
     */
    @Before
    fun freshPreferences() = SPUtils.getInstance().clear()

    /** The rows of the edit screen, top to bottom. */
    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { i ->
        list.scrollToPosition(i)
        // A row gets a view holder only once scrolled into place and laid out, so the lookup waits
        // up to 300.
        idleUntil(300) { list.findViewHolderForAdapterPosition(i) != null }
        val row = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Searches the row depth-first for the first visible TextView with text; returns null when
        // the row has none.
        fun first(v: View): String? = if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) v.text.toString()
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it)) } }
        // Rows without any text read as an empty string.
        first(row) ?: ""
    }

    /** A drag of the row at [from] onto the row at [to], as the list's touch helper reports it. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        // Built over the same adapter the list shows, so onMove reorders the items the list
        // displays.
        val callback = EditCardActivity.ItemDragCallback(list.adapter as MultiTypeAdapter)
        list.scrollToPosition(from)
        // Both holders must exist before onMove; each position is scrolled to and waited for in
        // turn.
        idleUntil(300) { list.findViewHolderForAdapterPosition(from) != null }
        val moving = list.findViewHolderForAdapterPosition(from)!!
        list.scrollToPosition(to)
        idleUntil(300) { list.findViewHolderForAdapterPosition(to) != null }
        // onMove returns true when the move is accepted; a refused move fails here.
        assertTrue(callback.onMove(list, moving, list.findViewHolderForAdapterPosition(to)!!))
        // A condition that never holds runs the looper for the full 300 so the list settles before
        // the next read.
        idleUntil(300) { false }
    }

    @Test
    fun reorderedAndHiddenCardsStayOnTheDashboard() {
        val intent = enterAsGuest()
        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Lets the dashboard finish its first load, 2000 in all, before the edit card is clicked.
        idleUntil(2000) { false }
        clickCard(main, main.getString(R.string.state_edit_cards))
        // The edit screen is started for a result; its intent is taken from the shadow to build
        // the screen by hand.
        val editIntent: Intent = shadowOf(main).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditCardActivity::class.java, editIntent).setup().get()
        val list = edit.findViewById<RecyclerView>(R.id.rv_cards)
        val calories = main.getString(R.string.state_calorie_title)
        val oxygen = main.getString(R.string.state_spo_title)
        val sleep = main.getString(R.string.state_sleep_title)
        val heart = main.getString(R.string.state_heart_rate)
        val stress = main.getString(R.string.state_stress_title)
        val shownGroup = main.getString(R.string.show_card)
        val hiddenGroup = main.getString(R.string.hide_card)
        // Default order: the shown-group header, then sleep, heart rate, blood oxygen, calories,
        // stress, then the hidden-group header.
        assertEquals(listOf(shownGroup, sleep, heart, oxygen, calories, stress, hiddenGroup), rows(list).take(7))
        // Calories, at index 4, moves onto index 1, right under the shown-group header.
        drag(list, 4, 1)
        // After the first move index 4 holds blood oxygen, which lands below the hidden-group
        // header.
        drag(list, 4, 7)
        val edited = listOf(shownGroup, calories, sleep, heart, stress, hiddenGroup, oxygen)
        assertEquals(edited, rows(list))
        // Back saves the edited order and finishes the screen.
        edit.onBackPressed()
        assertTrue(edit.isFinishing)
        // The order is kept under item_card_json_v1.
        assertTrue(SPUtils.getInstance().getString("item_card_json_v1").isNotEmpty())
        // The result is passed to MainActivity by hand, with the edit screen's own result code and
        // no data.
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        var shown = ""
        // The range 0 until the index of sleep also requires calories to be present, since a
        // missing card gives -1.
        idleUntil { shown = dashboardTexts(main); shown.indexOf(calories) in 0 until shown.indexOf(sleep) }
        assertTrue(shown, shown.indexOf(calories) in 0 until shown.indexOf(sleep))
        assertTrue(shown, shown.indexOf(sleep) < shown.indexOf(heart))
        // Blood oxygen, moved to the hidden group, no longer appears on the dashboard.
        assertFalse(shown, shown.contains(oxygen))
        // Opened again, the edit screen lists the kept order.
        val again = Robolectric.buildActivity(EditCardActivity::class.java, editIntent).setup().get()
        // The reopened screen lists the order read back from preferences.
        assertEquals(edited, rows(again.findViewById(R.id.rv_cards)))
    }
}
