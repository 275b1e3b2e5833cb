/*
 * Picks a group's title; any value except SHOW_CARD gets the hidden title.
 */
package com.valrevo.editcard.bean

import com.renrolin.aqfit.R

class EditCardGroupBean(val groupType: Int) {

    val groupNameResId get() =
        if (groupType == EditCardBean.GroupType.SHOW_CARD) R.string.show_card else R.string.hide_card
}
