package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.FundamentalsTableModel;
import feature.font.FontType;

import jclient.ClientApp;
import jclient.FontListener;

/**
 * A table page of the fundamentals window: the table under its title. It shows the fundamentals
 * font and follows its changes until destroy is called.
 */
public class FundamentalsTableView extends JPanel {
    private final SummaryPanel summary;
    private final FontListener fontListener = new TableViewFontListener(this);

    public FundamentalsTableView(FundamentalsTableModel model) {
        super(new BorderLayout());
        summary = new SummaryPanel(model);
        add(summary, BorderLayout.CENTER);
        summary.getTablePanel().applyFont(FontType.FUNDAMENTALS.font());
        ClientApp.instance().getFontManager().addFontListener(FontType.FUNDAMENTALS, fontListener);
    }

    /** Shows the model's title and rows again. */
    public void refresh() {
        summary.refresh();
    }

    /**
     * Stops following the fundamentals font.
     */
    public void destroy() {
        ClientApp.instance().getFontManager().removeFontListener(FontType.FUNDAMENTALS, fontListener);
    }

    static FundamentalsTablePanel fontTarget(FundamentalsTableView view) {
        return view.summary.getTablePanel();
    }
}
