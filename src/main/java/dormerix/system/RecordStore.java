package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStoreException;

/**
 * A MIDP record store that holds one record; what is written to the output stream is stored on
 * close.
 */
public final class RecordStore {
    private final javax.microedition.rms.RecordStore store;
    private ByteArrayOutputStream output;

    private RecordStore(javax.microedition.rms.RecordStore store) {
        this.store = store;
    }

    /**
     * Opens an existing store, or gives null when there is none.
     */
    public static RecordStore open(String name) {
        return openStore(name, false);
    }

    public static RecordStore openForWrite(String name) {
        return openStore(name, true);
    }

    private static RecordStore openStore(String name, boolean create) {
        try {
            // Opening a missing store without create throws a RecordStoreException, which gives
            // null.
            return new RecordStore(javax.microedition.rms.RecordStore.openRecordStore(name, create));
        } catch (RecordStoreException e) {
            return null;
        }
    }

    /**
     * The stored record, or null when nothing has been stored yet.
     */
    public DataInputStream openInputStream() throws IOException {
        try {
            if (store.getNumRecords() == 0)
                return null;
            // The one record has id 1, the first id a new store hands out.
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        } catch (RecordStoreException e) {
            throw new IOException(e.toString());
        }
    }

    public DataOutputStream openOutputStream() {
        // Each call starts a fresh buffer; only the last one opened is stored on close.
        output = new ByteArrayOutputStream();
        return new DataOutputStream(output);
    }

    /**
     * Closes without storing what was written, after a failed read or write.
     */
    public void discard() {
        // Dropping the buffer keeps close from storing it; the store is still closed.
        output = null;
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }

    public void close() throws IOException {
        try {
            if (output != null) {
                byte[] data = output.toByteArray();
                // The first save adds record 1; later saves overwrite it.
                if (store.getNumRecords() == 0)
                    store.addRecord(data, 0, data.length);
                else
                    store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // Wrapped so callers handle one exception type.
            throw new IOException(e.toString());
        }
    }
}
