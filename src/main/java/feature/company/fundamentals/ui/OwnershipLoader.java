package feature.company.fundamentals.ui;

import java.awt.Font;

import feature.company.fundamentals.logic.DataProvider;

import trader.common.tag.TagType;

/**
 * Loads the ownership content into the tables of the ownership card: the heading, the note below,
 * and the main table of the data (one line a holder); refresh asks for the data again.
 */
class OwnershipLoader {

    private final OwnershipPanel panel;

    OwnershipLoader(OwnershipPanel panel) {
        this.panel = panel;
    }

    /** Writes the heading. */
    void load(HtmlTable table, DataProvider provider) {
        table.appendBold(provider.getType().getTitle());
    }

    /** Writes the note below the data: the loading text while there is none. */
    void load(HtmlTable table, DataProvider provider, boolean refresh) {
        if (provider.getData() == null) {
            table.appendText(TagType.LOADING.getText());
        }
    }

    /** Writes the data a line each; returns the number of lines. */
    int load(HtmlTable table, DataProvider provider, Font font, boolean refresh) {
        if (refresh || provider.getData() == null) {
            provider.request();
        }
        String data = provider.getData();
        if (data == null) {
            return 0;
        }
        int count = 0;
        table.openTable();
        for (String line : data.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            table.openRow();
            table.openTd();
            table.appendText(line.trim());
            table.closeTd();
            table.closeRow();
            count++;
        }
        table.closeTable();
        return count;
    }
}
