/*
 * Stand-in for the J2ME (MIDP 2.0) API class that the Meteoroid runtime supplies on a phone:
 * each store is a file under the directory that JavaApplicationManager.initRMS gives, written
 * again on every change. Any name is kept as given, "" included.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.meteoroid.core.JavaApplicationManager;

/**
 * Keeps each store's records in memory, shared by everyone who opens that name and counted by
 * openCount; the store leaves the open table when the last close brings the count to zero. Unlike
 * MIDP, which throws IllegalArgumentException for a name that is empty or longer than 32
 * characters, this stub accepts any name.
 */
public class RecordStore {
    private static final Map<String, RecordStore> open = new HashMap<String, RecordStore>();

    private final String name;
    private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
    private int nextId = 1;
    private int openCount;

    private RecordStore(String name) {
        this.name = name;
    }

    public static synchronized RecordStore openRecordStore(String name, boolean createIfNecessary)
            throws RecordStoreException {
        RecordStore store = open.get(name);
        if (store == null) {
            store = new RecordStore(name);
            File file = file(name);
            if (file.exists()) {
                store.read(file);
            } else if (!createIfNecessary) {
                throw new RecordStoreNotFoundException(name);
            } else {
                store.write();
            }
            open.put(name, store);
        }
        store.openCount++;
        return store;
    }

    public static synchronized void deleteRecordStore(String name) throws RecordStoreException {
        if (open.containsKey(name)) {
            throw new RecordStoreException(name + " is open");
        }
        if (!file(name).delete()) {
            throw new RecordStoreNotFoundException(name);
        }
    }

    public synchronized void closeRecordStore() throws RecordStoreException {
        checkOpen();
        if (--openCount == 0) {
            synchronized (RecordStore.class) {
                open.remove(name);
            }
        }
    }

    public synchronized int getNumRecords() throws RecordStoreNotOpenException {
        checkOpen();
        return records.size();
    }

    public synchronized int getNextRecordID() throws RecordStoreException {
        checkOpen();
        return nextId;
    }

    public synchronized byte[] getRecord(int recordId) throws RecordStoreException {
        checkOpen();
        byte[] data = records.get(recordId);
        if (data == null) {
            throw new InvalidRecordIDException(name + ":" + recordId);
        }
        // A record added with no bytes comes back here as an empty array, while MIDP's getRecord
        // returns null for a record with no data.
        return data.clone();
    }

    public synchronized int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
        checkOpen();
        int id = nextId++;
        records.put(id, copy(data, offset, numBytes));
        write();
        return id;
    }

    public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes)
            throws RecordStoreException {
        checkOpen();
        if (!records.containsKey(recordId)) {
            throw new InvalidRecordIDException(name + ":" + recordId);
        }
        records.put(recordId, copy(newData, offset, numBytes));
        write();
    }

    private void checkOpen() throws RecordStoreNotOpenException {
        if (openCount == 0) {
            throw new RecordStoreNotOpenException(name);
        }
    }

    private static byte[] copy(byte[] data, int offset, int numBytes) {
        byte[] record = new byte[numBytes];
        if (numBytes > 0) {
            System.arraycopy(data, offset, record, 0, numBytes);
        }
        return record;
    }

    /* The file name spells the store's name in hex, so that any name makes one plain file. */
    private static File file(String name) {
        StringBuilder hex = new StringBuilder("rs");
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return new File(JavaApplicationManager.getInstance().getRMSDirectory(), hex + ".rms");
    }

    private void read(File file) throws RecordStoreException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            nextId = in.readInt();
            for (int n = in.readInt(); n > 0; n--) {
                int id = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                records.put(id, data);
            }
        } catch (IOException e) {
            throw new RecordStoreException(name + ": " + e);
        }
    }

    private void write() throws RecordStoreException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(name)))) {
            out.writeInt(nextId);
            out.writeInt(records.size());
            for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
                out.writeInt(record.getKey());
                out.writeInt(record.getValue().length);
                out.write(record.getValue());
            }
        } catch (IOException e) {
            throw new RecordStoreFullException(name + ": " + e);
        }
    }
}
