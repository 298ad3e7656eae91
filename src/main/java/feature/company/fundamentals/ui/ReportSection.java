package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContract;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsSettings;
import feature.company.fundamentals.logic.FundamentalsSnapshot;

import jclient.TopView;

/**
 * A section of the fundamentals report: it writes itself into the page's table, and writes the
 * text that the page's help and info links of the section name.
 */
interface ReportSection {

    /** Writes the section from the model, with the quotes of the view. */
    void populate(HtmlTable table, FundamentalsModel model, FundamentalsSettings settings, TopView view);

    /** Writes the text of the help or info link of the name. */
    void populate(HtmlTable table, FundamentalsModel model, FundamentalsSettings settings, String name);

    /** Writes the section for the contract from what the snapshot holds. */
    default void render(HtmlTable table, FundamentalsContract contract, FundamentalsSnapshot snapshot, TopView view) {
        populate(table, snapshot.getModel(), snapshot.getSettings(), view);
    }

    /** Writes the text of the link that the payload names, for the contract. */
    default void renderMessage(HtmlTable table, FundamentalsContract contract, FundamentalsSnapshot snapshot, String payload) {
        populate(table, snapshot.getModel(), snapshot.getSettings(), payload);
    }
}
