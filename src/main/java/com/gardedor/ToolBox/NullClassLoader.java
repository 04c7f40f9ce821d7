/*
 * A ClassLoader with no parent that fails every class name with ClassNotFoundException and reports
 * every resource absent; the private constructor leaves Instance as its only object.
 */
package com.gardedor.ToolBox;

import java.net.URL;

/**
 * A class loader that finds nothing: no class, no resource.
 */
public class NullClassLoader extends ClassLoader {
    public static final NullClassLoader Instance = new NullClassLoader();

    private NullClassLoader() {
        super(null);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        throw new ClassNotFoundException(name);
    }

    @Override
    public URL getResource(String name) {
        return null;
    }
}
