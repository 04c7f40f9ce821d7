package com.gardedor.ToolBox;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ResourcesClassLoader extends ClassLoader {
    /**
     * File path
     */
    String resPath;
    /**
     * true: resources in ZIP archive. false: resources in folder
     */
    boolean isZip;

    public ResourcesClassLoader(String resourcePath, boolean isZipArchive) {
        this(NullClassLoader.Instance, resourcePath, isZipArchive);
    }

    public ResourcesClassLoader(ClassLoader parentLoader, String resourcePath, boolean isZipArchive) {
        super(parentLoader);
        resPath = resourcePath;
        isZip = isZipArchive;
    }

    @Override
    public URL getResource(String name) {
        if (isZip)
            return null;
        else {
            String tmp = resPath.replace('\\', '/');
            if (!tmp.endsWith("/"))
                tmp += "/";
            if (!tmp.startsWith("file://"))
                tmp = "file://" + new File(tmp).getAbsolutePath().replace('\\', '/') + "/";
            tmp += name.startsWith("/") ? name.substring(1) : name;
            try {
                // The URL's path is checked on disk, so a missing file gives null instead of a
                // URL.
                return new File(new URL(tmp).getPath()).exists() ? new URL(tmp) : null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        try {
            if (isZip) {
                // The stream is left open and positioned at the matching entry, so reading it
                // yields that entry's bytes, and the caller must close it.
                ZipInputStream zis = new ZipInputStream(FileManager.openFileIn(resPath));
                String tmp = name;
                tmp = tmp.replace('\\', '/');
                tmp = tmp.startsWith("/") ? tmp.substring(1) : tmp;
                // The empty loop body advances until an entry name equals tmp exactly or the
                // entries run out, leaving entry null.
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null && !entry.getName().equals(tmp)) ;
                if (entry != null)
                    return zis;
                zis.close();
                return null;
            } else {
                String tmp = resPath.replace('\\', '/');
                if (!tmp.endsWith("/"))
                    tmp += "/";
                if (!tmp.startsWith("file://"))
                    tmp = "file://" + new File(tmp).getAbsolutePath().replace('\\', '/') + "/";
                tmp += name.startsWith("/") ? name.substring(1) : name;
                // No existence check precedes the open; any Throwable it raises is printed by the
                // catch below, and null is returned.
                return FileManager.openFileIn(new URL(tmp).getPath());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        throw new ClassNotFoundException();
    }

    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        throw new ClassNotFoundException();
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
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
