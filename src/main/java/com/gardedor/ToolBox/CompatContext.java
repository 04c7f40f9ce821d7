/*
 * A ContextWrapper that forwards several calls to the wrapped context on API levels that have them
 * and supplies substitutes on older ones. Before API 17, configuration and display contexts are
 * wrappers cached per key, so asking again with an equal Configuration or the same Display returns
 * the same instance. The display wrapper's WindowManager puts views into the wrapped Activity's
 * decor view and throws InvalidDisplayException for any other context. The directory calls fall
 * back to paths under the files dir or external storage root, and getNoBackupFilesDir and
 * getExternalFilesDirs forward on every level.
 */
package com.gardedor.ToolBox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Region;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/*
 * compat functions:
 * -createDisplayContext
 * -createConfigurationContext
 * -getExternalCacheDir
 * -getExternalCacheDirs
 * -getExternalFilesDir
 * -getApplicationInfo
 * -getCodeCacheDir
 */
public final class CompatContext extends ContextWrapper {
	/**
	 * Kept beside ContextWrapper's own base because the inner classes below call it directly.
	 */
	Context baseContext;
	/**
	 * Caches for the pre-API-17 wrappers, keyed by the object passed in and compared by its
	 * equals.
	 */
	Map<Display,Context> displayContext=new HashMap<>();
	Map<Configuration,Context> configurationContext=new HashMap<>();
	public CompatContext(Context context){
		super(context);
		baseContext=context;
	}
	@Override
	public Context createConfigurationContext(final Configuration overrideConfiguration) {
		// JELLY_BEAN_MR1 is API 17, where both create methods exist on Context.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			return baseContext.createConfigurationContext(overrideConfiguration);
		}else{
			if(configurationContext.containsKey(overrideConfiguration)){
				return configurationContext.get(overrideConfiguration);
			}
			Context c= new ContextWrapper(CompatContext.this){
				Resources mRes;
				{
					// Resources built from the wrapper's assets, this context's display metrics
					// and the override configuration; getResources returns it in place of the
					// wrapped context's resources.
					mRes = new Resources(getAssets(), super.getResources().getDisplayMetrics(), overrideConfiguration) {
					};
				}
				@Override
				public Resources getResources() {
					return mRes;
				}
			};
			configurationContext.put(overrideConfiguration,c);
			return c;
		}
	}
	@Override
	public Context createDisplayContext(final Display display) {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			return baseContext.createDisplayContext(display);
		}else{
			if(displayContext.containsKey(display)){
				return displayContext.get(display);
			}
			Context c= new ContextWrapper(CompatContext.this){
				WindowManager mWM;
				{
					mWM = new WindowManager() {
						// Captured so getDefaultDisplay reports the display this context was
						// created for.
						Display backup=display;
						@Override
						public void addView(View view, ViewGroup.LayoutParams params) {
							// The view becomes a child of the Activity's decor view rather than
							// its own window, so params are used as plain ViewGroup layout params.
							if(baseContext instanceof Activity){
								ViewGroup vg= (ViewGroup) ((Activity) baseContext).getWindow().getDecorView();
								vg.addView(view,params);
							}else{
								throw new WindowManager.InvalidDisplayException("This context is not Activity.:"+baseContext);
							}
						}
						@Override
						public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
							if(baseContext instanceof Activity){
								ViewGroup vg= (ViewGroup) ((Activity)baseContext).getWindow().getDecorView();
								vg.updateViewLayout(view,params);
							}else{
								throw new WindowManager.InvalidDisplayException("This context is not Activity.:"+baseContext);
							}
						}
						@Override
						public void removeView(View view) {
							if(baseContext instanceof Activity){
								ViewGroup vg= (ViewGroup) ((Activity)baseContext).getWindow().getDecorView();
								vg.removeView(view);
							}else{
								throw new WindowManager.InvalidDisplayException("This context is not Activity.:"+baseContext);
							}
						}
						@Override
						public Display getDefaultDisplay() {
							return backup;
						}
						@Override
						public void removeViewImmediate(View view) {
							if(baseContext instanceof Activity){
								ViewGroup vg= (ViewGroup) ((Activity)baseContext).getWindow().getDecorView();
								// Behaves the same as removeView; removal is not made any more
								// immediate.
								vg.removeView(view);
							}else{
								throw new WindowManager.InvalidDisplayException("This context is not Activity.:"+baseContext);
							}
						}
						@Override
						public void requestAppKeyboardShortcuts(WindowManager.KeyboardShortcutsReceiver receiver, int deviceId) {
						}
						@Override
						public Region getCurrentImeTouchRegion() {
							// Reports an empty region.
							return new Region();
						}
					};
				}
				@Override
				public Object getSystemService(String name) {
					// Only WINDOW_SERVICE returns the window manager above; every other service
					// comes from the base context.
					if(name.equals(WINDOW_SERVICE)){
						return mWM;
					}
					return baseContext.getSystemService(name);
				}
			};
			displayContext.put(display,c);
			return c;
		}
	}
	@Override
	public ApplicationInfo getApplicationInfo() {
		// DONUT is API 4; before that the info is read from the package manager, and null is
		// returned when the package is not found.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.DONUT){
			return baseContext.getApplicationInfo();
		}else{
			try {
				return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_UNINSTALLED_PACKAGES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	@Override
	public File getCodeCacheDir() {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			return baseContext.getCodeCacheDir();
		}else{
			// Uses a codecache directory under the files dir; mkdirs runs on each call and its
			// result is not checked, so the File is returned either way.
			File f=new File(getFilesDir(),"codecache");
			f.mkdirs();
			return f;
		}
	}
	@Override
	public File getExternalCacheDir() {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
			return baseContext.getExternalCacheDir();
		}else{
			// Returns the root of external storage itself rather than a cache subdirectory within
			// it.
			return Environment.getExternalStorageDirectory();
		}
	}
	@Override
	public File[] getExternalCacheDirs() {
		// getExternalCacheDirs came with API 19; before it the one external cache dir is the list.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			return baseContext.getExternalCacheDirs();
		}else{
			return new File[]{getExternalCacheDir()};
		}
	}
	@Override
	public File getNoBackupFilesDir() {
		return baseContext.getNoBackupFilesDir();
	}
	@Override
	public File getExternalFilesDir(String type) {
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
			return baseContext.getExternalFilesDir(type);
		}else{
			// A null type gives an empty child name, so the result is the external cache path
			// itself.
			return new File(getExternalCacheDir(),type==null?"":type);
		}
	}
	@Override
	public File[] getExternalFilesDirs(String type) {
		return baseContext.getExternalFilesDirs(type);
	}
}
