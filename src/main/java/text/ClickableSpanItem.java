/*
 * A tap goes to the optional listener together with the span itself, so one listener can tell
 * spans apart by getText. Without a listener a tap does nothing, and setLinkText and bindText only
 * set that text.
 */
package text;

import android.view.View;

public class ClickableSpanItem extends ClickSpanHolder {

    private final SpanClickListener<ClickableSpanItem> listener;

    public ClickableSpanItem(int color) {
        this(color, null);
    }

    public ClickableSpanItem(int color, SpanClickListener<ClickableSpanItem> listener) {
        super(color);
        this.listener = listener;
    }

    public void setLinkText(String text) {
        setText(text);
    }

    public void bindText(String text) {
        setText(text);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.click(widget, this);
        }
    }
}
