package com.pelbenix.messenger.components.patternlockview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatternAnimationEndListener;

/**
 * Grid of dotCount × dotCount dots on which a pattern is drawn by touch. ACTION_DOWN clears the
 * grid; each unselected dot the finger enters within the hit radius goes through addDot, which
 * marks it selected, appends it to mPattern, optionally pulses it, vibrates and sends listeners a
 * copy. ACTION_UP reports the finished pattern. The selected array mirrors mPattern so no dot
 * joins twice, and cellStates holds each dot's drawn size. onDraw draws the path through the
 * chosen centres plus a trailing segment to the finger, then every dot in a colour set by
 * viewMode.
 */
public class PatternLockView extends View {
    /**
     * These are the values of viewMode. WRONG colours selected dots and the path with
     * wrongStateColor, and AUTO_DRAW draws them in the normal colour.
     */
    public static final int CORRECT = 0;
    public static final int AUTO_DRAW = 1;
    public static final int WRONG = 2;

    public interface Listener {
        void onStarted();

        void onProgress(List<Dot> pattern);

        void onComplete(List<Dot> pattern);

        void onCleared();
    }

    /**
     * row and column are zero-based grid indices and must be below dotCount, because they index
     * selected directly.
     */
    public static class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public static class CellState {
        public float size;
        public ValueAnimator animator;
    }

    public final List<Listener> patternListeners = new ArrayList<>();
    /**
     * Holds dots in the order chosen and must stay in step with selected. redraw replaces it with
     * a copy, and listeners only ever receive copies.
     */
    public ArrayList<Dot> mPattern = new ArrayList<>();
    public float mStrokeWidth;
    public boolean mAnimatePattern = true;
    public boolean mInStealthMode;

