package com.gardedor.ToolBox;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

public class ActivityShortcutPreference extends NormalButtonPreference {
	AttributeSet attributeSet;
	public ActivityShortcutPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		attributeSet = attrs;
	}
	@Override protected void onClick() {
		try {
			// Tries four namespace and name spellings of the class attribute. If none is set, cls
			// stays null, Class.forName throws, and the catch below only logs it.
			String cls = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "android:class");
			if(cls == null) cls = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "class");
			if(cls == null) cls = attributeSet.getAttributeValue("", "class");
			if(cls == null) cls = attributeSet.getAttributeValue("", "android:class");
			getContext().startActivity(new Intent(getContext(), Class.forName(cls)));
		} catch(Throwable ex) {
			ex.printStackTrace();
		}
	}
}
