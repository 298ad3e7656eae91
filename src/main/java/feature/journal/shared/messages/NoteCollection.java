/*
 * Turns a journal JSON string into a collection of notes keyed by their position, reading the root
 * "journal" object and then its "notes" array. Each note gets plain text, con ids through
 * Note.parseConIds, its "note_id" and the current time as its modify date. The result is null for
 * input with no text, under mode zero, and for any parse error before the notes loop starts.
 */
package feature.journal.shared.messages;

import feature.calendars.shared.lib.ItemCollection;

import java.util.List;

import jutils.CalendarWrapper;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteCollection extends ItemCollection<Integer, Note> {

    private static final Logger LOG = LogManager.getLogger(NoteCollection.class);
    /**
     * Because this is null, every err path returns null, the same result as input with no text.
     */
    private static final NoteCollection EMPTY = null;
    /**
     * Set only by the constructor, and parse always passes false.
     */
    private boolean cached;
    private static String JOURNAL_KEY = "journal";
    private static String NOTES_KEY = "notes";
    private static final String TEXT_KEY = "text";
    private static final String NOTE_ID_KEY = "note_id";

    public boolean isCached() {
        return cached;
    }

    NoteCollection(boolean cached) {
        this.cached = cached;
    }

    private void addNote(int pos, Note note) {
        put(pos, note);
    }

    public static NoteCollection parse(String json) {
        boolean err = false;
        int mode = Note.modeCode();
        NoteCollection collection = null;
        if (Log.hasText(json)) {

            try {
                JSONObject root = new JSONObject(json);
                JSONObject journalNode = root.getJSONObject(JOURNAL_KEY);
                // Under mode zero, modeCode() is nonzero, so parse returns null after reading the
                // root.
                if (mode != 0) {
                    err = true;
                } else if (journalNode != null) {
                    JSONArray notesNode = journalNode.getJSONArray(NOTES_KEY);
                    if (mode != 0) {
                        err = true;
                    } else if (notesNode != null) {

                        collection = new NoteCollection(false);
                        for (int i = 0; i < notesNode.length(); i++) {
                            JSONObject noteNode = notesNode.getJSONObject(i);
                            Note note = parseNote(noteNode);
                            note.setNoteId(noteNode.getLong(NOTE_ID_KEY));
                            note.setModifyDate(CalendarWrapper.now().getTime());
                            collection.addNote(i, note);
                            if (mode != 0) {
                                break;
                            }
                        }
                    } else {
                        err = true;
                        LOG.error("Missing notes");
                    }
                } else {
                    err = true;
                    LOG.error("Missing notes");
                }
            } catch (Exception e) {
                LOG.error(e);
            }
        }
        if (err)
            collection = EMPTY;
        return collection;
    }

    private static Note parseNote(JSONObject n) throws JSONException {

        List<Integer> conIds = Note.parseConIds(n);
        // Unlike Note.parse, the text is the raw string encoded with the platform default charset
        // rather than Base64-decoded, and images stay null.
        byte[] text = n.getString(TEXT_KEY).getBytes();
        return new Note(conIds, text, null);
    }

}
