/*
 * Shows an editing dialog for one quick reply text, capped at 64 characters, with characters
 * outside a fixed set of ranges removed and newlines stripped. A caller sets it up through
 * withContent, withPosition and setCallbacks before showing it. convertView then binds the layout,
 * preloads the text and wires both buttons. On OK, the edited text is written back into content
 * before the confirm callback runs. That callback takes no arguments, so it must read content and
 * position from the dialog itself. A text watcher keeps a character counter and the OK button's
 * enabled state in step with the field.
 */
package com.valrevo.device.quickreply

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.util.setOnSingleClickListener
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import logging.Logger

class QuickReplyEditDialog : BaseDialog() {

    /**
     * Holds the preloaded text before display and the confirmed text after OK. Cancelling leaves
     * it as it was.
     */
    var content: String? = null
        private set
    /**
     * The dialog never reads this value itself; it only carries it to the caller's callbacks.
     */
    var position: Int = 0
        private set
    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    companion object {
        fun newInstance(): QuickReplyEditDialog = QuickReplyEditDialog()
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val okView = holder.getView<TextView>(R.id.tv_ok)
        val cancelView = holder.getView<TextView>(R.id.tv_cancel)
        val countView = holder.getView<TextView>(R.id.tv_msg_count)
        val editView = holder.getView<EditText>(R.id.et_content)
        // The watcher is attached before setText so the counter and OK state reflect the preloaded
        // text. For example, content "Hi" shows 2/64 with OK enabled.
        editView.addTextChangedListener(CounterTextWatcher(countView, okView))
        editView.setText(content)
        // Puts the cursor at the end of the text; a null content gives position 0.
        editView.setSelection(content?.length ?: 0)
        // Filters are installed after setText, so the preloaded text does not pass through them;
        // only later edits do. They run in array order: character removal, then the 64-character
        // cap, then newline removal.
        editView.filters = arrayOf(EmojiInputFilter(), InputFilter.LengthFilter(64), NewlineInputFilter())
        cancelView.setOnSingleClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
        okView.setOnSingleClickListener {
            // The field is read before the callback runs so the callback sees the edited text.
            content = editView.text.toString()
            confirmCallback?.invoke()
            dismiss()
        }
    }

    fun withContent(content: String): QuickReplyEditDialog {
        this.content = content
        return this
    }

    fun withPosition(position: Int): QuickReplyEditDialog {
        this.position = position
        return this
    }

    fun setCallbacks(confirm: (() -> Unit)?, cancel: (() -> Unit)? = null): QuickReplyEditDialog {
        this.confirmCallback = confirm
        this.cancelCallback = cancel
        return this
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_quick_reply_edit

    class CounterTextWatcher(
        private val countView: TextView,
        private val okView: TextView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        /**
         * Lengths below 64 show as is, for example 12 gives 12/64, while 64 or more shows 64/64.
         * OK stays disabled while the field is empty.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.length < 64) {
                countView.text = "${s.length}/64"
            } else {
                countView.text = "64/64"
            }
            okView.isEnabled = s.isNotEmpty()
        }
    }

    class EmojiInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            sourceStart: Int,
            sourceEnd: Int,
            dest: Spanned,
            destStart: Int,
            destEnd: Int
        ): CharSequence {
            // Only the inserted range from sourceStart to sourceEnd is rebuilt, one UTF-16 unit at
            // a time, keeping the units that pass isBlocked.
            val result = StringBuffer()
            var index = sourceStart
            while (index < sourceEnd) {
                val char = source[index]
                if (!isBlocked(char)) {
                    result.append(char)
                } else if (char.isHighSurrogate() && index + 1 < sourceEnd && source[index + 1].isLowSurrogate()) {
                    // A blocked high surrogate also drops the low half that follows it
                    index++
                }
                index++
            }
            // For spanned input, its spans are copied onto the filtered text. If copying throws,
            // the error is logged and the filtered text is returned without spans.
            if (source is Spanned) {
                val span = SpannableString(result)
                try {
                    TextUtils.copySpansFrom(source, sourceStart, sourceEnd, null, span, 0)
                    return span
                } catch (e: Exception) {
                    Logger.d(e)
                }
                return span
            }
            return result
        }

        // True when the character lies outside all allowed ranges
        private fun isBlocked(char: Char) = char != '\u0000'
                && char != '\t'
                && char != '\n'
                && char != '\r'
                && !(' '..')').contains(char)
                && !('*'..':').contains(char)
                && !('@'..'¨').contains(char)
                && !('¯'..'\u203B').contains(char)
                && !('‽'..'⁈').contains(char)
                && !('⁐'..'⃢').contains(char)
                && !('⃤'..'℀').contains(char)
                && !('↯'..'⌀').contains(char)
                && !('\u23FF'..'\u24C1').contains(char)
                && !('\u24C3'..'─').contains(char)
                && !('⠀'..'⤳').contains(char)
                && !('⤶'..'⫿').contains(char)
                && !('Ⰰ'..'〩').contains(char)
                && !('〱'..'〼').contains(char)
                && !('〾'..'㊖').contains(char)
                && !('㊠'..'\uD7FF').contains(char)
                && !('\uE000'..'\uFE0E').contains(char)
                && !('\uFE10'..'\uFFFD').contains(char)
                && char.code !in (0x10000..0x10FFFF)
    }

    class NewlineInputFilter : InputFilter {
        /**
         * Removes every newline from the inserted text, including the ones the first filter lets
         * through. The result is a plain String, so spans on the input are lost.
         */
        override fun filter(
            source: CharSequence?,
            sourceStart: Int,
            sourceEnd: Int,
            dest: Spanned?,
            destStart: Int,
            destEnd: Int
        ): CharSequence = source.toString().replace("\n", "")
    }
}
