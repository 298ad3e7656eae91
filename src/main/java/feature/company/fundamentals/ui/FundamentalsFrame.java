package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import feature.company.fundamentals.logic.CompanyFundamentals;

/**
 * A window of its own with the description of the company that the summary shows; it follows the
 * summary's company (update) until it is closed.
 */
class FundamentalsFrame extends JFrame {

    private static final FundamentalsSummaryHtmlWriter WRITER = new FundamentalsSummaryHtmlWriter();

    private final JEditorPane pane = new JEditorPane("text/html", "");
    private Object id;

    FundamentalsFrame() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pane.setEditable(false);
        getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        setSize(500, 400);
    }

    /** Shows the company of the id and symbol; without a model (while loading) only its title. */
    void update(Object id, String symbol, CompanyFundamentals model) {
        this.id = id;
        setTitle(symbol);
        HtmlTable table = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
        if (model != null) {
            WRITER.write(table, model);
        }
        pane.setText(table.toString());
    }

    /** The id of the company shown; "" while loading, null before the first update. */
    Object getId() {
        return id;
    }

    String getText() {
        return pane.getText();
    }
}
