/*
 * Inflates a radio button and a label into this LinearLayout through data binding, and exposes the
 * button, its state and the label text.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.components.CustomRadioButton;

import unnamed.RadioTextBinding;
import unnamed.FontManager;

public class SingleRadioItemForm extends LinearLayout {

    public RadioTextBinding binding;

    public SingleRadioItemForm(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so the bound layout becomes its child; the binding is kept for
        // later access to textView and radioButton.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558517, this, true);
        binding.textView.setTypeface(FontManager.getTypeface(2));
    }

    public CustomRadioButton getRadioButton() {
        return binding.radioButton;
    }

    public boolean getCheckedState() {
        // Returns the button's selected flag.
        return binding.radioButton.isSelected();
    }

    public void setKey(String key) {
        binding.textView.setText(key);
    }

    public void setCheckedState(boolean check) {
        binding.radioButton.setChecked(check);
    }
}
