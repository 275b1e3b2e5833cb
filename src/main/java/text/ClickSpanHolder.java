package text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable, coloured, not underlined stretch of text (e.g. a link to the user agreement) that
 * reports taps to its listener. The TextView needs a LinkMovementMethod for taps to arrive.
 */
public abstract class ClickSpanHolder extends ClickableSpan {

    public interface SpanClickListener<T> {
        void click(View widget, T span);
    }

    private final int color;
    private String text;

    protected ClickSpanHolder(int color) {
        this.color = color;
    }

    /** The text the span covers. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
