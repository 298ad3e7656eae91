/*
 * Print dialog for a summary model that always produces one report: a document titled from the
 * model that holds a single section built from the model's table and the user's saved summary
 * layout. hasSelection always returns true, so there are no options to tick.
 */
package jalrotor;

import javax.swing.JFrame;

import jalrotor.summary.SummaryModel;

import jclient.ClientApp;

import belvalio.UISettings;

import toolkit.print.BasePrintDialog;
import toolkit.print.PrintSection;

import trader.common.tag.TagType;

public class SummaryPrintDialog extends BasePrintDialog {
    private SummaryModel summaryModel;
    private final PrintSection summarySection;

    @Override
    protected boolean hasSelection() {
        return true;
    }

    @Override
    protected void buildReport() {
        // Clearing first keeps repeated builds from stacking summary sections.
        this.printManager.getDocument().clear();
        this.printManager.getDocument().setTitle(this.summaryModel.getTitle());
        this.printManager.getDocument().addSection("Summary", this.summarySection);
    }

    public SummaryPrintDialog(JFrame parent, ClientApp app, SummaryModel summaryModel) {
        super(parent, app.getUserSettings(), TagType.SUMMARY_PRINT, true);
        UISettings settings = app.getUserSettings().getUISettings();
        this.summaryModel = summaryModel;
        this.summarySection = new PrintSection(this.summaryModel.getTableModel(), settings.getSummaryLayout());
    }
}
