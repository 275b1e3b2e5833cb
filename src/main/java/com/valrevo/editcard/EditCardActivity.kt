/*
 * Shows the user's cards in a list split into a shown group and a hidden group, lets them be
 * reordered and moved between groups by vertical drag, and saves the result on back. initData
 * loads the cards from the view model. buildDisplayItems turns them into group headers, cards and
 * placeholder hints. ItemDragCallback then edits the adapter's list in place during drags.
 * onBackPressed reads the cards back out of that list, so the order and groupType found there are
 * what gets saved.
 */
package com.valrevo.editcard

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityEditCardBinding
import com.valrevo.device.Functions
import com.valrevo.editcard.bean.EditCardBean
import com.valrevo.editcard.bean.EditCardGroupBean
import com.valrevo.editcard.bean.EditCardHintBean
import com.valrevo.editcard.viewdelegate.ItemEditCardGroupViewBinder
import com.valrevo.editcard.viewdelegate.ItemEditCardHintViewBinder
import com.valrevo.editcard.viewdelegate.ItemEditCardViewBinder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

@AndroidEntryPoint
@Route(path = "/editcard/activity")
class EditCardActivity : Hilt_EditCardActivity<EditCardViewModel, ActivityEditCardBinding>() {

    /**
     * Cards as loaded from the view model. initData must set this before initView reads it, or the
     * lateinit access throws. Edits made by dragging live only in adapter.items, not here.
     */
    lateinit var datas: MutableList<EditCardBean>
    private val adapter = MultiTypeAdapter()

    override fun createBinding(): ActivityEditCardBinding {
        return ActivityEditCardBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        datas = viewModel?.loadCards() ?: mutableListOf()

        // Each change of stressState reloads the cards, since loadCards adds or drops the type 7
        // card by that value, and rebuilds the whole list. Any unsaved drag changes in
        // adapter.items are replaced.
        Functions.stressState.observe(this) {
            onCardsLoaded(it)
        }
    }

    /**
     * The state argument is not read; loadCards looks up the current stressState itself.
     */
    private fun onCardsLoaded(state: Boolean) {
        datas = viewModel?.loadCards() ?: mutableListOf()
        val items = buildDisplayItems(datas)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        val items = buildDisplayItems(datas)
        viewBinding.toolbar.setBackAction { onBackClick(it) }

        // buildDisplayItems only produces these three classes, so each one needs its binder
        // registered before items are shown.
        adapter.register(EditCardBean::class.java, ItemEditCardViewBinder())
        adapter.register(EditCardGroupBean::class.java, ItemEditCardGroupViewBinder())
        adapter.register(EditCardHintBean::class.java, ItemEditCardHintViewBinder())

        adapter.items = items
        viewBinding.cardList.layoutManager = LinearLayoutManager(this)
        viewBinding.cardList.adapter = adapter
        // The callback shares this adapter so it can swap entries of adapter.items directly while
        // dragging.
        val touchCallback = ItemDragCallback(adapter)
        ItemTouchHelper(touchCallback).attachToRecyclerView(viewBinding.cardList)
    }

