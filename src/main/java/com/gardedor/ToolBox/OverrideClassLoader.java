/*
 * Delegates class and resource lookups to two loaders in turn, asking the overrider first and the
 * base loader only when the overrider finds nothing. For classes, a ClassNotFoundException
 * triggers the fallback. For resources, a null or empty result or any Throwable does, and when
 * both resource lookups throw, an empty result or null is returned instead of an exception.
 */
package com.gardedor.ToolBox;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

public class OverrideClassLoader extends ClassLoader {
    ClassLoader overrider, base;

    public OverrideClassLoader(ClassLoader override, ClassLoader baseLoader) {
        overrider = override;
        base = baseLoader;
    }

    @Override
    protected Class<?> findClass(String className) throws ClassNotFoundException {
        try {
            return overrider.loadClass(className);
        } catch (ClassNotFoundException e) {
            return base.loadClass(className);
        }
    }

    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException {
        // Only ClassNotFoundException from overrider falls through to base; any other error, and
        // anything thrown by base, reaches the caller.
        try {
            return overrider.loadClass(className);
        } catch (ClassNotFoundException e) {
            return base.loadClass(className);
        }
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        // An empty result or a thrown Throwable from overrider moves on to base.
        try {
            Enumeration<URL> urls = overrider.getResources(name);
            return urls.hasMoreElements() ? urls : base.getResources(name);
        } catch (Throwable t) {
            try {
                return base.getResources(name);
            } catch (Throwable t2) {
                // Both loaders failed, so an enumeration with no elements is returned, whose
                // nextElement gives null rather than throwing.
                return new Enumeration<URL>() {
                    @Override
                    public boolean hasMoreElements() {
                        return false;
                    }

                    @Override
                    public URL nextElement() {
                        return null;
                    }
                };
            }
        }
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        try {
            InputStream is = overrider.getResourceAsStream(name);
            // A null stream from overrider counts as missing, so base is tried; if base throws
            // too, null is returned.
            return is != null ? is : base.getResourceAsStream(name);
        } catch (Throwable t) {
            try {
                return base.getResourceAsStream(name);
            } catch (Throwable t2) {
                return null;
            }
        }
    }

    /**
     * A null from overrider, for a resource it lacks, moves on to base.
     */
    @Override
    public URL getResource(String name) {
        try {
            URL url = overrider.getResource(name);
            return url != null ? url : base.getResource(name);
        } catch (Throwable t) {
            try {
                return base.getResource(name);
            } catch (Throwable t2) {
                return null;
            }
        }
    }
}
