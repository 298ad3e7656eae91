package feature.company.fundamentals.ui;

import trader.common.tag.TagType;

/**
 * The styles of the ownership content: apply writes the no-data text a table shows when its
 * content could not be loaded.
 */
class ContentStyles {

    private ContentStyles() {
    }

    static void apply(HtmlTable table) {
        table.appendText(TagType.NO_DATA.getText());
    }
}