    /**
     * Orders map entries by their Int key in ascending order, with a null key first through
     * compareValues. The casts throw if it is given anything other than a map entry.
     */
    internal class GroupKeyComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            val firstKey = (first as MutableMap.MutableEntry<*, *>).key as Int?
            val secondKey = (second as MutableMap.MutableEntry<*, *>).key as Int?
            return compareValues(firstKey, secondKey)
        }
    }

    /**
     * Groups cards by groupType, keeping input order inside a group, then emits each group as a
     * header followed by its cards, with groups in ascending key order. A group with no cards
     * still gets a header plus a hint: SHOW at the very top, HIDE at the end. Example: cards A and
     * B, both SHOW_CARD, give [Group SHOW, A, B, Group HIDE, Hint HIDE]; an empty list gives
     * [Group SHOW, Hint SHOW, Group HIDE, Hint HIDE].
     */
    internal fun buildDisplayItems(list: MutableList<EditCardBean>): List<Any> {
        val items = mutableListOf<Any>()

        val data = mutableMapOf<Int, MutableList<Any>>()
        list.forEach {
            data.getOrPut(it.groupType) { mutableListOf() } += it
        }
        data.entries.sortedWith(GroupKeyComparator()).forEach {
            items += EditCardGroupBean(it.key)
            items.addAll(it.value)
        }
        if (!data.containsKey(EditCardBean.GroupType.SHOW_CARD)) {
            items.add(0, EditCardGroupBean(EditCardBean.GroupType.SHOW_CARD))
            items.add(1, EditCardHintBean(EditCardBean.GroupType.SHOW_CARD))
        }
        if (!data.containsKey(EditCardBean.GroupType.HIDE_CARD)) {
            items += EditCardGroupBean(EditCardBean.GroupType.HIDE_CARD)
            items += EditCardHintBean(EditCardBean.GroupType.HIDE_CARD)
        }
        return items
    }

    /**
     * Allows only vertical drag of card rows. Swipe is off because the swipe flags are 0 and
     * onSwiped does nothing.
     */
    class ItemDragCallback(private val adapter: MultiTypeAdapter) :
        ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean {
            return super.isLongPressDragEnabled()
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Headers and hints return no flags, so they cannot be picked up.
            val position = viewHolder.layoutPosition
            val item = adapter.items[position]
            if (item !is EditCardBean) {
                return 0
            }
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Refuses a move when the dragged row is a header or the target is position 0, which
            // keeps the top header first. Swaps one step at a time so the rows in between shift by
            // one; moving from 2 to 5 swaps (2,3), (3,4), (4,5).
            val fromIndex = viewHolder.adapterPosition
            val toIndex = target.adapterPosition
            //不允许拖拽分组
            if (isGroupAt(fromIndex, toIndex) || toIndex == 0) {
                return false
            }
            if (fromIndex < toIndex) {
                for (i in fromIndex until toIndex) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                for (i in fromIndex downTo toIndex + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromIndex, toIndex)
            // After every single drag step the moved card is regrouped and the hints are adjusted.
            updateHints(toIndex)
            return true
        }

        /**
         * Works on a copy of the already swapped list. It sets the moved card's group from its
         * position, then removes the hint of any group that now has cards, or adds one to a group
         * left empty. adapter.items is replaced with the copy before each notify so the adapter
         * and the notification agree.
         */
        private fun updateHints(toIndex: Int) {
            val items = adapter.items.toMutableList()

            var noaddedGroupIndex = -1
            // return@forEachIndexed only skips the rest of this element, so the loop runs on and
            // the index of the last HIDE header is kept.
            items.forEachIndexed { index: Int, item: Any ->
                if (item is EditCardGroupBean && item.groupType == EditCardBean.GroupType.HIDE_CARD) {
                    noaddedGroupIndex = index
                    return@forEachIndexed
                }
            }
            // A card placed below the HIDE header becomes HIDE_CARD, otherwise SHOW_CARD. Example:
            // in [G SHOW, A, B, G HIDE, C], dragging A from 1 to 3 gives [G SHOW, B, G HIDE, A,
            // C]; the header is at 2 and 3 > 2, so A becomes HIDE_CARD. The bean is the same
            // object held by the copy, so the counts below see its new type.
            val item = adapter.items[toIndex]
            if (item is EditCardBean) {
                if (toIndex > noaddedGroupIndex) {
                    item.groupType = EditCardBean.GroupType.HIDE_CARD
                } else {
                    item.groupType = EditCardBean.GroupType.SHOW_CARD
                }
            }

            var addedCount = 0
            var noaddedCount = 0
            var addedHintIndex = -1
            var noaddedHintIndex = -1

            // Counts the cards in each group and records where each group's hint sits in the copy.
            items.forEachIndexed { index: Int, item: Any ->
                if (item is EditCardBean) {
                    if (item.groupType == EditCardBean.GroupType.SHOW_CARD) {
                        addedCount++
                    } else {
                        noaddedCount++
                    }
                }
                if (item is EditCardHintBean) {
                    if (item.groupType == EditCardBean.GroupType.SHOW_CARD) {
                        addedHintIndex = index
                    } else {
                        noaddedHintIndex = index
                    }
                }
            }
            // An empty SHOW group gets its hint at index 1, directly under the top header; an
            // empty HIDE group gets its hint appended at the end.
            if (addedCount > 0) {
                if (addedHintIndex > -1) {
                    items.removeAt(addedHintIndex)
                    adapter.items = items
                    adapter.notifyItemRemoved(addedHintIndex)
                }
            } else {
                if (addedHintIndex < 0) {
                    //添加到添加分组
                    items.add(1, EditCardHintBean(EditCardBean.GroupType.SHOW_CARD))
                    adapter.items = items
                    adapter.notifyItemInserted(1)
                    // the insertion shifts the later hint by one position
                    if (noaddedHintIndex >= 1) {
                        noaddedHintIndex++
                    }
                }
            }
            if (noaddedCount > 0) {
                if (noaddedHintIndex > -1) {
                    items.removeAt(noaddedHintIndex)
                    adapter.items = items
                    adapter.notifyItemRemoved(noaddedHintIndex)
                }
            } else {
                if (noaddedHintIndex < 0) {
                    //添加未添加提示
                    items.add(EditCardHintBean(EditCardBean.GroupType.HIDE_CARD))
                    adapter.items = items
                    adapter.notifyItemInserted(items.lastIndex)
                }
            }

        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        private fun isGroupAt(fromIndex: Int, toIndex: Int): Boolean {
            return adapter.items[fromIndex] is EditCardGroupBean
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // While a card row is dragged its elevation is raised to dp_7; clearView sets it back
            // to 0 when the row is released.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder is ItemEditCardViewBinder.ViewHolder) {
                    viewHolder
                        .viewBinding.cardView.cardElevation =
                        viewHolder.itemView.context.resources.getDimension(R.dimen.dp_7)
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder is ItemEditCardViewBinder.ViewHolder) {
                val binder =
                    (viewHolder)

                binder.viewBinding.cardView.cardElevation = 0f
            }
            super.clearView(recyclerView, viewHolder)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Collects only the EditCardBean rows, in their current display order and with their updated
     * groupType, saves them, then finishes with result code 1.
     */
    override fun onBackPressed() {
        val datas = mutableListOf<EditCardBean>()
        adapter.items.forEach {
            if (it is EditCardBean) {
                datas.add(it)
            }
        }
        viewModel?.saveCards(datas)
        setResult(1)
        finish()
    }
}
