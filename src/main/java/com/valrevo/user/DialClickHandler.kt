/*
 * Implements the dial item click listener with an empty handler, so tapping a dial item does
 * nothing.
 */
package com.valrevo.user

import com.valrevo.device.bean.Dial
import listener.ItemClickListener

class DialClickHandler : ItemClickListener<Dial> {
    override fun onItemClick(model: Dial) {

    }

}
