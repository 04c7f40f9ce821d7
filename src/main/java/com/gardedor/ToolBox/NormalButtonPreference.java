/*
 * Abstract Android Preference that re-declares onClick as abstract, so every concrete subclass
 * must supply it.
 */
package com.gardedor.ToolBox;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public abstract class NormalButtonPreference extends Preference {
    public NormalButtonPreference(Context c, AttributeSet a) {
        super(c, a);
    }

    protected abstract void onClick();
}
