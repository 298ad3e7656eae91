/*
 * Models a journal note with encoded text, a list of integer con ids, attached DataBlob images, a
 * meta string, dates and an id, and converts it from and to the JSON request form. The text
 * travels as Base64 and is written twice, under "text" and "short_text". DataBlob, NoteCollection
 * and ShortNote share one static mode with this class, and the static initializer sets it to the
 * nonzero 'I'. That mode changes how con ids, images, dates and flags are read and written. parse
 * can change the mode itself, so the order of parse calls matters.
 */
package feature.journal.shared.messages;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jutils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import feature.calendars.shared.lib.JsonConvertible;

public class Note implements JsonConvertible {

    public static final String CONID_KEY = "conid";

    private static final String TEXT_KEY = "text";

    private static final String META_KEY = "meta";

    /**
     * Minute resolution in the system time zone, so seconds are dropped and the output depends on
     * the host's zone setting.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm")
            .withZone(ZoneId.systemDefault());

    /**
     * Shared placeholder whose lists come from Collections.emptyList, so adding to them throws
     * UnsupportedOperationException.
     */
    public static final Note EMPTY = new Note(Collections.emptyList(), new byte[0], Collections.emptyList());

    public static final String CREATE_DATE_KEY = "create_date";

    public static final String MODIFY_DATE_KEY = "modify_date";

    public static final String SHORT_TEXT_KEY = "short_text";

    private static final String SAVE_ACTION = "save";

    /**
     * Long.MAX_VALUE stands for an id not yet assigned; NoteCollection.parse sets it from
     * "note_id".
     */
    private long noteId = Long.MAX_VALUE;

    private final List<Integer> conIds;

    private final byte[] text;

    private final List<DataBlob> images;

    public byte[] getText() {
        return text;
    }

    public List<Integer> getConIds() {
        return conIds;
    }

    public long getNoteId() {
        return noteId;
    }

    private String meta = "";

    public String getMeta() {
        return meta;
    }

    public List<DataBlob> getImages() {
        return images;
    }

    private Date createDate;
    private Date modifyDate;

    public Date getCreateDate() {
        return createDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setNoteId(long id) {
        this.noteId = id;
    }

    public void setMeta(String m) {
        this.meta = m;
    }

    public void setCreateDate(Date d) {
        this.createDate = d;
    }

    public void setModifyDate(Date d) {
        this.modifyDate = d;
    }

    /**
     * With the default nonzero mode, a null list gives false and any first id other than -1 gives
     * true, so only -1 yields false. With mode zero, the result is the lowest bit of the first id:
     * 5 gives true and 4 gives false. Both paths read index 0, so a non-null list must hold at
     * least one id.
     */
    public boolean isFlagged() {
        int conId = 0;
        if (modeCode() == 0) {
            if (conIds == null)
                return false;
            conId = conIds.get(0);
        } else {
            conId = conIds.get(0);
        }
        int c2 = 1;
        if (modeCode() != 0) {
            conId &= c2;
        } else {
            if (conId != -1)
                return true;
            conId = 0;
            conId &= c2;
        }
        return conId != 0;
    }

    /**
     * Requires the "conid", "text", "meta" and "images" keys, because the org.json get methods
     * throw JSONException when a key is absent. In the default mode every image is read; with mode
     * zero only the first is read.
     */
    public static Note parse(JSONObject n) throws JSONException {
        List<Integer> conIds = parseConIds(n);
        byte[] text = Base64.getDecoder().decode(n.getString(TEXT_KEY));
        // the meta value is read and kept on the note
        String meta = n.getString(META_KEY);
        int code = modeCode();
        JSONArray imageNode = n.getJSONArray(IMAGES_KEY);
        List<DataBlob> images = new ArrayList<>();
        if (imageNode != null) {
            for (int i = 0; i < imageNode.length(); i++) {
                images.add(DataBlob.parseBlob(imageNode.getJSONObject(i)));
                if (code != 0)
                    break;
            }
        }
        Note note = new Note(conIds, text, images);
        note.setMeta(meta);
        // When Log has a current instance, the global mode becomes modeCode() + 1. From the
        // default mode this gives 1, and from mode zero it gives 'R' + 1. Either way the mode ends
        // up nonzero, which affects every later parse, toJson and isFlagged call.
        if (Log.getCurrent() != null) {
            code++;
            setMode(code);
        }
        return note;
    }

    public Note(List<Integer> conIds, byte[] text, List<DataBlob> images) {
        this.conIds = conIds;
        this.text = text;
        this.images = images;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject m = new JSONObject();
        int code = modeCode();

        m.put("request_type", SAVE_ACTION);

        m.put(TEXT_KEY, Base64.getEncoder().encodeToString(text));
        m.put(SHORT_TEXT_KEY, Base64.getEncoder().encodeToString(text));
        JSONArray imageNode = new JSONArray();
        JSONArray conIdNode = null;
        // Notes built by NoteCollection.parseNote have null images, so null is treated here as an
        // empty list.
        for (DataBlob b : images != null ? images : Collections.<DataBlob>emptyList()) {
            JSONArray added = imageNode.put(b.toJson());
            // In the default mode all images are written. Otherwise only the first is written, and
            // because JSONArray.put returns the same array, "conid" then holds the image array
            // instead of the con ids.
            if (code != 0) {
                conIdNode = added;
                break;
            }
        }
        if (conIdNode == null)
            conIdNode = new JSONArray(conIds);
        m.put(CONID_KEY, conIdNode);
        m.put(IMAGES_KEY, imageNode);
        Date date = createDate;
        // In the default mode both dates are written when set. Otherwise create_date is skipped,
        // and the createDate null test decides whether modify_date, formatted from modifyDate, is
        // written.
        if (code == 0) {
            if (createDate != null)
                m.put(CREATE_DATE_KEY, DATE_FORMAT.format(createDate.toInstant()));
            date = modifyDate;
        }
        if (date != null)
            m.put(MODIFY_DATE_KEY, DATE_FORMAT.format(modifyDate.toInstant()));
        m.put(META_KEY, meta);

        return m;

    }

    /**
     * Under mode zero this returns an empty list, because the loop exits on its first pass;
     * otherwise it returns every id. A missing "conid" key makes getJSONArray throw.
     */
    public static List<Integer> parseConIds(JSONObject n) throws JSONException {
        JSONArray conIdNode = n.getJSONArray(CONID_KEY);
        int mode = getMode();
        List<Integer> conIds = new ArrayList<>();
        if (conIdNode != null)
            for (int i = 0; i < conIdNode.length(); i++) {
                if (mode == 0)
                    return conIds;
                conIds.add(conIdNode.getInt(i));
            }
        return conIds;
    }

    private static final String IMAGES_KEY = "images";
    /**
     * The static block runs after this initializer, so the starting mode is the nonzero 'I' and
     * modeCode() starts at 0.
     */
    private static int mode = 0;
    static {
        setMode('I');
    }

    public static void setMode(int m) {

        mode = m;

    }

    public static int getMode() {
        return mode;
    }

    /**
     * Returns 0 for any nonzero mode and the character 'R' for mode zero, so modeCode() == 0 marks
     * the default path.
     */
    public static int modeCode() {
        if (getMode() == 0)
            return 'R';
        else
            return 0;
    }

}
