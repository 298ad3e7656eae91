package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.data.snapshot.Statement;
import feature.company.fundamentals.logic.CompanyFundamentals;

/**
 * Writes the company's description for the summary: each text section of the snapshot under its
 * title; the no-data text while there is no snapshot.
 */
class FundamentalsSummaryHtmlWriter {

    void write(HtmlTable table, CompanyFundamentals model) {
        SnapshotParser snapshot = model.getSnapshot();
        if (snapshot == null || snapshot.getStatements().isEmpty()) {
            PanelStyles.writeError(table);
            return;
        }
        for (Statement statement : snapshot.getStatements()) {
            table.appendBold(table.escape(statement.getTitle()));
            table.appendLineBreak();
            table.appendText(table.escape(statement.getText()));
            table.appendLineBreak();
        }
    }
}
