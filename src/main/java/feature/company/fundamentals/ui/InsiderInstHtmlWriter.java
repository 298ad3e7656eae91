package feature.company.fundamentals.ui;

import java.awt.Font;

import feature.company.fundamentals.data.snapshot.ClassificationTag;
import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.data.snapshot.Statement;
import feature.company.fundamentals.logic.CompanyFundamentals;

import jclient.Instrument2;

/**
 * Writes the header of the summary from left to right: the company's symbol and exchange, its
 * industry classification, and the start of its description, cut to the header's width.
 */
class InsiderInstHtmlWriter {

    /** The width, in pixels, that the description may take in the header. */
    private static final int DESCRIPTION_WIDTH = 400;

    void writeLeft(HtmlTable table, CompanyFundamentals model) {
        Instrument2 instrument = model.getInstrument();
        table.openTable();
        table.openRow();
        table.appendCellPair(table.alignLeftNoWrapAttr(), "<b>" + table.escape(instrument.getSymbol()) + "</b>");
        table.closeRow();
        table.openRow();
        table.appendCellPair(table.alignLeftNoWrapAttr(), table.escape(instrument.getExchange()));
        table.closeRow();
        table.closeTable();
    }

    void writeCenter(HtmlTable table, CompanyFundamentals model) {
        SnapshotParser snapshot = model.getSnapshot();
        table.openTable();
        if (snapshot != null && snapshot.getPeerInfo() != null) {
            for (ClassificationTag tag : snapshot.getPeerInfo().getTags()) {
                table.openRow();
                table.appendCellPair(table.alignLeftNoWrapAttr(), table.escape(tag.getName()) + ": " + table.escape(tag.getValue()));
                table.closeRow();
            }
        }
        table.closeTable();
    }

    void writeRight(HtmlTable table, Font font, CompanyFundamentals model) {
        SnapshotParser snapshot = model.getSnapshot();
        table.openTable();
        if (snapshot != null && !snapshot.getStatements().isEmpty()) {
            Statement summary = snapshot.getStatements().get(0);
            table.openRow();
            table.appendTruncated(table.alignLeftNoWrapAttr(), table.escape(summary.getText()), font, DESCRIPTION_WIDTH);
            table.closeRow();
        }
        table.closeTable();
    }
}
