/*
 * Runs an activity whose behaviour lives in JavaScript evaluated by Rhino. onCreate sets up one
 * Rhino context and scope and evaluates a base script from the classpath. It then lets the
 * subclass add scripts through onLoadScript and calls the script's onCreate. The lifecycle, key,
 * touch and window callbacks below forward to a JS function of the same name by evaluating a call
 * string in that scope, and the key and touch handlers return the JS result. The most recently
 * created instance is kept in a static field exposed through getInstance.
 */
package com.gardedor.ToolBox;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

/**
 * JavaScript capable ActivityEx
 *
 */
public abstract class JavascriptActivity extends ActivityX {
	/**
	 * Entered on the thread that runs onCreate, and used by every later evaluation.
	 */
	Context jsContext;
	Scriptable scope;
	Object securityDomain = null;
	static JavascriptActivity instance;

	/**
	 * Builds source such as "onStart();" and evaluates it, so the named function must exist in
	 * scope; if it does not, the error is swallowed.
	 */
	private Object runJSMethod(String name) {
		return runJSCode(name + "();");
	}
	/**
	 * Every error is swallowed and returns null. Callers that unbox to Boolean rely on the base
	 * script, which supplies those JS handlers.
	 */
	private Object runJSCode(String value) {
		try {
			return jsContext.evaluateString(scope, value, "nullScript.js", 0,
					securityDomain);
		} catch (Throwable ex) {
		}
		return null;
	}
	/**
	 * Reads the whole stream as text in the platform's default charset, 8000 chars at a time, and
	 * evaluates it as one script.
	 */
	private void runJSCode(InputStream is) throws IOException {
		StringWriter buffer = new StringWriter(1000);
		BufferedInputStream bis = new BufferedInputStream(is);
		InputStreamReader isr = new InputStreamReader(bis);
		BufferedReader br = new BufferedReader(isr);
		char[] chrBuf = new char[8000];
		int i;
		while (true) {
			if ((i = br.read(chrBuf)) > 0) {
				buffer.write(new String(chrBuf, 0, i));
			} else {
				break;
			}
		}
		runJSCode(buffer.toString());
	}
	/**
	 * @param loader
	 *            You can load JavaScript in this method <br>
	 *            {@link #onCreate(Bundle)} uses JavaScript. You can use in
	 *            {@link #onCreate(Bundle)} too.
	 */
	public abstract void onLoadScript(JavascriptLoader loader);
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		jsContext = Context.enter();
		scope = jsContext.initStandardObjects();
		// Level -1 makes Rhino interpret scripts instead of compiling them to Java classes.
		jsContext.setOptimizationLevel(-1);
		// Load global JavaScript
		try {
			// The resource name swaps '.' for '/'. For example, it becomes
			// com/gardedor/ToolBox/JavascriptActivity_base.js.
			runJSCode(this.getClass().getClassLoader()
					.getResourceAsStream(JavascriptActivity.class.getName().replace('.', '/') + "_base.js"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Set before onLoadScript and the script's onCreate run, so getInstance already returns
		// this activity while they execute.
		instance = this;
		// Load Script
		onLoadScript(new JavascriptLoader());
		// Begin Code
		runJSMethod("onCreate");
	}
	public class JavascriptLoader {
		protected JavascriptLoader() {
		}
		public void load(String code) {
			// Script errors are swallowed here too; code that ran before the error keeps its
			// effects.
			runJSCode(code);
		}
		public void loadCodeFromAsset(String name) throws IOException {
			runJSCode(getAssets().open(name));
		}
	}
	@Override
	protected final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		runJSMethod("onRestoreInstanceState");
	}
	@Override
	protected final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		runJSMethod("onPostCreate");
	}
	@Override
	protected final void onStart() {
		super.onStart();
		runJSMethod("onStart");
	}
	@Override
	protected final void onResume() {
		super.onResume();
		runJSMethod("onResume");
	}
	@Override
	protected final void onPostResume() {
		super.onPostResume();
		runJSMethod("onPostResume");
	}
	//Hooked from super class
	protected final void onNewIntent(Intent intent){
		runJSMethod("onNewIntent");
	}
	@Override
	protected final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		runJSMethod("onSaveInstanceState");
	}
	@Override
	protected final void onPause() {
		super.onPause();
		runJSMethod("onPause");
	}
	//Hooked from super class
	@Override
	protected final void onUserLeaveHint(){
		super.onUserLeaveHint();
		runJSMethod("onUserLeaveHint");
	}
	@Override
	protected final void onStop() {
		super.onStop();
		runJSMethod("onStop");
	}
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		runJSMethod("onDestroy");
	}
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		runJSMethod("onConfigurationChanged");
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// super.onKeyDown runs but its result is ignored; the answer comes only from the JS
		// handler.
		return ((Boolean) runJSCode("onKeyDown(" + keyCode + ");"))
				.booleanValue();
	}
	public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return ((Boolean) runJSCode("onKeyLongPress(" + keyCode + ");"))
				.booleanValue();
	}
	public final boolean onKeyMultiple(int keyCode, int repeatCount,
			KeyEvent event) {
		// The numbers are spliced into the call, so keyCode 66 and repeatCount 3 give
		// onKeyMultiple(66,3);.
		return ((Boolean) runJSCode("onKeyMultiple(" + keyCode + ","
				+ repeatCount + ");")).booleanValue();
	}
	@Override
	public void onBackPressed() {
		// The JS hook runs first, then the default back handling.
		runJSMethod("onBackPressed");
		super.onBackPressed();
	}
	public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
		return ((Boolean) runJSCode("onKeyShortcut(" + keyCode + ");"))
				.booleanValue();
	}
	public final boolean onTouchEvent(MotionEvent event) {
		// No event data reaches the script, only the fact that a touch arrived.
		return ((Boolean) runJSCode("onTouchEvent();")).booleanValue();
	}
	public final boolean onTrackballEvent(MotionEvent event) {
		return ((Boolean) runJSCode("onTrackballEvent();")).booleanValue();
	}
	public boolean onGenericMotionEvent(MotionEvent event) {
		return ((Boolean) runJSCode("onGenericMotionEvent();")).booleanValue();
	}
	public final void onUserInteraction() {
		runJSMethod("onUserInteraction");
	}
	// it is callback(not dispatches)
	public final void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		runJSMethod("onWindowAttributesChanged");
	}
	// it is callback(not dispatches)
	public final void onContentChanged() {
		runJSMethod("onContentChanged");
	}
	// it is callback(not dispatches)
	public final void onWindowDismissed() {
		runJSMethod("onWindowDismissed");
		finish();
	}
	protected final void onApplyThemeResource(Resources.Theme theme, int resid,
			boolean first) {
		super.onApplyThemeResource(theme, resid, first);
		// first is spliced in as the literal true or false, which JS reads as a boolean.
		runJSCode("onApplyThemeResource(" + resid + "," + first + ");");
	}
	protected final void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// escapeString keeps quotes and backslashes in the title from ending the JS string, so He
		// said "hi" becomes He said \"hi\".
		runJSCode("onTitleChanged(\"" + ScriptRuntime.escapeString(title.toString()) + "\"," + color + ");");
	}
	protected final void onChildTitleChanged(Activity childActivity,
			CharSequence title) {
		super.onChildTitleChanged(childActivity, title);
		runJSCode("onChildTitleChanged(\"" + ScriptRuntime.escapeString(title.toString()) + "\");");
	}
	/**
	 * @return run-timed Activity Instance
	 *
	 */
	public final static JavascriptActivity getInstance() {
		// Returns the last activity whose onCreate ran, or null after resetInstance.
		return instance;
	}
	/**
	 * reset the instance In theory, this is called after finish() But finish()
	 * doesn't include reset at this project. Call this before finish()
	 */
	public final static void resetInstance() {
		instance = null;
	}
}
