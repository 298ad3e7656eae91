/*
 * Carries a note's id, con ids and Base64 "short_text" to and from JSON. Con ids are read through
 * Note.parseConIds, so Note's shared mode decides whether they are kept.
 */
package feature.journal.shared.messages;

import java.util.Base64;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import feature.calendars.shared.lib.JsonConvertible;

public class ShortNote implements JsonConvertible {

    private static final String SHORT_TEXT_KEY = "short_text";

    private final List<Integer> conIds;
    private final byte[] shortText;
    private long noteId;

    public long getNoteId() {
        return noteId;
    }

    public List<Integer> getConIds() {
        return conIds;
    }

    public byte[] getShortText() {
        return shortText;
    }

    /**
     * "note_id" and "short_text" are required; this reads the same short_text that Note.toJson
     * writes next to the full text.
     */
    public static ShortNote parseShortNote(JSONObject n) throws JSONException {
        long noteId = n.getLong("note_id");
        byte[] shortText = Base64.getDecoder().decode(n.getString(SHORT_TEXT_KEY));
        List<Integer> conIds = Note.parseConIds(n);
        return new ShortNote(noteId, conIds, shortText);
    }

    public ShortNote(long noteId, List<Integer> conIds, byte[] shortText) {
        this.shortText = shortText;
        this.conIds = conIds;
        this.noteId = noteId;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject m = new JSONObject();
        m.put("note_id", noteId);
        m.put(SHORT_TEXT_KEY, Base64.getEncoder().encodeToString(shortText));
        // The List is passed unchanged, and org.json wraps a Collection value into a JSON array.
        m.put(Note.CONID_KEY, conIds);
        return m;
    }

}
