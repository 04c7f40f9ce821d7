package com.gardedor.ToolBox;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

/**
 * Asks overrider first and base only if overrider fails. Its own parent is never consulted.
 */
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
        // A ClassNotFoundException from base reaches the caller.
        try {
            return overrider.loadClass(className);
        } catch (ClassNotFoundException e) {
            return base.loadClass(className);
        }
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        // Only a thrown Throwable moves on to base. A normal result from overrider, even an empty
        // one, is returned as is.
        try {
            return overrider.getResources(name);
        } catch (Throwable t) {
            try {
                return base.getResources(name);
            } catch (Throwable t2) {
                // When both loaders throw, an empty enumeration is returned instead of an
                // exception.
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
            return overrider.getResourceAsStream(name);
        } catch (Throwable t) {
            try {
                return base.getResourceAsStream(name);
            } catch (Throwable t2) {
                return null;
            }
        }
    }

    /**
     * overrider returning null for a missing resource does not trigger the base lookup.
     */
    @Override
    public URL getResource(String name) {
        try {
            return overrider.getResource(name);
        } catch (Throwable t) {
            try {
                return base.getResource(name);
            } catch (Throwable t2) {
                return null;
            }
        }
    }
}
