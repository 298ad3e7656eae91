package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.FundamentalsSelection;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the scanner of similar products; it shows
 * itself in the window when the selection it is given is the scanner.
 */
class ScannerPanel extends FundamentalsCardPanel {

    private final FundamentalsPanel owner;
    private FundamentalsSelection selection = FundamentalsSelection.NONE;

    ScannerPanel(FundamentalsController controller, FundamentalsPanel owner) {
        super(controller, FundamentalsType.SCANNER);
        this.owner = owner;
    }

    FundamentalsSelection getSelection() {
        return selection;
    }

    void setSelection(FundamentalsSelection selection) {
        this.selection = selection;
        refresh();
        owner.showScannerPanel();
    }
}
