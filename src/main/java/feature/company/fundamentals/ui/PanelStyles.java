package feature.company.fundamentals.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import trader.common.tag.TagType;

/**
 * The look of the fundamentals summary panels: their border, the style rule of the description
 * text, and the text written in place of content that could not be shown.
 */
final class PanelStyles {

    static final Border BORDER = BorderFactory.createEmptyBorder(4, 4, 4, 4);

    /** The style rule of the description's body. */
    static final String DESCRIPTION_STYLE = "body { margin: 2px; }";

    private PanelStyles() {
    }

    /** Writes the no-data text in place of the content. */
    static void writeError(HtmlTable table) {
        table.openTable();
        table.openRow();
        table.appendCellPair(table.alignLeftAttr(), TagType.NO_DATA.getText());
        table.closeRow();
        table.closeTable();
    }
}
