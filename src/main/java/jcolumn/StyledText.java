package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.CellStyle;
import jcolumn.style.DecorationStyle;

/**
 * A plain description split into styled parts, one per word, so single parts (e.g. the leading
 * side of a combo leg) can be restyled. There is always at least one part.
 */
public class StyledText {

    private final String text;

    public StyledText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    /** The words of the text as normal-styled parts; an empty text gives one empty part. */
    public CellStyle[] toStyles() {
        List<CellStyle> parts = new ArrayList<CellStyle>();
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                parts.add(new CellStyle(word, DecorationStyle.NORMAL));
            }
        }
        if (parts.isEmpty()) {
            parts.add(new CellStyle("", DecorationStyle.NORMAL));
        }
        return parts.toArray(new CellStyle[0]);
    }

    @Override
    public String toString() {
        return text;
    }
}
