/*
 * Stand-in for RippleSwitch (com.jtv7.rippleswitchlib), a checkable on/off switch that no registry
 * serves; written from this app's calls. It is the platform Switch: a tap flips it before the click
 * listener runs, and isChecked tells the state.
 */
package com.jtv7.rippleswitchlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class RippleSwitch extends Switch {

    public RippleSwitch(Context context) {
        super(context);
    }

    public RippleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
