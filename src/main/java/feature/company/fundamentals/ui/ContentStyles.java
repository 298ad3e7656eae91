package feature.company.fundamentals.ui;

import trader.common.tag.TagType;

/**
 * The styles of the ownership content: apply writes the no-data text a table shows when its
 * content could not be loaded.
 */
class ContentStyles {

    /** The style rule of a heading pane: its text in bold. */
    static final String HEADER_STYLE = "body { font-weight: bold; }";

    private ContentStyles() {
    }

    static void apply(HtmlTable table) {
        table.appendText(TagType.NO_DATA.getText());
    }
}
