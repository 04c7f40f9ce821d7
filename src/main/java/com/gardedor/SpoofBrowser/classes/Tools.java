package com.gardedor.SpoofBrowser.classes;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.gardedor.ToolBox.ActivityX;
import com.gardedor.ToolBox.ExperienceChecks;
import com.gardedor.ToolBox.Streams.AbstractStream;
import com.gardedor.ToolBox.Streams.AbstractStreamInputStreamConverter;
import com.gardedor.ToolBox.Streams.AbstractStreamOutputStreamConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Tools {

	/**
	 * Shared by every overload without a Context parameter. It stays null until setContext,
	 * createContext or canUseActionBar assigns it.
	 */
	static Context mContext = null;

	/**
	 * Reads a text asset with every line ending in "\n", so a last line without a newline gains
	 * one. A failed open or read and an empty asset all return "".
	 */
	public static String getAssert(String resname, Context act) {
		AssetManager as = act.getResources().getAssets();
		InputStream is = null;
		BufferedReader br = null;
		String str = null;
		StringBuilder sb = new StringBuilder();
		try {
			// The inner finally closes the reader even when reading fails. An IOException from
			// close is mapped to "" as well.
			try {
				is = as.open(resname);
				// No charset is given, so the platform default charset decodes the asset.
				br = new BufferedReader(new InputStreamReader(is));

				while ((str = br.readLine()) != null) {
					sb.append(str + "\n");
				}
			} finally {
				if (br != null) {
					br.close();
				}
			}
		} catch (IOException e) {
			return "";
		}
		return sb.toString();
	}

	public static String getAssert(String resname) {
		return getAssert(resname, mContext);
	}

	/**
	 * Returns the SHA-1 digest of text as 40 lowercase hex characters. It returns "" when SHA-1 is
	 * unavailable. text.getBytes() uses the platform default charset.
	 */
	public static String encryptStr(String text) {
		MessageDigest md = null;
		StringBuffer buffer = new StringBuffer();
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
		md.update(text.getBytes());
		byte valueArray[] = md.digest();

		for (int i = 0; i < valueArray.length; i++) {
			// & 0xff maps the signed byte to 0 to 255. For example, byte -1 gives "ff", not
			// "ffffffff", and 0x0a gives "a", which is then padded to "0a".
			String tmpStr = Integer.toHexString(valueArray[i] & 0xff);
			if (tmpStr.length() == 1) {
				buffer.append('0').append(tmpStr);
			} else {
				buffer.append(tmpStr);
			}
		}
		return buffer.toString();
	}

	/**
	 * Reverses char by char, that is, by UTF-16 unit.
	 */
	public static String reverseString2(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = s.length() - 1; i > -1; i--) {
			sb.append(s.charAt(i));
		}
		return sb.toString();
	}

	public static boolean alwaysTrue() {
		return true;
	}

	public static boolean alwaysFalse() {
		return false;
	}

	/**
	 * As a side effect, this leaves mContext non-null.
	 */
	public static boolean canUseActionBar() {
		if (mContext == null) {
			mContext = new Activity();
		}
		return canUseActionBar(mContext);
	}

	/**
	 * The context parameter is not read. The result is true only on API level HONEYCOMB (11) and
	 * above.
	 */
	public static boolean canUseActionBar(Context m) {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			result = true;
		}
		return result;
	}

    /**
     * A URL-safe String to URL convertor.<p>
     * This method may make MalformedURLException Exception.<p>
     * This method removes MalformedURLException.<p>
	 *
     * @param url A URL-Safe(RFC 2396) String that want to convert to URL
     * @return A URL that is converted
     */
    public static URL getURL(String url){
        // Returns null for malformed input, so callers must check the result.
        try {
            return new URL(url);
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Return a font from assets(zip)<p>
     * The method is contained getFontByFile(String data) and getFontByAssert(String data).<p>
     * The caller extracts font from an assert File if you use this method with assert path.<p>
     * If you use this method with real file path,<p>
     * This method makes font from real file path.<p>
     * NOTE THAT: This method VERY exhausts your device.<p>
     * An example usage of the method:<p>
     * Typeface=getFontByAssert2(new <YOUR ACTIVITY>.class,"Doppio One.ttf.zip");<p> //for assets
     * Typeface=getFontByAssert2(null,"/data/data/<!YOUR PACKAGE NAME!>/files/<!FONT FILE NAME!>");<p> //for attend Drive
	 *
     * @param ac A context that you calls method
     * @param data Font File(not zipped) Path.If you use this with assert file, this must not be confused
     * @return Imported font
     */
    public static Typeface getFontByAssert(Context ac, String data) {
        // With a context, the cache path is filesDir plus data with every ".zip" removed. For
        // example, "Doppio One.ttf.zip" becomes filesDir + "/Doppio One.ttf". Without a context,
        // data is taken as a real path as it stands.
        String path = (ac != null) ? ac.getFilesDir().toString() + "/" + data.replace(".zip", "") : data;
        final File f = new File(path);
        // && binds tighter than ||, so extraction runs when the file is missing and a context was
        // given, or when getFileSize reports -1. File.length() returns 0 for a missing file, so -1
        // only comes from a thrown exception.
        if (!f.exists() && ac != null || getFileSize(f) == -1) {
            AssetManager am = ac.getAssets();

            try {
                InputStream is = am.open(data, AssetManager.ACCESS_STREAMING);
                ZipInputStream zis = new ZipInputStream(is);
                // Only the first zip entry is extracted, so the archive is expected to hold the
                // font alone.
                ZipEntry ze = zis.getNextEntry();
                if (ze != null) {
                    FileOutputStream fos = new FileOutputStream(path, false);
                    byte[] buf = new byte[1024];
                    int size = 0;
                    while ((size = zis.read(buf, 0, buf.length)) > -1) {
                        fos.write(buf, 0, size);
                    }
                    fos.close();
                    zis.closeEntry();
                }
                zis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (ac == null && data.charAt(0) == "/".charAt(0)) {
            path = data;
        }
        Typeface typefaceOriginal = null;
        if (path != null) {
            typefaceOriginal = Typeface.createFromFile(path);
        }
        return typefaceOriginal;
    }

    /**
     * Without a context, data is taken as a real path and no asset is read, as in getFontByAssert.
     */
    public static Typeface getFontByAssert2(Context ac, String data) {
        String path = (ac != null) ? ac.getFilesDir().toString() + "/" + data.replace(".zip", "") : data;
        final File f = new File(path);

        if (ac != null) try {
            AssetManager am = ac.getAssets();
            InputStream is = am.open(data, AssetManager.ACCESS_STREAMING);
            ZipInputStream zis = new ZipInputStream(is);
            ZipEntry ze = zis.getNextEntry();
            // Whenever the archive has a first entry, the whole condition is true, so the cached
            // file is rewritten on every call.
            if ((ze != null || !f.exists() && ac != null) || getFileSize(f) != ze.getSize()) {
                FileOutputStream fos = new FileOutputStream(path, false);
                byte[] buf = new byte[1024];
                int size = 0;
                while ((size = zis.read(buf, 0, buf.length)) > -1) {
                    fos.write(buf, 0, size);
                }
                fos.close();
                zis.closeEntry();
            }
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ac == null && data.charAt(0) == "/".charAt(0)) {
            path = data;
        }
        Typeface typefaceOriginal = null;
        if (path != null) {
            typefaceOriginal = Typeface.createFromFile(path);
        }
        return typefaceOriginal;
    }

    /**
     * Returns -1 on any throwable, including a null entry.
     */
    public static long getZipSize(ZipEntry ze) {
        try {
            return ze.getSize();
        } catch (Throwable ex) {
            return -1;
        }
    }

    /**
     * Returns -1 only when length() throws, for example on a null File.
     */
    public static long getFileSize(File f) {
        try {
            return f.length();
        } catch (Throwable ex) {
            return -1;
        }
    }

    public static Typeface getFontByAssert(String data) {
        return getFontByAssert(mContext,data);
    }

	/**
	 * Returns the cached mContext if it is set. Otherwise it tries Activity, then ActivityX, and
	 * returns null if both constructors throw.
	 */
	public static Context createContext() {
		if (mContext != null) {
			return mContext;
		}
		try {
			mContext = new Activity();
			return mContext;
		} catch (Throwable ex ) {
			ex.printStackTrace();
			try {
				mContext = new ActivityX();
				return mContext;
			} catch (Throwable ex1) {
				ex1.printStackTrace();
				return null;
			}
		}
	}

    /**
     * return a Typeface from a real path
     *
     * @param data Real Path of font file
     * @return Typeface of font file
     */
    public static Typeface getFontByFile(String data) {
        return getFontByAssert(null, data);
    }

    /**
     * return a Typeface from real path
     *
     * @param data Real Fileref of font file
     * @return Typeface of font file
     */
    public static Typeface getFontByFile(File data) {
        return getFontByFile(data.toString());
    }

    /**
     * (byte) 0xff is -1, and -1 << 24 is 0xFF000000, so the result is fully opaque with RGB kept.
     */
    public static int removeAlpha(int col) {
        return Tools.changeAlpha(col, (byte) 0xff);
    }

    /**
     * Change Blue in colorcodes
     * @param col Colorcodes
     * @param to Blue value
     * @return changed colorcodes
     */
    public static int changeBlue(int col, byte to) {
        // to is a signed byte, masked back to 0..255.
        int a, r, g, b;
        a = Color.alpha(col);
        r = Color.red(col);
        g = Color.green(col);
        b = to & 0xff;
        return Color.argb(a, r, g, b);
    }

    /**
     * Change Green in colorcodes
     * @param col Colorcodes
     * @param to Green value
     * @return changed colorcodes
     */
    public static int changeGreen(int col, byte to) {
        int a, r, g, b;
        a = Color.alpha(col);
        r = Color.red(col);
        g = to & 0xff;
        b = Color.blue(col);
        return Color.argb(a, r, g, b);
    }

    /**
     * Change Red in colorcodes
     * @param col Colorcodes
     * @param to Red value
     * @return changed colorcodes
     */
    public static int changeRed(int col, byte to) {
        int a, r, g, b;
        a = Color.alpha(col);
        r = to & 0xff;
        g = Color.green(col);
        b = Color.blue(col);
        return Color.argb(a, r, g, b);
    }

    /**
     * Change Alpha in colorcodes
     * @param col Colorcodes
     * @param to Alpha value
     * @return changed colorcodes
     */
    public static int changeAlpha(int col, byte to) {
        int a, r, g, b;
        a = to;
        r = Color.red(col);
        g = Color.green(col);
        b = Color.blue(col);
        return Color.argb(a, r, g, b);
    }

    /**
     * Calclate Brightness in colorcodes
     * @param col Colorcodes
     * @param brightness e.g. 1/0.5/0.2 Empty(not 0) is same as no changes.It cannot calculate more than 1/it cannot calculate an EMPTY.
     * @return changed colorcodes
     */
    public static int calcBrightness(int col, double brightness) {
        // new BigDecimal(double) keeps the exact binary value, so 0.2 becomes a value slightly
        // above 0.2 rather than 0.2 itself.
        BigDecimal br = new BigDecimal(brightness);
        return calcBrightness(col, br);
    }

    /**
     * Calclate Brightness in colorcodes
     * @param col Colorcodes
     * @param brightness e.g. 1/0.5/0.2 Empty(not 0) is same as no changes.It cannot calculate more than 1/it cannot calculate an EMPTY.
     * @return changed colorcodes
     */
    public static int calcBrightness(int col, BigDecimal br) {
        BigDecimal r = new BigDecimal(Color.red(col));
        int data;
        BigDecimal g = new BigDecimal(Color.green(col));
        BigDecimal b = new BigDecimal(Color.blue(col));
        // Each channel is multiplied exactly and byteValue drops the fraction. For example, red
        // 255 × 0.5 = 127.5 gives 127. Alpha is left as it was.
        data = changeRed(col, r.multiply(br).byteValue());
        data = changeGreen(data, g.multiply(br).byteValue());
        data = changeBlue(data, b.multiply(br).byteValue());
        return data;
    }

    /**
     * Calclate Brightness in colorcodes
     * @param col Colorcodes
     * @param brightness e.g. 1/0.5/0.2 Empty(not 0) is same as no changes.It cannot calculate more than 1/it cannot calculate an EMPTY.
     * @return changed colorcodes
     */
    public static int calcBrightnessWithAlpha(int col, double brightness) {
        int data;
        BigDecimal br = new BigDecimal(brightness);
        BigDecimal a = new BigDecimal(Color.alpha(col));
        // RGB is scaled first, then alpha is scaled by the same factor from the original alpha.
        data = calcBrightness(col, brightness);
        data = changeAlpha(data, a.multiply(br).byteValue());
        return data;
    }

    /**
     * Calclate Brightness in colorcodes
     * @param col Colorcodes
     * @param brightness e.g. 1/0.5/0.2 Empty(not 0) is same as no changes.It cannot calculate more than 1/it cannot calculate an EMPTY.
     * @return changed colorcodes
     */
    public static int calcBrightnessWithAlpha(int col, BigDecimal br) {
        int data;
        BigDecimal a = new BigDecimal(Color.alpha(col));
        data = calcBrightness(col, br);
        data = changeAlpha(data, a.multiply(br).byteValue());
        return data;
    }

    /**
     * Calclate Alpha Brightness in colorcodes
     * @param col Colorcodes
     * @param brightness e.g. 1/0.5/0.2 Empty(not 0) is same as no changes.It cannot calculate more than 1/it cannot calculate an EMPTY.
     * @return changed colorcodes
     */
    public static int calcAlphaBrightness(int col, double brightness) {
        BigDecimal br = new BigDecimal(brightness);
        return calcAlphaBrightness(col, br);
    }

    /**
     * Calclate Alpha Brightness in colorcodes
     * @param col Colorcodes
     * @param brightness e.g. 1/0.5/0.2 Empty(not 0) is same as no changes.It cannot calculate more than 1/it cannot calculate an EMPTY.
     * @return changed colorcodes
     */
    public static int calcAlphaBrightness(int col, BigDecimal br) {
        BigDecimal a = new BigDecimal(Color.alpha(col));
        // Only alpha is scaled; red, green and blue pass through.
        return changeAlpha(col, a.multiply(br).byteValue());
    }

    /**
     * Reverse a String
     * @param s String you want to reverse
     * @return String which is reversed
     */
    public static String reverseString(String s) {
        // Gives the same result as reverseString2, but builds a new String for every char.
        String t = "";
        for (int i = s.length() - 1; i > -1; i--) {
            t += s.charAt(i);
        }
        return t;
    }

    /**
     * Change Context source,not primary; set Context to mContext
     * @param context Context to set
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * Set a Int in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     */
    public static void setSettings(String key,int data) {
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(key, data).commit();
    }

    /**
     * Get a Int in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @return Value of claimed key
     */
    public static int getSettings(String key,int data) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(key, data);
    }

    /**
     * Set a String in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     */
    public static void setSettings(String key,String data) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(key, data).commit();
    }

    /**
     * Get a String in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @return Value of claimed key
     */
    public static String getSettings(String key,String data) {
	   return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, data);
    }

    /**
     * Set a Float in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     */
    public static void setSettings(String key,Float data) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putFloat(key, data).commit();
    }

    /**
     * Get a Float in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @return Value of claimed key
     */
    public static Float getSettings(String key,Float data) {
	   // The Float default is unboxed for getFloat, so a null default throws NullPointerException.
	   // The same holds for the Long and Boolean getters.
	   return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat(key, data);
    }

    /**
     * Set a Long in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     */
    public static void setSettings(String key,Long data) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putLong(key, data).commit();
    }

    /**
     * Get a Long in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @return Value of claimed key
     */
    public static Long getSettings(String key,Long data) {
	   return PreferenceManager.getDefaultSharedPreferences(mContext).getLong(key, data);
    }

    /**
     * Set a Set<String() in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     */
    public static void setSettings(String key,Set<String> data) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putStringSet(key, data).commit();
    }

    /**
     * Get a Set<String() in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @return Value of claimed key
     */
    public static Set<String> getSettings(String key,Set<String> data) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getStringSet(key, data);
    }

    /**
     * Set a Boolean in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     */
    public static void setSettings(String key,Boolean data) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(key, data).commit();
    }

    /**
     * Get a Boolean in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @return Value of claimed key
     */
    public static Boolean getSettings(String key,Boolean data) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, data);
    }

    /**
     * Set a Int in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     * @param mContext Context that you call this method
     */
    public static void setSettings(String key,int data,Context mContext) {
	// The mContext parameter shadows the static field, so these overloads never touch the shared
	// context.
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(key, data).commit();
    }

    /**
     * Get a Int in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @param mContext Context that you call this method
     * @return Value of claimed key
     */
    public static int getSettings(String key,int data,Context mContext) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(key, data);
    }

    /**
     * Set a String in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     * @param mContext Context that you call this method
     */
    public static void setSettings(String key,String data,Context mContext) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(key, data).commit();
    }

    /**
     * Get a String in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @param mContext Context that you call this method
     * @return Value of claimed key
     */
    public static String getSettings(String key,String data,Context mContext) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, data);
    }

    /**
     * Set a Float in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     * @param mContext Context that you call this method
     */
    public static void setSettings(String key,Float data,Context mContext) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putFloat(key, data).commit();
    }

    /**
     * Get a Float in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @param mContext Context that you call this method
     * @return Value of claimed key
     */
    public static Float getSettings(String key,Float data,Context mContext) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat(key, data);
    }

    /**
     * Set a Long in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     * @param mContext Context that you call this method
     */
    public static void setSettings(String key,Long data,Context mContext) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putLong(key, data).commit();
    }

    /**
     * Get a Long in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @param mContext Context that you call this method
     * @return Value of claimed key
     */
    public static Long getSettings(String key,Long data,Context mContext) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getLong(key, data);
    }

    /**
     * Set a Set<String() in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     * @param mContext Context that you call this method
     */
    public static void setSettings(String key,Set<String> data,Context mContext) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putStringSet(key, data).commit();
    }

    /**
     * Get a Set<String() in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @param mContext Context that you call this method
     * @return Value of claimed key
     */
    public static Set<String> getSettings(String key,Set<String> data,Context mContext) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getStringSet(key, data);
    }

    /**
     * Set a Boolean in SharedPreference(Default)
     * @param key Key name to set claimed value
     * @param data Value to set claimed key
     * @param mContext Context that you call this method
     */
    public static void setSettings(String key,Boolean data,Context mContext) {
	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(key, data).commit();
    }

    /**
     * Get a Boolean in SharedPreference(Default)
     * @param key Key name you want to get a value
     * @param data Value if an error occurred or claimed key is existed
     * @param mContext Context that you call this method
     * @return Value of claimed key
     */
    public static Boolean getSettings(String key,Boolean data,Context mContext) {
	return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, data);
    }

    @Deprecated
    public static AsyncHttpRequest downloadFile(String from,String to) {
	// Always returns null.
	return null;
    }

    /**
     * Get a random Object you choosing
     * @return A Object random chosed by same chance
     */
    public static <T> T getOne(T[] arr) {
	// Math.random() is in [0, 1), so the index runs from 0 to length - 1. For example, length 3
	// with 0.99 gives 2. An empty array throws.
	return arr[(int)(arr.length*Math.random())];
    }

    /**
     * Concat 2 Arrays
     * @param array1 Array to attach
     * @param array2 Array to attach
     * @return New Array which contains 2 Arrays
     */
    public static byte[] concatArray(byte[] array1,byte[] array2){
	// array1 comes first, then array2. A null argument throws NullPointerException.
	byte[] arr=new byte[array1.length+array2.length];
	System.arraycopy(array1, 0, arr, 0, array1.length);
	System.arraycopy(array2, 0, arr, array1.length, array2.length);
	return arr;
    }

    /**
     * Concat 2 Arrays
     * @param array1 Array to attach
     * @param array2 Array to attach
     * @return New Array which contains 2 Arrays
     */
    public static String[] concatArray(String[] array1,String[] array2){
	String[] arr=new String[array1.length+array2.length];
	System.arraycopy(array1, 0, arr, 0, array1.length);
	System.arraycopy(array2, 0, arr, array1.length, array2.length);
	return arr;
    }

    /**
     * Concat 2 Arrays
     * @param array1 Array to copy
     * @param array2 Array to copy
     * @return New Array which contains 2 Arrays
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] concatArray(T[] array1,T[] array2){
    ArrayList<T> al=new ArrayList<T>();
	for(T i:array1){
	    al.add(i);
	}
	for(T i:array2){
	    al.add(i);
	}
	// An empty copy of array1 carries T's run-time type into toArray.
	return al.toArray(Arrays.copyOf(array1, 0));
    }

    /**
     * Copy arrays
     * @param src Array that copied
     * @param srcPos start to copy
     * @param dst Array that arranged
     * @param dstPos start to arrange
     * @param count Character count to copy from src
     */
    public static <TSrc extends TDst,TDst> void arraycopy(TSrc[] src,int srcPos,TDst[] dst,int dstPos,int count)
    {
	// Copies from the lowest index upward with no bounds precheck. An out-of-range index throws
	// after the earlier elements are already written.
	for(int i=0;i<count;i++)
	{
	    dst[dstPos+i]=src[srcPos+i];
	}
    }

    public static byte[] toArray(byte data){
	byte[] b={data};
	return b;
    }

    /**
     * Devil's String padding method
     * @param from String to pad
     * @param length "Padded String" length
     * @param pad Character that padded
     * @return Padded String
     */
    public static String paddingStringStart(String from,int length,char pad){
	// A negative pad count repeats nothing, so a string longer than length is returned whole. For
	// example, ("7", 3, '0') gives "007".
	return repeatString(pad+"",length-from.length())+from;
    }

    /**
     * Devil's String padding method
     * @param from String to pad
     * @param length "Padded String" length
     * @param pad Character that padded
     * @return Padded String
     */
    public static String paddingStringEnd(String from,int length,char pad){
	return from+repeatString(pad+"",length-from.length());
    }

    public static String repeatString(String str,int time){
	StringBuilder sb=new StringBuilder();
	// time of zero or less returns "".
	for(int a = 0; a<time;a++){
	    sb.append(str);
	}
	return sb.toString();
    }

    public static String deleteQuote(String qt){
	// Strips the first and last char whenever either end is a quote; otherwise it returns "".
	if(qt.startsWith("\"") || qt.endsWith("\""))
	    return qt.substring(1,qt.length()-1);
	else
	    return "";
    }

    public static Object parseString(String str){
	// Prefix decides the type. For example, "int:42" gives Integer 42. "bool:" yields true only
	// for "true" in any case. An unknown prefix gives null.
	if(str.startsWith("string:")){
	    return str.substring(7);
	}else if(str.startsWith("int:")){
	    // A non-numeric value throws NumberFormatException.
	    return Integer.parseInt(str.substring(4));
	}else if(str.startsWith("bool:")){
	    return Boolean.valueOf(str.split(":")[1].toLowerCase());
	}else if(str.startsWith("char:")){
	    return str.charAt(5);
	}else{
	    return null;
	}
    }

    /**
     * Levenshtein distance of two Strings
     * @param s1 A String for compare
     * @param s2 A String for compare
     * @return The probably levenshtein (A plain number)
     */
    public static int leveshtein(String s1, String s2) {
			// table[j][i] holds the edit distance between the first i chars of s1 and the first j
			// chars of s2. For example, "kitten" against "sitting" gives 3.
			int[][] table = new int[s2.length() + 1][s1.length() + 1];
			int i;
			for (i = 0; i <= s1.length(); i++)
				table[0][i] = i;
			int j;
			for (j = 0; j <= s2.length(); j++)
				table[j][0] = j;
			for (j = 1; j <= s2.length(); j++) {
				for (i = 1; i <= s1.length(); i++) {
					table[j][i] = min(table[j - 1][i] + 1,
							table[j][i - 1] + 1,
							table[j - 1][i - 1]
									+ ((s1.charAt(i - 1) != s2.charAt(j - 1)) ? 1 : 0));
				}
			}
			// After both loops, j and i are each one past their string's length, so [j - 1][i - 1]
			// is the bottom-right cell. This holds even when either string is empty; for example,
			// ("abc", "") returns 3.
			return table[j - 1][i - 1];
	}
    public static int min(int a, int b, int c) {
			return Math.min(a, Math.min(b, c));
	}
    public static class ArrayConverter{
	/**
	 * @return a array converted
	 */
	public static char[] convert(Character[] arr){
	    // A null element throws NullPointerException when unboxed. The same holds for the other
	    // boxed-to-primitive converters.
	    char[] temp=new char[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=arr[i].charValue();
	    }
	    return temp;
	}
	/**
	 * @return a array converted
	 */
	public static Character[] convert(char[] arr){
	    Character[] temp=new Character[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=Character.valueOf(arr[i]);
	    }
	    return temp;
	}
	/**
	 * @return a array converted
	 */
	public static long[] convert(Long[] arr){
	    long[] temp=new long[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=arr[i].longValue();
	    }
	    return temp;
	}
	/**
	 * @return a array converted
	 */
	public static Long[] convert(long[] arr){
	    Long[] temp=new Long[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=Long.valueOf(arr[i]);
	    }
	    return temp;
	}
	/**
	 * @return a array converted
	 */
	public static int[] convert(Integer[] arr){
	    int[] temp=new int[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=arr[i].intValue();
	    }
	    return temp;
	}
	/**
	 * @return a array converted
	 */
	public static Integer[] convert(int[] arr){
	    Integer[] temp=new Integer[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=Integer.valueOf(arr[i]);
	    }
	    return temp;
	}
	/**
	 * @return a array converted
	 */
	public static boolean[] convert(Boolean[] arr){
	    boolean[] temp=new boolean[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=arr[i].booleanValue();
	    }
	    return temp;
	}
	/**
	 * @return a array converted
	 */
	public static Boolean[] convert(boolean[] arr){
	    Boolean[] temp=new Boolean[arr.length];
	    for(int i=0;i<arr.length;i++){
		temp[i]=Boolean.valueOf(arr[i]);
	    }
	    return temp;
	}
    }

    public static String getLast(String[] array){
	// An empty array throws ArrayIndexOutOfBoundsException.
	return array[array.length - 1];
    }

    /**
     * Get a Context that is currently running
     * @return Currently running Context
     */
    public static Context getContext() {
        return mContext;
    }
    
    /**
     * Copy all remaining data from one AbstractStream to another.
     * @param from Stream that input
     * @param to Stream that output
     * @throws IOException
     */
    public static void copyAbstractStream(AbstractStream from, AbstractStream to) throws IOException{
    	// Copies in 120-byte chunks until read returns -1. Neither stream is flushed or closed
    	// here.
    	byte[] b = new byte[120];
    	int i;
    	while((i = from.read(b)) != -1){
    		to.write(b, 0, i);
    	}
    }
    
    /**
     * Get a InputStream from AbstractStream faster!
     * @param as AbstractStream that you want to get a InputStream
     * @return Slower converted InputStream if AbstractStream has non-support InputStream
     */
    public static InputStream getInputStreamInAbstractStream(AbstractStream as){
    	try{
    		// A null stream or any throwable falls back to the converter wrapper.
    		InputStream is = as.getInputStream();
    		if(is == null) throw new NullPointerException();
    		return is;
    	}catch(Throwable ex){
    		return new AbstractStreamInputStreamConverter(as);
    	}
    }
    
    /**
     * Get a OutputStream from AbstractStream faster!
     * @param as AbstractStream that you want to get a OutputStream
     * @return Slower converted OutputStream if AbstractStream has non-support OutputStream
     */
    public static OutputStream getOutputStreamInAbstractStream(AbstractStream as){
        try{
            OutputStream os=as.getOutputStream();
            if(os == null) throw new NullPointerException();
            return os;
        } catch(Throwable ex){
            return new AbstractStreamOutputStreamConverter(as);
        }
    }
    
    /**
     * The joining separator follows isWindows, as the replacement below does.
     */
    private static final char charPathSep=ExperienceChecks.isWindows?'\\':'/';
    private static final String stringPathSep=ExperienceChecks.isWindows?"\\":"/";
    private static final char[] sepChars={'/','\\'};
    /**
     * Combine some of paths to ONE PATH! This method is useful with Utility class or "plain Java" application<br>
     * The first path must start with / or Alphabet(for Windows) or UNC(Windows)<br>
     * If combine path is "Windows path" affects with "/" <b>will replace to "\"</b>
     * @param paths Paths that you want to combine to one path
     * @return Combined path
     */
    public static String combinePath(String... paths){
        StringBuilder sb=new StringBuilder();
        for(String part:paths){
            // On Windows every '/' becomes '\\'; otherwise every '\\' becomes '/'. sepChars[0] is
            // '/' and sepChars[1] is '\\'.
            part=part.replace(sepChars[ExperienceChecks.isWindows?0:1], sepChars[ExperienceChecks.isWindows?1:0]);
            if(part.equals(".\\") || part.equals("./")){
                //do nothing
            }else if(part.equals("..\\") || part.equals("../")){
                // Drops the last name, and a separator that ends the path; at the top the first
                // separator stays. For example, "/a/b/" gives "/a", and "/tmp" and "/" give "/".
                int cut=sb.lastIndexOf(stringPathSep,sb.length()-2);
                sb.setLength(Math.max(cut,sb.length()>0?1:0));
            }else{
                // The first part on a Linux distribution always gets a leading separator. For
                // example, "usr" becomes "/usr".
                if(sb.length() == 0){
                    if(ExperienceChecks.isLinuxDistribution){
                        if(part.startsWith(stringPathSep)){
                            sb.append(part);
                        }else{
                            sb.append(stringPathSep);
                            sb.append(part);
                        }
                    }else{
                        sb.append(part);
                    }
                }else{
                    // Joins with exactly one separator. For example, "/a/" + "/b" and "/a" + "b"
                    // both give "/a/b".
                    if((sb.charAt(sb.length()-1) == charPathSep) & (part.startsWith(stringPathSep)))
                        sb.append(part.substring(1));
                    else if((sb.charAt(sb.length()-1) != charPathSep) & (!part.startsWith(stringPathSep))){
                        sb.append(stringPathSep);
                        sb.append(part);
                    }else
                        sb.append(part);
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * Combine some of UNC paths<br>
     * The first path must start with //(double slashes)<br>
     * @param paths Paths that you want to combine to one path
     * @return Combined path
     */
    public static String combineUNCPath(String... paths) throws IOException{
        StringBuilder sb=new StringBuilder();
        for(String part:paths){
            part=part.replace('/', '\\');
            if(sb.length() == 0){
                // The first part must start with two slashes of either kind (each '/' is a '\\' by
                // now), otherwise IOException is thrown before anything is joined.
                if(part.startsWith("\\\\")){
                    sb.append(part);
                }else{
                    throw new IOException("combineUNCPath Error: Not found first //(double slashes).");
                }
            }else{
                if((sb.charAt(sb.length()-1) == '\\') & (part.startsWith("\\")))
                    sb.append(part.substring(1));
                else if((sb.charAt(sb.length()-1) != '\\') & (!part.startsWith("\\"))){
                    sb.append("\\");
                    sb.append(part);
                }else
                    sb.append(part);
            }
        }
        // Every '/' is turned into '\\' in each part before it is joined. For example, ("//srv/",
        // "share/", "/file.txt") gives "\\\\srv\\share\\file.txt".
        return sb.toString();
    }
    
    /**
     * Combine some of URIs.
     * @param paths Paths that you want to combine to one path
     * @return Combined path
     */
    public static String combineURI(String... paths) throws IOException{
        StringBuilder sb=new StringBuilder();
        boolean protocolFound=false;
        for(String part:paths){
            //If allowed protocol found more than 1 time it will be fail to combine URI
            if(part.contains("://")){
                if(protocolFound)
                    throw new IOException("combineURI Error: URI Protocol found many times");
                else
                    protocolFound=true;
            }else{
                //do nothing
            }
            if(sb.length()>0 && (sb.charAt(sb.length()-1) == '/') & (part.startsWith("/")))
                sb.append(part.substring(1));
            else if(sb.length()>0 && (sb.charAt(sb.length()-1) != '/') & (!part.startsWith("/"))){
                sb.append("/");
                sb.append(part);
            }else
                sb.append(part);
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T tryCast(Object obj){
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // assigns the result, not here.
        return (T)obj;
    }
    public static <T> boolean containsArray(T[] data,T value){
        for(T o:data){
            // Comparison is by equals, so two distinct but equal Strings are found.
            if(o==null?value==null:o.equals(value))
                return true;
        }
        return false;
    }
    
    /**Open ContextImpl class
     */
    public static Class<?> openContextImplClass(){
    	try {
			// Returns null when the class cannot be found.
			return Class.forName("android.app.ContextImpl");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
    }
    
    /**Force create a Context
     */
    public static Context createContextForce(){
    	// getConstructors() returns constructors in no fixed order, so index 0 is whichever public
    	// constructor comes first. If its parameter count or types differ from these eight
    	// arguments, newInstance throws IllegalArgumentException and the method returns null.
    	try {
    		// Invokes the first public ContextImpl constructor reflectively
			return (Context)openContextImplClass().getConstructors()[0].newInstance(null,null,null,null,null,false,null,null);
		} catch (InstantiationException | IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
    	return null;
    }
    
    /**Print System Information
     */
    public static void printSystemInfo(Writer w) throws IOException{
    	Iterator<String> keys = System.getProperties().stringPropertyNames().iterator();
    	while(keys.hasNext()){
    		String i = keys.next();
    		// Writes one "key:value" line per property in the set's iteration order. The writer is
    		// not flushed.
    		w.write((i + ":" + System.getProperty(i,null) + "\n"));
    	}
    }
    
    /**Declare R(Resource)r
     */
    public static int declareAndroidR(String resKind,String resName,Context context){
    	try{
    		// The field read is <package>.R$<kind>.<name>, loaded through the context's class
    		// loader. For example, ("layout", "main") reads R$layout.main. Any lookup failure
    		// yields -1.
    		Class<?> clazz = context.getClassLoader().loadClass((context.getPackageName() + ".R$" + resKind));
    		return (Integer) clazz.getDeclaredField(resName).get(null);
    	}catch (IllegalAccessException | IllegalArgumentException
				| NoSuchFieldException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	return -1;
    }
    
    /**Declare R(Resource)r
     */
    public static int declareAndroidR(String resKind,String resName,String pkgName){
    	try{
    		// Class.forName resolves the R class with the class loader of Tools, not with one of
    		// the named package.
    		Class<?> clazz = Class.forName((pkgName + ".R$" + resKind));
    		return (Integer) clazz.getDeclaredField(resName).get(null);
    	}catch (IllegalAccessException | IllegalArgumentException
				| NoSuchFieldException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	return -1;
    }
    
    /**
     * Preferences are listed depth-first in preorder. Each group comes before its children, and
     * nested groups are included.
     */
    public static Preference[] getAllPreferences(PreferenceActivity pa){
    	PreferenceScreen ps=pa.getPreferenceScreen();
    	ArrayList<Preference> list=new ArrayList<Preference>();
    	for(int i=0;i<ps.getPreferenceCount();i++){
    		Preference tmp;
    		list.add(tmp=ps.getPreference(i));
    		if(tmp instanceof PreferenceGroup){
    			for(final Preference j:getInsidePreferences(((PreferenceGroup)tmp))){
    				list.add(j);
    			}
    		}
    	}
    	return list.toArray(new Preference[list.size()]);
    }
    
    /**
     * Recursion follows PreferenceGroup nesting to any depth and returns children in their order
     * within the group.
     */
    public static Preference[] getInsidePreferences(PreferenceGroup p){
    	ArrayList<Preference> list=new ArrayList<Preference>();
    	for(int i=0;i<p.getPreferenceCount();i++){
    		Preference child;
    		list.add(child=p.getPreference(i));
    		if (child instanceof PreferenceGroup){
        		for(final Preference j:getInsidePreferences((PreferenceGroup)child)){
					list.add(j);
				}
    		}
    	}
    	return list.toArray(new Preference[list.size()]);
    }
}
