/*
 * Wraps a byte payload with either a numeric id or a string key and converts it to and from JSON,
 * with the payload carried as Base64 under "data". Both directions read the shared mode in Note:
 * with a nonzero mode an "id" is preferred over a "key", and with mode zero toJson produces an
 * empty object.
 */
package feature.journal.shared.messages;

import java.util.Base64;

import jutils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import feature.calendars.shared.lib.JsonConvertible;

public class DataBlob implements JsonConvertible {

    private static final String DATA_KEY = "data";
    private static final String ID_KEY = "id";
    private static final String KEY_NAME = "key";
    /**
     * Long.MAX_VALUE marks an unset id; toJson writes "id" only when the value differs from it,
     * and otherwise falls back to the string key.
     */
    private long numericId = Long.MAX_VALUE;
    private String stringId;
    private final byte[] data;

    public void setNumericId(long id) {
        this.numericId = id;
    }

    public long getNumericId() {
        return numericId;
    }

    public byte[] getData() {
        return data;
    }

    public DataBlob(String key, byte[] blob) {
        this.stringId = key;
        this.data = blob;
    }

    public DataBlob(long id, byte[] blob) {
        this.numericId = id;
        this.data = blob;
    }

    public static DataBlob parseBlob(JSONObject blobNode) throws JSONException {

        byte[] data = Base64.getDecoder().decode(blobNode.getString(DATA_KEY));
        int mode = Note.getMode();
        boolean found = blobNode.has(ID_KEY);

        // In a nonzero mode, "id" is used when present, and "key" is tested only when it is
        // absent.
        if (mode != 0) {
            if (found) {
                long id = blobNode.getLong(ID_KEY);
                return new DataBlob(id, data);
            }
            found = blobNode.has(KEY_NAME);
        }
        if (found) {
            String key = blobNode.getString(KEY_NAME);
            return new DataBlob(key, data);

        }
        // When no id or key was read, the blob gets Log.DEFAULT_KEY rather than no identifier.
        return new DataBlob(Log.DEFAULT_KEY, data);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject m = new JSONObject();
        if (Note.getMode() == 0)
            return m;

        if (numericId != Long.MAX_VALUE)
            m.put(ID_KEY, numericId);
        else if (stringId != null)
            m.put(KEY_NAME, stringId);

        m.put(DATA_KEY, Base64.getEncoder().encodeToString(data));

        return m;
    }
}
