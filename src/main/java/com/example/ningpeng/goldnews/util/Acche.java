package com.example.ningpeng.goldnews.util;

import android.content.Context;

import com.example.ningpeng.goldnews.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value store on disk: one file per key in the "Acche" folder of the app's files dir. Strings
 * are kept as UTF-8 text, other values with Java serialization; read each back with the getter of
 * its kind. There is one instance per folder.
 */
public class Acche {

    private static final String DIR_NAME = "Acche";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, Acche> INSTANCES = new HashMap<>();

    private final File mDir;

    private Acche(File dir) {
        mDir = dir;
    }

    /**
     * The store of the application context. Valid once BaseApplication.onCreate has run.
     */
    public static Acche get() {
        return get(BaseApplication.getAppContext());
    }

    public static synchronized Acche get(Context context) {
        File dir = new File(context.getFilesDir(), DIR_NAME);
        String path = dir.getAbsolutePath();
        Acche acche = INSTANCES.get(path);
        if (acche == null) {
            acche = new Acche(dir);
            INSTANCES.put(path, acche);
        }
        return acche;
    }

    /**
     * Stores value as text; a null value removes the key.
     */
    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(UTF8));
    }

    /**
     * Stores value with Java serialization; a null value removes the key.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        mDir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + key, e);
        }
    }

    /**
     * The text put under key, or null when there is none.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, UTF8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The object put under key, or null when there is none or it cannot be read back.
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The login token ("TOKEN"), or null when logged out.
     */
    public String getToken() {
        return getAsString("TOKEN");
    }

    /**
     * Removes every key.
     */
    public synchronized void clear() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void remove(String key) {
        file(key).delete();
    }

    private void write(String key, byte[] bytes) {
        mDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + key, e);
        }
    }

    private File file(String key) {
        return new File(mDir, key);
    }
}
