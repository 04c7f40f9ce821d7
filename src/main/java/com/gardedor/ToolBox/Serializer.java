/*
 * Converts a Serializable object to bytes with Java object serialization through in-memory
 * streams, and converts bytes back to an object. Exceptions in either direction propagate to the
 * caller.
 */
package com.gardedor.ToolBox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Serializer {

    public static byte[] serialize(Serializable ser)throws IOException{
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            // the object stream is closed first so its buffered data reaches bos
            try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
                oos.writeObject(ser);
            }
            return bos.toByteArray();
        }
    }

    /**
     * Throws ClassNotFoundException when the data names a class that cannot be loaded; the object
     * read is cast to Serializable.
     */
    public static Serializable deserialize(byte[] serializedData)throws IOException,ClassNotFoundException{
        try (ByteArrayInputStream bis = new ByteArrayInputStream(serializedData);
            ObjectInputStream ois = new ObjectInputStream(bis)) {
            return (Serializable) ois.readObject();
        }
    }

}
