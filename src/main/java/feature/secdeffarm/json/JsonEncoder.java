package feature.secdeffarm.json;

import jfix.SessionFixMessage;

/**
 * Reads the JSON text that a reply of the security definition farm carries in one of its fields.
 */
public class JsonEncoder {
    private final SessionFixMessage message;
    private final int tag;

    public JsonEncoder(SessionFixMessage message, int tag) {
        this.message = message;
        this.tag = tag;
    }

    /** The JSON text of the field; "{}" when the message has none. */
    public String encode() {
        String json = message.getString(tag);
        return json == null || json.isEmpty() ? "{}" : json;
    }
}
