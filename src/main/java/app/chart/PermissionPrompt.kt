/*
 * Builds and shows the app's permission and notification prompts from either an activity or a
 * fragment. Each specific prompt picks fixed title, message, icon and button resources, and for
 * some a list of title/message items, then hands them to showMultiItemsPrompt (activity) or
 * showMultiItemsPromptFragment (fragment). Those two build a MultiItemsPromptDialog and pass the
 * negative and positive callbacks through to its click listener unchanged. The notification dialog
 * helpers instead look up an EnableNotificationDialog by tag in a caller-supplied FragmentManager,
 * so repeat calls reuse one dialog rather than stacking copies.
 */
package app.chart

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renrolin.aqfit.R
import com.valrevo.device.message.EnableNotificationDialog
import com.valrevo.widget.MultiItemsPromptDialog

/**
 * Bluetooth prompt under skip/allow buttons; its four explanatory items go to the dialog in the
 * order they are added here.
 */
fun AppCompatActivity.showBluetoothPermissionPrompt(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    val messageItems = mutableListOf<MultiItemsPromptDialog.MessageItem>()
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_bluetooth_connect_title, R.string.prompt_bluetooth_connect_message))
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_track_motion_location_title, R.string.prompt_track_motion_location_message))
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_track_of_motion_title, R.string.prompt_track_of_motion_message))
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_region_weather_title, R.string.prompt_region_weather_message))
    showMultiItemsPrompt(
        R.string.prompt_location_permission_title,
        R.string.prompt_storage_location_permission_message,
        R.mipmap.prompt_location_permission,
        R.string.skip,
        R.string.allow,
        negativeClick,
        positiveClick,
        messageItems
    )
}

/**
 * Only swaps the callbacks of a dialog already registered under tag. If nothing is found, or the
 * fragment there is not an EnableNotificationDialog, the call does nothing, and it never shows a
 * dialog.
 */
fun Fragment.updateEnableNotificationDialogFragment(
    cancelAction: (() -> Unit)?,
    doneAction: (() -> Unit)?,
    fragmentManager: FragmentManager,
    tag: String?
) {
    val fragment = fragmentManager.findFragmentByTag(tag)
    if (fragment is EnableNotificationDialog) {
        fragment.setActions(cancelAction, doneAction)
    }
}

/**
 * On reuse, only the callbacks are replaced. titleResId is applied only when a new dialog is
 * created, so an existing one keeps the title it was built with.
 */
fun Fragment.showEnableNotificationDialogFragment(
    titleResId: Int?,
    cancelAction: (() -> Unit)?,
    doneAction: (() -> Unit)?,
    fragmentManager: FragmentManager,
    tag: String?
) {
    val existingFragment = fragmentManager.findFragmentByTag(tag)
    if (existingFragment is EnableNotificationDialog) {
        existingFragment.setActions(cancelAction, doneAction)
        // Showing a dialog that is already added would add the same fragment to the manager a
        // second time, so show is skipped in that case.
        if (!existingFragment.isAdded) {
            existingFragment.show(fragmentManager, tag)
        }
    } else {
        // The new dialog is registered under tag, which is what lets later calls to this method or
        // the update variant find it.
        EnableNotificationDialog.newInstance()
            .setTitleRes(titleResId)
            .setActions(cancelAction, doneAction)
            .show(fragmentManager, tag)
    }
}

/**
 * Location-services prompt with cancel/enable buttons; it passes no items, so messageItems falls
 * back to null.
 */
fun Fragment.showLocationEnablePromptFragment(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    showMultiItemsPromptFragment(
        R.string.prompt_location_enable_title,
        R.string.prompt_storage_location_open_message,
        R.mipmap.prompt_location_switch,
        R.string.cancel,
        R.string.enable,
        negativeClick,
        positiveClick
    )
}

/**
 * Same title, icon and buttons as the Bluetooth prompt, but with only the two motion-tracking
 * items.
 */
fun Fragment.showMotionPermissionPromptFragment(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    val messageItems = mutableListOf<MultiItemsPromptDialog.MessageItem>()
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_track_motion_location_title, R.string.prompt_track_motion_location_message))
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_track_of_motion_title, R.string.prompt_track_of_motion_message))
    showMultiItemsPromptFragment(
        R.string.prompt_location_permission_title,
        R.string.prompt_storage_location_permission_message,
        R.mipmap.prompt_location_permission,
        R.string.skip,
        R.string.allow,
        negativeClick,
        positiveClick,
        messageItems
    )
}

/**
 * Launch-permission notice with cancel and i_know buttons; it passes no items.
 */
fun Fragment.showLaunchPermissionPromptFragment(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    showMultiItemsPromptFragment(
        R.string.lauch_activity_permission,
        R.string.prompt_permission_denied,
        R.mipmap.ic_launcher,
        R.string.cancel,
        R.string.i_know,
        negativeClick,
        positiveClick
    )
}

/**
 * The fragment-side builder that all the Fragment prompts above funnel into; any of the resource
 * ids may be null.
 */
fun Fragment.showMultiItemsPromptFragment(
    titleResId: Int?,
    messageResId: Int?,
    iconResId: Int?,
    negativeTextResId: Int?,
    positiveTextResId: Int?,
    negativeClick: () -> Unit,
    positiveClick: () -> Unit,
    messageItems: List<MultiItemsPromptDialog.MessageItem>? = null
) {
    val dialog = MultiItemsPromptDialog.newInstance()
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setIcon(iconResId)
        .setNegativeText(negativeTextResId)
        .setPositiveText(positiveTextResId)
        .setOnDialogClickListener(negativeClick, positiveClick)
        .setMessageItems(messageItems)
    // Shown in childFragmentManager, so the dialog belongs to this fragment rather than to its
    // host activity, and no tag is given.
    dialog.show(childFragmentManager)
}

