/*
 * A numeric keypad, laid out as a three-column grid of twelve keys, that collects a PIN of up to
 * pinLength digits. Each tapped key goes to onKey, which edits the pin string, updates the
 * IndicatorDots if one is attached and reports the new state to the listener. Nothing here sets
 * indicatorDots: the caller assigns the public field before setPinLength or any typing if the dots
 * are to follow.
 */
package com.pelbenix.messenger.view.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PinLockView extends RecyclerView {

    public interface PinLockListener {
        void onComplete(String pin);

        void onEmpty();

        void onPinChange(int pinLength, String intermediatePin);
    }

    /**
     * The special keys are negative so that onKey can tell them from the digits 0–9 with key >= 0.
     */
    private static final int KEY_NONE = -1;
    private static final int KEY_DELETE = -2;
    /**
     * This order gives a phone keypad in three columns: 1-2-3, 4-5-6, 7-8-9, then a blank cell, 0
     * and delete.
     */
    private static final int[] KEYS = {1, 2, 3, 4, 5, 6, 7, 8, 9, KEY_NONE, 0, KEY_DELETE};

    public IndicatorDots indicatorDots;
    private PinLockListener pinLockListener;
    private int pinLength = 4;
    private String pin = "";

    public PinLockView(Context context) {
        super(context);
        init();
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        setAdapter(new KeyAdapter());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setPinLockListener(PinLockListener listener) {
        pinLockListener = listener;
    }

    /**
     * Rebuilds the dots, which initDots leaves all hollow, but keeps any digits already typed in
     * pin.
     */
    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) {
            indicatorDots.initDots(pinLength);
        }
    }

    public int getPinLength() {
        return pinLength;
    }

    public void resetPinLockView() {
        pin = "";
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
    }

    /**
     * Delete on an empty pin, the blank key and a digit typed when pin already holds pinLength
     * digits all return before any callback, so the listener only hears of real changes. With
     * pinLength 4, typing 1, 2, 3, 4 gives three onPinChange calls and then onComplete("1234"); a
     * fifth digit does nothing.
     */
    private void onKey(int key) {
        if (key == KEY_DELETE) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (key >= 0 && pin.length() < pinLength) {
            pin = pin + key;
        } else {
            return;
        }
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (pinLockListener == null) {
            return;
        }
        // Empty is checked first, so deleting the last digit reports onEmpty rather than
        // onPinChange(0, "").
        if (pin.isEmpty()) {
            pinLockListener.onEmpty();
        } else if (pin.length() == pinLength) {
            pinLockListener.onComplete(pin);
        } else {
            pinLockListener.onPinChange(pin.length(), pin);
        }
    }

    private final class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // The delete key uses view type 1, an icon; every other key, the blank one included,
            // uses type 0, text.
            return KEYS[position] == KEY_DELETE ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
            View view;
            if (viewType == 1) {
                ImageView image = new ImageView(context);
                image.setImageResource(android.R.drawable.ic_input_delete);
                image.setScaleType(ImageView.ScaleType.CENTER);
                view = image;
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                text.setTextColor(0xFFFFFFFF);
                view = text;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final int key = KEYS[position];
            // Only text cells get a label, and the blank key gets "" because KEY_NONE is negative.
            if (holder.itemView instanceof TextView) {
                ((TextView) holder.itemView).setText(key >= 0 ? String.valueOf(key) : "");
            }
            // The blank key's listener is set to null explicitly because a reused holder may still
            // carry a click listener from an earlier position.
            holder.itemView.setOnClickListener(key == KEY_NONE ? null : v -> onKey(key));
        }

        @Override
        public int getItemCount() {
            return KEYS.length;
        }
    }
}
