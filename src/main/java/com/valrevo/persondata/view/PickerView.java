package com.valrevo.persondata.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker of text items: the selected item is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging or flinging scrolls the list, which then settles
 * on one item and reports its index to the end-scroll callback.
 */
public class PickerView extends View {

    /** Told the index of the item the picker settled on. */
    public interface EndScrollCallBack {
        void onEndScroll(int index);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final List<String> items = new ArrayList<>();
    private int selectIndex = 0;
    /** Scroll distance in pixels from the selected item; positive moves to later items. */
    private float offset = 0f;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float selectedTextSize;
    private final float normalTextSize;
    private EndScrollCallBack endScrollCallBack;
    private ValueAnimator animator;
    private final GestureDetector gestures;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setTextSize(selectedTextSize);
        selectedPaint.setFakeBoldText(true);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextSize(normalTextSize);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (animator != null) animator.cancel();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                float h = itemHeight();
                offset = Math.max(-selectIndex * h, Math.min((items.size() - 1 - selectIndex) * h, offset + dy));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                settle(offset - vy / 4f);
                return true;
            }
        });
    }

    /** Replaces the items; the selection is kept when still in range, else reset to the first item. */
    public void setLists(List<String> lists) {
        items.clear();
        items.addAll(lists);
        if (selectIndex >= items.size()) selectIndex = 0;
        offset = 0f;
        invalidate();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int index) {
        if (animator != null) animator.cancel();
        if (index < 0 || index >= items.size()) return;
        selectIndex = index;
        offset = 0f;
        invalidate();
    }

    public void setEndScrollCallBack(EndScrollCallBack callBack) {
        endScrollCallBack = callBack;
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : selectedTextSize * 2f;
    }

    private void settle(float target) {
        if (items.isEmpty()) return;
        float h = itemHeight();
        int steps = Math.round(target / h);
        steps = Math.max(-selectIndex, Math.min(items.size() - 1 - selectIndex, steps));
        final int newIndex = selectIndex + steps;
        final float end = steps * h;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                selectIndex = newIndex;
                offset = 0f;
                invalidate();
                if (endScrollCallBack != null) endScrollCallBack.onEndScroll(selectIndex);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        getParent().requestDisallowInterceptTouchEvent(true);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isRunning())) {
            settle(offset);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int shift = (int) Math.floor(offset / h);
        float rest = offset - shift * h;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectIndex + shift + i;
            if (index < 0 || index >= items.size()) continue;
            float y = centerY + i * h - rest;
            // 1 at the centre, 0 one half-picker away: drives size and fading.
            float closeness = Math.max(0f, 1f - Math.abs(y - centerY) / (h * half));
            boolean selected = Math.abs(y - centerY) < h / 2f;
            Paint paint = selected ? selectedPaint : normalPaint;
            float size = selected ? selectedTextSize : normalTextSize;
            paint.setTextSize(size * (0.7f + 0.3f * closeness));
            paint.setAlpha((int) (255 * (selected ? 1f : 0.3f + 0.7f * closeness)));
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items.get(index), x, baseline, paint);
        }
        selectedPaint.setTextSize(selectedTextSize);
        normalPaint.setTextSize(normalTextSize);
    }
}
