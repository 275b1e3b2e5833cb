/*
 * Drag callback that refuses every drag request, so the attached AppBarLayout cannot be dragged by
 * touch.
 */
package com.valrevo.user

import com.google.android.material.appbar.AppBarLayout

class DragLockCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
