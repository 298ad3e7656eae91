package elrelin;

/**
 * What a bond's security definition adds to its contract, as the bond columns show it: the note
 * of its description, the flag its rows show, the style span its description starts with, and the
 * extra field (such as the tax state) that a definition may carry. An instrument that is no bond,
 * or whose bond details have not come, has an empty one.
 */
public class BondSecurity {

    private volatile String note = "";
    private volatile boolean flagged;
    private volatile String styleSpan = "";
    private volatile String extra = "";

    /** The note of the bond's description; empty when there is none. */
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note == null ? "" : note;
    }

    /** Whether the bond's rows show its flag. */
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** The HTML span that the styled part of the bond's description opens with. */
    public String getStyleSpan() {
        return styleSpan;
    }

    public void setStyleSpan(String styleSpan) {
        this.styleSpan = styleSpan == null ? "" : styleSpan;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }
}
