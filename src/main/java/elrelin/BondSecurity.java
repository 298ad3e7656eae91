package elrelin;

/**
 * A bond's security definition, as the bond columns show it: beside the definition's own values
 * (its note among them), the flag its rows show, the style span its description starts with, and
 * the extra field (such as the tax state) that a definition may carry. An instrument that is no
 * bond, or whose bond details have not come, has an empty one.
 */
public class BondSecurity extends BatchDefinition {

    private volatile boolean flagged;
    private volatile String styleSpan = "";
    private volatile String extra = "";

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
