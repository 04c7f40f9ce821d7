package com.gardedor.ToolBox;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

public class ActivityShortcutPreference extends NormalButtonPreference {
	String cls;
	public ActivityShortcutPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the class attribute now, while the inflater's parser is open, trying five namespace
		// and name spellings; compiled XML answers an unprefixed one under the null namespace.
		cls = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "android:class");
		if(cls == null) cls = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "class");
		if(cls == null) cls = attrs.getAttributeValue(null, "class");
		if(cls == null) cls = attrs.getAttributeValue("", "class");
		if(cls == null) cls = attrs.getAttributeValue("", "android:class");
	}
	@Override protected void onClick() {
		try {
			// If no class is set, Class.forName throws, and the catch below only logs it.
			getContext().startActivity(new Intent(getContext(), Class.forName(cls)));
		} catch(Throwable ex) {
			ex.printStackTrace();
		}
	}
}
