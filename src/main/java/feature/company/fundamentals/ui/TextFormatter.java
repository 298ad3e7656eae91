package feature.company.fundamentals.ui;

import java.awt.Font;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsSelection;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.TopView;

import trader.common.tag.TagType;

/**
 * Writes the html pages of the fundamentals window: the loading text, an item's text, and an
 * item's content as the model holds it; the chart page and the short interest page name what
 * their cards show.
 */
class TextFormatter {

    private final ChartPanel chartPanel;
    private final ShortInterestModel shortInterest;
    private Font font;

    TextFormatter(ChartPanel chartPanel, ShortInterestModel shortInterest) {
        this.chartPanel = chartPanel;
        this.shortInterest = shortInterest;
    }

    static void writeLoading(HtmlTable table) {
        table.openTable();
        table.openRow();
        table.openTd();
        table.appendText(TagType.LOADING.getText() + "...");
        table.closeTd();
        table.closeRow();
        table.closeTable();
    }

    void setFont(Font font) {
        this.font = font;
    }

    Font getFont() {
        return font;
    }

    /** Writes the text of the selected item under its title. */
    void writeText(HtmlTable table, FundamentalsModel model, FundamentalsSelection selection, String text) {
        table.openTable();
        table.appendHeaderRow("100%", selection.getItemType().getTitle());
        table.openRow();
        table.openTd();
        table.appendRaw(text);
        table.closeTd();
        table.closeRow();
        table.closeTable();
    }

    /** Writes the data the model holds for the selected item, or the loading text. */
    void writeContent(HtmlTable table, FundamentalsModel model, FundamentalsSelection selection, TopView view) {
        FundamentalsType type = selection.getItemType().getDataType();
        String data = model.getData(type, null);
        if (type == FundamentalsType.SHORT_INTEREST && shortInterest.hasData()) {
            data = shortInterest.getText();
        }
        if (type == FundamentalsType.CHART && chartPanel.isActive()) {
            data = model.getData(FundamentalsType.CHART, null);
        }
        if (data == null) {
            writeLoading(table);
            return;
        }
        writeText(table, model, selection, data);
    }
}
