package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsSettings;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * Writes the advisor's publication on the company, as the model received it, after the company's
 * first statement.
 */
class PublicationWriter {

    private final FundamentalsModel model;

    PublicationWriter(FundamentalsModel model) {
        this.model = model;
    }

    /** Writes the publication in a paragraph of its own; nothing while it has not arrived or is not shown. */
    void render(HtmlTable table, FundamentalsSettings settings) {
        final String publication = model.getData(FundamentalsType.ADVISOR, null);
        if (publication == null || !settings.showAdvisor()) {
            return;
        }
        table.appendLineBreak();
        table.appendText(publication);
    }
}
