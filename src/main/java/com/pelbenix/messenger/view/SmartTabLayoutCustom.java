/*
 * Subclasses SmartTabLayout and adds only a constructor that takes a Context.
 */
package com.pelbenix.messenger.view;

import android.content.Context;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SmartTabLayoutCustom extends SmartTabLayout {

    public SmartTabLayoutCustom(Context context) {
        super(context);
    }

}
