package feature.company.fundamentals.ui;

import feature.company.fundamentals.data.snapshot.Officer;
import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.logic.CompanyFundamentals;

/**
 * Writes the company's officers for the summary, one a row in three columns: their names, their
 * titles, and the year they took the office.
 */
class OwnershipHtmlWriter {

    void writeLeft(HtmlTable table, CompanyFundamentals model) {
        table.openTable();
        for (Officer officer : officers(model)) {
            table.openRow();
            table.appendCellPair(table.alignLeftNoWrapAttr(), table.escape(join(officer.getFirstName(), officer.getMiddleInitial(), officer.getLastName())));
            table.closeRow();
        }
        table.closeTable();
    }

    void writeCenter(HtmlTable table, CompanyFundamentals model) {
        table.openTable();
        for (Officer officer : officers(model)) {
            table.openRow();
            table.appendCellPair(table.alignLeftNoWrapAttr(), officer.getTitle() == null ? "" : table.escape(officer.getTitle().getText()));
            table.closeRow();
        }
        table.closeTable();
    }

    /** Returns the number of officers written. */
    int writeRight(HtmlTable table, CompanyFundamentals model) {
        int rows = 0;
        table.openTable();
        for (Officer officer : officers(model)) {
            table.openRow();
            table.appendCellPair(table.alignRightNoWrapAttr(), table.escape(officer.getSince()));
            table.closeRow();
            rows++;
        }
        table.closeTable();
        return rows;
    }

    private static Iterable<Officer> officers(CompanyFundamentals model) {
        SnapshotParser snapshot = model.getSnapshot();
        return snapshot == null ? java.util.Collections.<Officer>emptyList() : snapshot.getOfficers();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }
}
