// Working replacement for MMKV, whose real package is Android native code that cannot load on the
// JVM. Each store (by id; defaultMMKV() is the id "mmkv.default") lives in memory and is written
// to <filesDir>/mmkv/<id>.properties on every change, so values survive a restart: after
// initialize() is called again, new instances read the files back. Every value is stored with its
// type (a one-letter tag before ':'), so each type round-trips exactly. All methods are
// synchronized.
//
// Decoding an absent key answers the default (null for String, Set and byte[]; 0 / false for
// numbers and booleans). Decoding a number stored as another number type converts it; any other
// type mismatch answers the default. Encoding a null String, Set or byte[] removes the key.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Object LOCK = new Object();
    private static String rootDir;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final String id;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(String id, File file) {
        this.id = id;
        this.file = file;
        load();
    }

    /**
     * Sets the root folder to {@code <filesDir>/mmkv} and forgets instances made before, so the
     * next defaultMMKV() / mmkvWithID() reads what is on disk. Returns the root folder's path.
     */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("MMKV: cannot create " + dir);
        }
        synchronized (LOCK) {
            rootDir = dir.getAbsolutePath();
            INSTANCES.clear();
        }
        return dir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (mmapID == null || mmapID.isEmpty()) {
            throw new IllegalArgumentException("MMKV: empty id");
        }
        synchronized (LOCK) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(rootDir, fileNameFor(mmapID)));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    // ---- encode ----

    public synchronized boolean encode(String key, boolean value) {
        return put(key, "Z:" + value);
    }

    public synchronized boolean encode(String key, int value) {
        return put(key, "I:" + value);
    }

    public synchronized boolean encode(String key, long value) {
        return put(key, "J:" + value);
    }

    public synchronized boolean encode(String key, float value) {
        return put(key, "F:" + Integer.toString(Float.floatToRawIntBits(value)));
    }

    public synchronized boolean encode(String key, double value) {
        return put(key, "D:" + Long.toString(Double.doubleToRawLongBits(value)));
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "S:" + value);
    }

    public synchronized boolean encode(String key, Set<String> value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        StringBuilder sb = new StringBuilder("T:");
        boolean first = true;
        for (String s : value) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            // Each element is "." + Base64, so commas inside elements do not split them and an
            // empty element is not lost; "~" is null.
            sb.append(s == null ? "~" : "." + b64(s.getBytes(StandardCharsets.UTF_8)));
        }
        return put(key, sb.toString());
    }

    public synchronized boolean encode(String key, byte[] value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "B:" + b64(value));
    }

    // ---- decode ----

    public synchronized String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        String raw = raw(key);
        if (raw == null || raw.charAt(0) != 'S') {
            return defaultValue;
        }
        return raw.substring(2);
    }

    public synchronized int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Number n = number(key);
        return n == null ? defaultValue : n.intValue();
    }

    public synchronized long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Number n = number(key);
        return n == null ? defaultValue : n.longValue();
    }

    public synchronized float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public synchronized float decodeFloat(String key, float defaultValue) {
        Number n = number(key);
        return n == null ? defaultValue : n.floatValue();
    }

    public synchronized double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Number n = number(key);
        return n == null ? defaultValue : n.doubleValue();
    }

    public synchronized boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String raw = raw(key);
        if (raw == null) {
            return defaultValue;
        }
        if (raw.charAt(0) == 'Z') {
            return Boolean.parseBoolean(raw.substring(2));
        }
        Number n = number(key);
        return n == null ? defaultValue : n.longValue() != 0;
    }

    public synchronized Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    public synchronized Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String raw = raw(key);
        if (raw == null || raw.charAt(0) != 'T') {
            return defaultValue;
        }
        Set<String> result = new LinkedHashSet<>();
        String body = raw.substring(2);
        if (body.isEmpty()) {
            return result;
        }
        for (String part : body.split(",", -1)) {
            if ("~".equals(part)) {
                result.add(null);
            } else if (part.startsWith(".")) {
                result.add(new String(unb64(part.substring(1)), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    public synchronized byte[] decodeBytes(String key) {
        String raw = raw(key);
        if (raw == null || raw.charAt(0) != 'B') {
            return null;
        }
        return unb64(raw.substring(2));
    }

    // ---- keys ----

    public synchronized boolean containsKey(String key) {
        return key != null && values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (key != null && values.remove(key) != null) {
            save();
        }
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        if (keys == null) {
            return;
        }
        boolean changed = false;
        for (String key : keys) {
            if (key != null && values.remove(key) != null) {
                changed = true;
            }
        }
        if (changed) {
            save();
        }
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // ---- internals ----

    private boolean put(String key, String tagged) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        values.setProperty(key, tagged);
        return save();
    }

    private String raw(String key) {
        if (key == null) {
            return null;
        }
        String raw = values.getProperty(key);
        if (raw == null || raw.length() < 2 || raw.charAt(1) != ':') {
            return null;
        }
        return raw;
    }

    /**
     * The tagged types and the conversions between number types belong to this stub. MMKV keeps no
     * type with a value, so decoding a key as another type there reads the stored bytes as that
     * type.
     */
    private Number number(String key) {
        String raw = raw(key);
        if (raw == null) {
            return null;
        }
        String body = raw.substring(2);
        try {
            switch (raw.charAt(0)) {
                case 'I':
                    return Integer.parseInt(body);
                case 'J':
                    return Long.parseLong(body);
                case 'F':
                    return Float.intBitsToFloat(Integer.parseInt(body));
                case 'D':
                    return Double.longBitsToDouble(Long.parseLong(body));
                case 'Z':
                    return Boolean.parseBoolean(body) ? 1 : 0;
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Only this stub's own properties files are read. Data written by MMKV in its native format is
     * not read back, even under the same id.
     */
    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            values.clear();
        }
    }

    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, "MMKV " + id);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                tmp.delete();
                return false;
            }
        }
        return true;
    }

    /**
     * Non-alphanumeric characters other than '.', '_' and '-' become '%' plus four hex digits. For
     * example, id "a/b" gives "a%002fb.properties".
     */
    private static String fileNameFor(String id) {
        // Keep ids readable but safe as a file name.
        StringBuilder sb = new StringBuilder();
        for (char c : id.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append('%').append(String.format(Locale.ROOT, "%04x", (int) c));
            }
        }
        return sb + ".properties";
    }

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] unb64(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
