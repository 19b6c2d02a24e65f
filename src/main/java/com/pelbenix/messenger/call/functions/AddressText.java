package com.pelbenix.messenger.call.functions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.CallManager;

/**
 * Text field holding a SIP address, with the display name of its owner.
 */
public class AddressText extends AppCompatEditText implements CallManager.AddressType {
    public String displayedName;

    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    @Override
    public String getDisplayedName() {
        return displayedName;
    }
}