    private int dotCount = 3;
    /**
     * Indexed [row][column], and rebuilt by initCells whenever the grid size changes.
     */
    private boolean[][] selected = new boolean[3][3];
    private CellState[][] cellStates;
    private int dotNormalSize;
    private int dotSelectedSize;
    private int viewMode = CORRECT;
    private int correctStateColor = Color.WHITE;
    private int normalStateColor = Color.WHITE;
    private int wrongStateColor = Color.RED;
    private int dotAnimationDuration = 190;
    private int pathEndAnimationDuration = 100;
    private boolean aspectRatioEnabled;
    private int aspectRatio;
    private boolean tactileFeedback = true;
    private boolean inputEnabled = true;
    private boolean drawing;
    /**
     * A value of -1 means no touch position has been seen yet; onDraw skips the trailing segment
     * while lastX is negative.
     */
    private float lastX = -1;
    private float lastY = -1;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotNormalSize = (int) (10 * density);
        dotSelectedSize = (int) (24 * density);
        mStrokeWidth = 3 * density;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        initCells();
    }

    private void initCells() {
        // Reallocating both arrays drops every selection and any in-progress dot size, and each
        // cell starts at dotNormalSize.
        selected = new boolean[dotCount][dotCount];
        cellStates = new CellState[dotCount][dotCount];
        for (int i = 0; i < dotCount; i++)
            for (int j = 0; j < dotCount; j++) {
                cellStates[i][j] = new CellState();
                cellStates[i][j].size = dotNormalSize;
            }
    }

    public void setDotCount(int count) {
        // The pattern is cleared because dots from a larger grid would index past the new arrays.
        dotCount = count;
        mPattern.clear();
        initCells();
        invalidate();
    }

    public void setDotNormalSize(int size) {
        dotNormalSize = size;
        initCells();
        invalidate();
    }

    public void setDotSelectedSize(int size) {
        dotSelectedSize = size;
    }

    public void setPathWidth(int width) {
        mStrokeWidth = width;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean enabled) {
        aspectRatioEnabled = enabled;
        requestLayout();
    }

    public void setAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setDotAnimationDuration(int duration) {
        dotAnimationDuration = duration;
    }

    public void setPathEndAnimationDuration(int duration) {
        pathEndAnimationDuration = duration;
    }

    public void setCorrectStateColor(int color) {
        correctStateColor = color;
    }

    public void setInStealthMode(boolean stealth) {
        mInStealthMode = stealth;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    public void clearPattern() {
        mPattern.clear();
        for (boolean[] row : selected)
            java.util.Arrays.fill(row, false);
        viewMode = CORRECT;
        for (Listener listener : patternListeners)
            listener.onCleared();
        invalidate();
    }

    public void redraw(List<Dot> pattern, float strokeWidth, boolean animate, boolean stealth, Listener listener, Object unused) {
        // The pattern is copied, and every dot must fit the current grid or the selected array
        // throws an index error. strokeWidth is in pixels. Only the listener passed in gets
        // onProgress, not the registered patternListeners, and the last parameter is not read.
        mPattern = new ArrayList<>(pattern);
        mStrokeWidth = strokeWidth;
        mAnimatePattern = animate;
        mInStealthMode = stealth;
        for (boolean[] row : selected)
            java.util.Arrays.fill(row, false);
        for (Dot dot : mPattern)
            selected[dot.row][dot.column] = true;
        invalidate();
        if (listener != null)
            listener.onProgress(new ArrayList<>(mPattern));
    }

    public static String patternToString(List<Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        // Each dot is written as row*10+column followed by a comma, e.g. (0,0),(1,2),(2,1) gives
        // "0,12,21,". The codes are distinct only while dotCount is at most 10.
        for (Dot dot : pattern)
            builder.append(dot.row * 10 + dot.column).append(',');
        return builder.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled)
            return;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Ratio 1 squares the view to its width, ratio 2 to its height, and any other value to the
        // smaller side, e.g. 300×500 becomes 300×300.
        if (aspectRatio == 1)
            height = width;
        else if (aspectRatio == 2)
            width = height;
        else
            width = height = Math.min(width, height);
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        // The content area is split into equal cells, and each dot sits at its cell's centre.
        // Example: 300 px wide, no padding, 3 dots gives 100 px cells and column 1 centred at 150.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    private int stateColor(boolean isSelected) {
        // Unselected dots, stealth mode and AUTO_DRAW all use the normal colour. Otherwise WRONG
        // gives wrongStateColor and any other mode gives correctStateColor.
        if (!isSelected || mInStealthMode || viewMode == AUTO_DRAW)
            return normalStateColor;
        return viewMode == WRONG ? wrongStateColor : correctStateColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stealth mode hides the path entirely, and through stateColor the selection colour too,
        // while dots are still tracked and reported.
        if (!mInStealthMode && !mPattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Dot dot = mPattern.get(i);
                if (i == 0)
                    path.moveTo(centerX(dot.column), centerY(dot.row));
                else
                    path.lineTo(centerX(dot.column), centerY(dot.row));
            }
            // The trailing segment to the finger is drawn only while a drag is in progress.
            if (drawing && lastX >= 0)
                path.lineTo(lastX, lastY);
            pathPaint.setStrokeWidth(mStrokeWidth);
            pathPaint.setColor(stateColor(true));
            canvas.drawPath(path, pathPaint);
        }
        for (int i = 0; i < dotCount; i++)
            for (int j = 0; j < dotCount; j++) {
                dotPaint.setColor(stateColor(selected[i][j]));
                canvas.drawCircle(centerX(j), centerY(i), cellStates[i][j].size / 2, dotPaint);
            }
    }

    private Dot hitDot(float x, float y) {
        // The integer cast truncates toward zero, so a touch just inside the left or top padding
        // maps to cell 0. The hit-radius check below then rejects it, being well over 35% of a
        // cell from that centre.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (row < 0 || row >= dotCount || column < 0 || column >= dotCount || selected[row][column])
            return null;
        // A touch counts only within a square of ±35% of the smaller cell side around the centre,
        // e.g. ±35 px for 100 px cells, so a finger passing between dots does not pick them. Dots
        // already selected return null above.
        float hitRadius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        if (Math.abs(x - centerX(column)) > hitRadius || Math.abs(y - centerY(row)) > hitRadius)
            return null;
        return new Dot(row, column);
    }

    private void addDot(Dot dot) {
        selected[dot.row][dot.column] = true;
        mPattern.add(dot);
        if (mAnimatePattern && !mInStealthMode) {
            CellState cell = cellStates[dot.row][dot.column];
            // The dot's size pulses from normal to selected and back over dotAnimationDuration.
            // The animator is kept on the cell and handed to PatternAnimationEndListener.
            ValueAnimator animator = ValueAnimator.ofFloat(dotNormalSize, dotSelectedSize, dotNormalSize);
            animator.setDuration(dotAnimationDuration);
            animator.addUpdateListener(a -> {
                cell.size = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new PatternAnimationEndListener(this, cell));
            cell.animator = animator;
            animator.start();
        }
        if (tactileFeedback)
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        // Each listener gets its own copy, so it cannot change mPattern.
        for (Listener listener : patternListeners)
            listener.onProgress(new ArrayList<>(mPattern));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled view pass the gesture on instead of consuming it.
        if (!inputEnabled || !isEnabled())
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a fresh pattern, so listeners get onCleared before onStarted.
                clearPattern();
                drawing = true;
                for (Listener listener : patternListeners)
                    listener.onStarted();
                Dot first = hitDot(x, y);
                if (first != null)
                    addDot(first);
                break;
            case MotionEvent.ACTION_MOVE:
                Dot dot = hitDot(x, y);
                if (dot != null)
                    addDot(dot);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // Lifting with no dots chosen reports nothing. A finished pattern stays drawn
                // until the next press or clearPattern.
                if (!mPattern.isEmpty()) {
                    for (Listener listener : patternListeners)
                        listener.onComplete(new ArrayList<>(mPattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                break;
            default:
                return false;
        }
        // Stored for the trailing segment in onDraw. Actions caught by the default branch return
        // before this and leave the last position unchanged.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