/**
 * Activity counterpart of updateEnableNotificationDialogFragment: it rebinds callbacks on a tagged
 * dialog if one exists and never shows one.
 */
fun AppCompatActivity.updateEnableNotificationDialog(
    cancelAction: (() -> Unit)?,
    doneAction: (() -> Unit)?,
    fragmentManager: FragmentManager,
    tag: String?
) {
    val fragment = fragmentManager.findFragmentByTag(tag)
    if (fragment is EnableNotificationDialog) {
        fragment.setActions(cancelAction, doneAction)
    }
}

/**
 * Incoming-call prompt; its three items cover the call log, contacts and answering calls, under
 * skip/allow buttons.
 */
fun AppCompatActivity.showCallPermissionPrompt(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    val messageItems = mutableListOf<MultiItemsPromptDialog.MessageItem>()
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_read_call_log_title, R.string.prompt_read_call_log_message))
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_read_contacts_title, R.string.prompt_read_contacts_message))
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_answer_phone_calls_title, R.string.prompt_answer_phone_calls_message))
    showMultiItemsPrompt(
        R.string.prompt_incoming_call_title,
        R.string.prompt_storage_incoming_call_message,
        R.mipmap.prompt_cell_permission,
        R.string.skip,
        R.string.allow,
        negativeClick,
        positiveClick,
        messageItems
    )
}

/**
 * Works the same way as the fragment variant. The lookup uses the fragmentManager argument, not
 * supportFragmentManager, so callers must pass the same manager each time for reuse to work.
 */
fun AppCompatActivity.showEnableNotificationDialog(
    titleResId: Int?,
    cancelAction: (() -> Unit)?,
    doneAction: (() -> Unit)?,
    fragmentManager: FragmentManager,
    tag: String?
) {
    val existingFragment = fragmentManager.findFragmentByTag(tag)
    if (existingFragment is EnableNotificationDialog) {
        existingFragment.setActions(cancelAction, doneAction)
        if (!existingFragment.isAdded) {
            existingFragment.show(fragmentManager, tag)
        }
    } else {
        EnableNotificationDialog.newInstance()
            .setTitleRes(titleResId)
            .setActions(cancelAction, doneAction)
            .show(fragmentManager, tag)
    }
}

/**
 * Activity version of the location-services prompt, with the same resources as the fragment one.
 */
fun AppCompatActivity.showLocationEnablePrompt(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    showMultiItemsPrompt(
        R.string.prompt_location_enable_title,
        R.string.prompt_storage_location_open_message,
        R.mipmap.prompt_location_switch,
        R.string.cancel,
        R.string.enable,
        negativeClick,
        positiveClick
    )
}

/**
 * Activity version of the motion prompt, with the same two items.
 */
fun AppCompatActivity.showMotionPermissionPrompt(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    val messageItems = mutableListOf<MultiItemsPromptDialog.MessageItem>()
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_track_motion_location_title, R.string.prompt_track_motion_location_message))
    messageItems.add(MultiItemsPromptDialog.MessageItem(R.string.prompt_track_of_motion_title, R.string.prompt_track_of_motion_message))
    showMultiItemsPrompt(
        R.string.prompt_location_permission_title,
        R.string.prompt_storage_location_permission_message,
        R.mipmap.prompt_location_permission,
        R.string.skip,
        R.string.allow,
        negativeClick,
        positiveClick,
        messageItems
    )
}

/**
 * Activity version of the launch-permission notice.
 */
fun AppCompatActivity.showLaunchPermissionPrompt(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    showMultiItemsPrompt(
        R.string.lauch_activity_permission,
        R.string.prompt_permission_denied,
        R.mipmap.ic_launcher,
        R.string.cancel,
        R.string.i_know,
        negativeClick,
        positiveClick
    )
}

/**
 * Activity-side builder that every AppCompatActivity prompt in this file calls. It takes the same
 * arguments as the fragment builder, and messageItems is null unless a caller passes a list.
 */
fun AppCompatActivity.showMultiItemsPrompt(
    titleResId: Int?,
    messageResId: Int?,
    iconResId: Int?,
    negativeTextResId: Int?,
    positiveTextResId: Int?,
    negativeClick: () -> Unit,
    positiveClick: () -> Unit,
    messageItems: List<MultiItemsPromptDialog.MessageItem>? = null
) {
    val dialog = MultiItemsPromptDialog.newInstance()
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setMessageItems(messageItems)
        .setIcon(iconResId)
        .setNegativeText(negativeTextResId)
        .setPositiveText(positiveTextResId)
        .setOnDialogClickListener(negativeClick, positiveClick)
    // Shown in the activity's supportFragmentManager without a tag, so it cannot be found later by
    // findFragmentByTag.
    dialog.show(supportFragmentManager)
}

/**
 * Storage prompt with cancel/allow buttons; it passes no items.
 */
fun AppCompatActivity.showStoragePermissionPrompt(negativeClick: () -> Unit, positiveClick: () -> Unit) {
    showMultiItemsPrompt(
        R.string.prompt_storage_permission_title,
        R.string.prompt_storage_permission_message,
        R.mipmap.prompt_storage_permission,
        R.string.cancel,
        R.string.allow,
        negativeClick,
        positiveClick
    )
}
