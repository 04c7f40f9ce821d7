/*
 * Base Activity that adds file, zip, resource, system-UI and intent helpers to the framework
 * class. onCreate must run before the helpers that rely on it. It gives Tools and SmartClassLoader
 * each a CompatContext over the application context, caches the base context that getBaseContext
 * then returns, and fetches the WallpaperManager used by getWallpaper. In the file helpers, names
 * starting with '/' are absolute paths and other names are private app files. Immersive mode is
 * tracked in two flags: hideSystemUI and showSystemUI set isImmersive, and enabledSticky makes
 * each regain of window focus reapply the sticky immersive flags.
 */
package com.gardedor.ToolBox;

import android.app.ActionBar;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.ClassLoaders.SmartClassLoader;
import com.gardedor.ToolBox.Streams.AbstractStream;
import com.gardedor.ToolBox.Streams.InOutStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ActivityX extends Activity {
	private Context superContext;
	private WallpaperManager wpm;
	/**
	 * isImmersive starts false. enabledSticky starts true only on KitKat or later, so sticky mode
	 * is on by default there; before KitKat setStickyEnabled is a no-op, so it stays false.
	 */
	protected boolean isImmersive,enabledSticky=ExperienceChecks.isKitKatOrLater;
	/**
	 * These are instance constants, not static ones, so reading them needs an ActivityX instance;
	 * getScreenRotate returns one of them.
	 */
	public final int
	SYSTEM_ORIENTATION_LANDSCAPE=0,
	SYSTEM_ORIENTATION_PORTRAIT=1,
	SYSTEM_ORIENTATION_SQUARE=2,
	SYSTEM_ORIENTATION_UNKNOWN=3;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Each helper gets its own CompatContext wrapping the application context rather than this
        // Activity.
        Tools.setContext(new CompatContext(getApplicationContext()));
        SmartClassLoader.setContext(new CompatContext(getApplicationContext()));
		// This is captured after super.onCreate. Until then getBaseContext() returns the
		// Activity's own base context.
		superContext = super.getBaseContext();
		// Prints the base context's class name to standard output on every creation.
		System.out.println(superContext.getClass().getName());
		wpm = WallpaperManager.getInstance(this);
	}
	
	@Override public Context getBaseContext() {
		return superContext == null ? super.getBaseContext() : superContext;
	}
	
	public Drawable getWallpaper() {
		// wpm is set only in onCreate, so calling this earlier throws NullPointerException.
		return wpm.getDrawable();
	}
	
	@Override public FileInputStream openFileInput(String name) throws FileNotFoundException {
		// A leading '/' opens the name as an absolute path, and a missing file throws
		// FileNotFoundException; anything else is a private app file. An empty name throws
		// StringIndexOutOfBoundsException from charAt(0).
		if(name.charAt(0) != '/') {
			return super.openFileInput(name);
		}else{
			return new FileInputStream(name);
		}
	}
	
	/**
	 * Same '/' rule as openFileInput: relative names go to the private store, absolute ones to
	 * FileManager.openFileOut.
	 */
	public FileOutputStream openFileOutput(String name) throws FileNotFoundException {
		if(name.charAt(0) != '/') {
			// MODE_PRIVATE overwrites an existing file.
			return super.openFileOutput(name, MODE_PRIVATE);
		}else{
			return FileManager.openFileOut(name);
		}
	}
	
	public AbstractStream openFile(String name) throws FileNotFoundException {
		// openFileInput runs first, so the file must already exist or FileNotFoundException is
		// thrown before any output is opened. The output side appends, through MODE_APPEND for
		// private files and the true argument for absolute paths.
		return new InOutStream(openFileInput(name), name.charAt(0) != '/' ? super.openFileOutput(name, MODE_APPEND) : FileManager.openFileOut(name, true));
	}
	
	public void UnZip(String fname, String ofolder) {
		try {
			// A missing archive is only logged; nothing is extracted and the caller is not told.
			UnZip(openFileInput(fname), ofolder);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void UnZip(InputStream fin, String ofolder) {
		try {
			ZipInputStream zis = new ZipInputStream(fin);
			ZipEntry ze = null;
			// The prefix ends with a separator so a sibling folder with the same leading name
			// fails: with ofolder /data/out, an entry resolving to /data/outx/a does not start
			// with /data/out/.
			String base = new File(ofolder + '/').getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			while ((ze = zis.getNextEntry()) != null) {
				int data;
				String path=ofolder+'/'+ze.getName();
				// Entries whose canonical path leaves the target folder are skipped: ../x under
				// /data/out resolves to /data/x, which lacks the /data/out/ prefix.
				if(!isInsideFolder(path, prefix)) {
					zis.closeEntry();
					continue;
				}
				if(ze.isDirectory()) {
					new File(path).mkdirs();
					zis.closeEntry();
					continue;
				}
				// Parent folders are created first because a file entry may come before its
				// directory entry, or without one; false overwrites an existing file.
				new File(path).getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(path, false);
				// Copies one byte per read call until the entry ends with -1.
				while ((data = zis.read()) != -1) {
					fos.write(data);
				}
				fos.close();
				zis.closeEntry();
			}
			// Closing the ZipInputStream also closes fin. Any exception is only logged and stops
			// extraction, and entries already written stay on disk.
			zis.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private static boolean isInsideFolder(String path, String prefix) throws IOException {
		// Canonicalising resolves . and .. segments and symbolic links before the prefix test; its
		// IOException is logged by UnZip's catch.
		return new File(path).getCanonicalPath().startsWith(prefix);
	}
	
	public void UnZipFile(InputStream fin, String ofolder) {
		UnZip(fin,ofolder);
	}
	
	/**
	 * Writes a new archive at oname, replacing any existing file, holding one entry named ofile
	 * with fin's bytes copied in 512-byte chunks; fin and the zip stream are closed only when no
	 * exception occurs.
	 */
	public void ZipFile(InputStream fin, String oname, String ofile) {
		try {
			FileOutputStream fileout = new FileOutputStream(oname);
			ZipOutputStream zipout = new ZipOutputStream(fileout);
			ZipEntry zipentry = new ZipEntry(ofile);
			zipout.putNextEntry(zipentry);
			int len_in = 0;
			byte[] buff = new byte[512];
			while((len_in = fin.read(buff)) != -1){
				zipout.write(buff, 0, len_in);
			}
			fin.close();
			zipout.close();
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	@Deprecated
	public void UnZipInsideZip(InputStream fin, String zipname, String ofolder) {
		try {
			ZipInputStream zis = new ZipInputStream(fin);
			ZipEntry ze = null;
			while ((ze = zis.getNextEntry()) != null) {
				// Only an entry whose name equals zipname exactly is read, and its bytes are
				// extracted into ofolder as a nested archive.
				if(ze.getName().equals(zipname)) {
					UnZip(zis,ofolder);
				}
				zis.closeEntry();
			}
			zis.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getStringResource(int id) {
		return getResources().getString(id);
	}
	
	public int getIntegerResource(int id) {
		return getResources().getInteger(id);
	}
	
	public int getColorResource(int id) {
		return getResources().getColor(id);
	}
	
	public boolean getBooleanResource(int id) {
		return getResources().getBoolean(id);
	}
	/**
	 * Any Throwable from the framework yields null, so callers must check the result.
	 */
	@Override public ActionBar getActionBar() {
		try{
			return super.getActionBar();
		} catch (Throwable ex) {
			return null;
		}
	}
	
	public View getViewResource(int id) {
		LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The anonymous ViewGroup only supplies layout params; the layout is not attached to it,
		// so the caller gets the layout's own root view.
		return li.inflate(id, new ViewGroup(this) {
			@Override protected void onLayout(boolean changed, int left, int top,
					int right, int bottom) {}
		}, false);
	}
	
	public SmartClassLoader loadClass(String dex) {
		try {
			// An IOException from the loader is logged and null is returned.
			return new SmartClassLoader(dex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @return
	 * the content root view of this activity
	 */
	public View getRootView() {
		return findViewById(android.R.id.content);
	}
	//Immersive
	/**
	 * Hide SystemUI (status bar and navigation bar) on KitKat or later.<br/>
	 * Use
	 * setStickyEnabled()
	 * to hide it again when the window regains focus
	 */
	public void hideSystemUI() {
		if(!ExperienceChecks.isKitKatOrLater)return;
		isImmersive = true;
		// Uses the plain immersive flag, which the system clears when the user swipes the bars
		// back; isImmersive stays true regardless, since it records only the last call here.
		getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE );
	}
	/**
	 * Show SystemUI (status bar and navigation bar) on KitKat or later.
	 */
	public void showSystemUI() {
		if(!ExperienceChecks.isKitKatOrLater)return;
		isImmersive = false;
		getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}
	public boolean isImmersive() {
		if(!ExperienceChecks.isKitKatOrLater)return false;
		// Reports the flag from the last hideSystemUI or showSystemUI call, not the bars' actual
		// state.
		return isImmersive;
	}
	public void setStickyEnabled(boolean enabled) {
		if(!ExperienceChecks.isKitKatOrLater)return;
		enabledSticky=enabled;
	}
	public boolean getStickyEnabled() {
		if(!ExperienceChecks.isKitKatOrLater)return false;
		return enabledSticky;
	}
	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Each time focus returns with enabledSticky set, the sticky flags are applied whether or
		// not hideSystemUI was called, and isImmersive is not changed.
		if((hasFocus)&&(enabledSticky))getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
	}
	/**
	 * Get Screen Rotate
	 *     
	 * @return one of the SYSTEM_ORIENTATION_* values
	 */
	public int getScreenRotate() {
		Configuration cfg = getResources().getConfiguration();
		// Example: a portrait device reports ORIENTATION_PORTRAIT and gets 1;
		// ORIENTATION_UNDEFINED or any other value falls through to 3.
		switch (cfg.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			return SYSTEM_ORIENTATION_LANDSCAPE;
		case Configuration.ORIENTATION_PORTRAIT:
			return SYSTEM_ORIENTATION_PORTRAIT;
		case Configuration.ORIENTATION_SQUARE:
			return SYSTEM_ORIENTATION_SQUARE;
		}
		return SYSTEM_ORIENTATION_UNKNOWN;
	}
	/**
	 * Start Share. Call startActivity(...;)
	 * @param URL an http or https URL; other values are ignored
	 */
	public void startShare(String URL) {
		if(URL.startsWith("http://")||URL.startsWith("https://")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, URL);
			intent = Intent.createChooser(intent, "Share");
			startActivity(intent);
		}
	}
	public Intent sendBroadcast(String action,boolean run) {
		Intent it=new Intent();
		it.setAction(action);
		// With run false the intent is returned unsent, so the caller can add extras and send it;
		// either way it carries only the action.
		if(run)sendBroadcast(it);
		return it;
	}
	public Intent sendBroadcast(String action) {
		return sendBroadcast(action,true);
	}
}
