/*
 * Drives PatternLockView with synthetic touches on a 3×3 grid laid out at 300×300 px, so each cell
 * is 100 px wide and dot centres sit at 50, 150 and 250 on each axis. setUp adds a listener that
 * records every completed pattern as its patternToString text and counts clears; the tests read
 * those records, the view's mPattern, and the effects of two helper classes that redraw a pattern
 * and end a dot's animation.
 */
package com.pelbenix.messenger.components.patternlockview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatternRedrawTask;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PatternLockViewTest {
    private PatternLockView view;
    /**
     * One string is appended per onComplete, so the list's size is the number of completed
     * gestures.
     */
    private final List<String> completed = new ArrayList<>();
    /**
     * Incremented by each onCleared call.
     */
    private int cleared;

    private final PatternLockView.Listener listener = new PatternLockView.Listener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> pattern) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            completed.add(PatternLockView.patternToString(pattern));
        }

        @Override
        public void onCleared() {
            cleared++;
        }
    };

    @Before
    public void setUp() {
        view = new PatternLockView(RuntimeEnvironment.getApplication());
        view.setDotCount(3);
        view.patternListeners.add(listener);
        // An exact 300×300 measure and layout fix the cell geometry that the touch coordinates in
        // every test rely on.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and there is no meta state; the event goes
        // straight to onTouchEvent, skipping dispatch, and is recycled afterwards.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void drawnPatternIsReportedOnceInOrderAndSkipsRepeatedDots() {
        // The path visits dot 0, dot 1, dot 0 again, the centre dot and the bottom-right dot; the
        // return to (50, 50) adds nothing, so exactly four dots are reported, in drawing order.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 150, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 250, 250);
        touch(MotionEvent.ACTION_UP, 250, 250);
        assertEquals(1, completed.size());
        assertEquals("0,1,11,22,", completed.get(0));
    }

    @Test
    public void touchBetweenDotsSelectsNothingAndEmptyPatternIsNotCompleted() {
        // (100, 100) lies on the corner shared by four cells, away from every dot centre, so
        // neither the down nor the up selects a dot.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertTrue(completed.isEmpty());
        assertTrue(view.mPattern.isEmpty());
    }

    @Test
    public void disabledInputIgnoresTouches() {
        view.setInputEnabled(false);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        assertTrue(completed.isEmpty());
    }

    @Test
    public void newGestureClearsThePreviousPattern() {
        // Each gesture touches a single dot, giving "0," and then "2,"; cleared ends at 2, one
        // call for each of the two gestures.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        touch(MotionEvent.ACTION_DOWN, 250, 50);
        touch(MotionEvent.ACTION_UP, 250, 50);
        assertEquals("0,", completed.get(0));
        assertEquals("2,", completed.get(1));
        assertEquals(2, cleared);
    }

    @Test
    public void redrawTaskReappliesTheCurrentPatternAndNotifiesItsListener() {
        // The diagonal from dot 0 to the centre dot passes no other dot centre, leaving a two-dot
        // pattern behind.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        touch(MotionEvent.ACTION_UP, 150, 150);
        List<String> progress = new ArrayList<>();
        // The redraw task is given the view and a fresh listener; the test expects that listener
        // to receive a single onProgress with the view's current pattern.
        new PatternRedrawTask(view, new PatternLockView.Listener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {
                progress.add(PatternLockView.patternToString(pattern));
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
            }

            @Override
            public void onCleared() {
            }
        }).run();
        assertEquals(List.of("0,11,"), progress);
    }

    @Test
    public void dotAnimatorIsReleasedWhenItEnds() {
        // A fresh animator is put on the cell; the end listener must set the cell's animator field
        // back to null.
        PatternLockView.CellState cell = new PatternLockView.CellState();
        cell.animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
        new unnamed.PatternAnimationEndListener(view, cell).onAnimationEnd(cell.animator);
        assertNull(cell.animator);
    }
}
