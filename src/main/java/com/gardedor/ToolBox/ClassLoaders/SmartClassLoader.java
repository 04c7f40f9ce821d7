/*
 * Loads classes from an external path and hands them out as SmartClassLoaderClassNode wrappers for
 * reflective calls. On Android it builds a DexClassLoader that caches under a temp folder in the
 * static context's files directory, so setContext() must be called before the constructor.
 * Elsewhere it uses a URLClassLoader over the path as a directory. Classes are initialized when
 * first looked up.
 */
package com.gardedor.ToolBox.ClassLoaders;

import android.content.Context;

import com.android.dx.command.Main;
import com.gardedor.ToolBox.ExperienceChecks;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

public class SmartClassLoader {
	ClassLoader classLoader;
	protected static Context ctx;

	public SmartClassLoader(String Jarfile) throws IOException {
		this.classLoader = createClassLoader(Jarfile);
	}

	private static ClassLoader createClassLoader(String dirname)
			throws IOException {
		ClassLoader parent = ClassLoader.getSystemClassLoader();
		if (ExperienceChecks.isAndroid) {
			String chpath = ctx.getFilesDir().getAbsolutePath() + "/temp/";
			new File(chpath).mkdirs();
			try {
				// If loading fails, the file is converted to dex with dx into the temp directory
				// and the output is loaded, once.
				return new DexClassLoader(dirname, chpath, null, parent);
			} catch (Throwable e) {
				e.printStackTrace();
				// Convert the file to dex and try loading the result
				String to = chpath
						+ new File(dirname).getName();
				Main.main(new String[] { "--dex",
						"--output=" + to, dirname });
				return new DexClassLoader(to, chpath, null, parent);
			}
		} else {
			// The trailing slash makes URLClassLoader treat the path as a directory of classes
			// rather than a jar.
			URL[] url = {new File(dirname.endsWith("/")?dirname:dirname+"/").toURI().toURL()};
			return new URLClassLoader(url, parent);
		}
	}

	private Class<?> getClassNode(String classname) throws Exception {
		ClassLoader loader = this.classLoader;
		Class<?> cls = Class.forName(classname, true, loader);
		return cls;
	}

	public SmartClassLoaderClassNode GetClass(String ClassName)
			throws Exception {
		Class<?> cls = this.getClassNode(ClassName);
		return new SmartClassLoaderClassNode(cls);
	}

	public static void setContext(Context context) {
		ctx = context;
	}

}
