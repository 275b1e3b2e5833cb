/* Stand-in for the talbeto sidebar widget (not served by any registry): only the members this app calls. */
package com.talbeto.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * An index bar with the letters A to Z, laid out along the longer side of the view. Touching or
 * dragging over a letter selects it and reports it to the listener; the selected letter is drawn
 * highlighted.
 */
public class SideBarLayout extends View {
    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener listener;
    private int selected = -1;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(size);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(size);
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setFakeBoldText(true);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSideBarLayout(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    /** Highlights the letter (case-insensitive); other texts clear the highlight. */
    public void setSelectedLetter(String letter) {
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equalsIgnoreCase(letter)) index = i;
        }
        if (index != selected) {
            selected = index;
            invalidate();
        }
    }

    private boolean horizontal() {
        return getWidth() >= getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = (int) Math.ceil(paint.getFontSpacing() * 1.6f);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int wantW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : cell;
        int wantH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : cell;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            wantH = cell;
        }
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean across = horizontal();
        float cell = (across ? getWidth() : getHeight()) / (float) LETTERS.length;
        float half = (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float c = cell * i + cell / 2f;
            float x = across ? c : getWidth() / 2f;
            float y = (across ? getHeight() / 2f : c) - half;
            canvas.drawText(LETTERS[i], x, y, i == selected ? selectedPaint : paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            boolean across = horizontal();
            float pos = across ? event.getX() : event.getY();
            float length = across ? getWidth() : getHeight();
            int index = (int) (pos / length * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            if (index != selected) {
                selected = index;
                invalidate();
                if (listener != null) listener.onLetterSelected(LETTERS[index]);
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        if (action == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
