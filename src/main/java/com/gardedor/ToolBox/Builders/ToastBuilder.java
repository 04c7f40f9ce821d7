/*
 * Wraps a single Android Toast created up front with empty text and long duration. Each setter
 * changes that Toast and returns the builder for chaining. build() returns the same Toast without
 * showing it, so calling show() is left to the caller.
 */
package com.gardedor.ToolBox.Builders;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastBuilder {
	public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
	public static final int LENGTH_LONG = Toast.LENGTH_LONG;
	Context context;
	Toast toast;

	public ToastBuilder(Context context) {
		this.context = context;
		this.toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
	}

	public ToastBuilder setText(String s) {
		toast.setText(s);
		return this;
	}

	public ToastBuilder setText(int resId) {
		toast.setText(resId);
		return this;
	}

	public ToastBuilder setDuration(int duration) {
		toast.setDuration(duration);
		return this;
	}

	public ToastBuilder setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
		return this;
	}

	public ToastBuilder setView(View view) {
		toast.setView(view);
		return this;
	}

	public Toast build() {
		return toast;
	}
}
