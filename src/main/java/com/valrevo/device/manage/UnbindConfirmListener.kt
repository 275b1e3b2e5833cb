/*
 * Routes the unbind dialog's confirm tap back to the activity: a null bean unbinds the current
 * device, otherwise the given one is unbound; cancel does nothing.
 */
package com.valrevo.device.manage

import dialog.ConfirmDialogHelper

import com.valrevo.database.entities.DBDeviceBean

class UnbindConfirmListener (
    private val bean: DBDeviceBean?,
    private val activity: ManageActivity
) : ConfirmDialogHelper.HintDialogCallback {
    override fun onCancel() {
    }

    override fun onConfirm() {
        if (bean == null) {
            activity.unbindCurrentDevice()
        } else {
            activity.unbindDevice(bean)
        }
    }
}
