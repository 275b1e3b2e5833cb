/* Stand-in for wheelview (com.contrarywind, not served by any registry): only the members this app calls. */
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.bean.NoneLabel;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical scroll wheel: the selected item sits in the middle between two divider lines, the
 * neighbours above and below fade out. Dragging or flinging moves the items; the wheel always
 * settles on one item and then reports it to the listener.
 */
public class WheelView extends View {
    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisibleCount = 11;
    private String label;
    private String prefix;
    private boolean centerLabel = true;
    private int textXOffset = 0;
    private OnItemSelectedListener listener;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Scroll distance in pixels from currentItem; positive moves towards later items. */
    private float offset = 0f;
    private ValueAnimator animator;
    private final GestureDetector gestures;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextSize(textSize);
        outPaint.setColor(0xFFA8A8A8);
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (animator != null) animator.cancel();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset += dy;
                clampOffset();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Roughly a third of a second of travel at the fling speed.
                settle(offset - vy / 3f);
                return true;
            }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0f;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        if (animator != null) animator.cancel();
        this.currentItem = currentItem;
        offset = 0f;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    /** How many items show at once (made odd, so one sits in the middle). */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextXOffset(int offsetPx) {
        textXOffset = offsetPx;
        invalidate();
    }

    /** Text drawn after the items, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Text drawn before the items. */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
        invalidate();
    }

    /** With true the label is drawn on the middle item only, otherwise on every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private void clampOffset() {
        if (cyclic) return;
        float h = itemHeight();
        float min = -currentItem * h;
        float max = (count() - 1 - currentItem) * h;
        offset = Math.max(min, Math.min(max, offset));
    }

    /** Animates to the item nearest to the given offset, then selects it. */
    private void settle(float targetOffset) {
        float h = itemHeight();
        int n = count();
        if (n == 0 || h <= 0) return;
        int steps = Math.round(targetOffset / h);
        if (!cyclic) steps = Math.max(-currentItem, Math.min(n - 1 - currentItem, steps));
        final float end = steps * h;
        final int stepCount = steps;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                int item = currentItem + stepCount;
                currentItem = ((item % n) + n) % n;
                offset = 0f;
                invalidate();
                if (listener != null) listener.onItemSelected(currentItem);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        getParent().requestDisallowInterceptTouchEvent(true);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isRunning())) {
            if (action == MotionEvent.ACTION_UP && Math.abs(offset) < 1f) {
                // A tap above or below the middle moves the wheel by the tapped distance.
                float fromCenter = event.getY() - getHeight() / 2f;
                settle(offset + fromCenter);
            } else {
                settle(offset);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * itemsVisibleCount);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String textOf(Object item, boolean center) {
        if (item == null) return "";
        String text = item.toString();
        if (item instanceof NoneLabel) return text;
        if (prefix != null) text = prefix + text;
        if (label != null && (center || !centerLabel)) text = text + label;
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        if (n == 0) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f + textXOffset;
        int shift = (int) Math.floor(offset / h);
        float rest = offset - shift * h;
        int half = itemsVisibleCount / 2 + 1;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + shift + i;
            if (cyclic) index = ((index % n) + n) % n;
            else if (index < 0 || index >= n) continue;
            // Rows here are flat, evenly spaced and faded by their distance from the middle. The
            // library instead projects the items onto a turning cylinder, so the outer rows shrink
            // and crowd towards the edges.
            float y = centerY + i * h - rest;
            float distance = Math.abs(y - centerY);
            boolean center = distance < h / 2f;
            Paint paint = center ? centerPaint : outPaint;
            int alpha = paint.getAlpha();
            if (!center) paint.setAlpha((int) (alpha * Math.max(0f, 1f - distance / (half * h))));
            // Text wider than the wheel is drawn at full size and can be cut off. The library
            // shrinks such text until it fits.
            canvas.drawText(textOf(adapter.getItem(index), center), x, y + baselineShift, paint);
            paint.setAlpha(alpha);
        }
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, dividerPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, dividerPaint);
    }
}
