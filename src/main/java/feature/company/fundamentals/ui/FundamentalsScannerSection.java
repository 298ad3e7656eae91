package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import belvalio.ScannerContent;

/**
 * The scanner section of the fundamentals scanner page: the table of a scanner's results, run by
 * its controller, with the page's hotkeys and selection.
 */
class FundamentalsScannerSection extends FundamentalsScannerView {

    private final FundamentalsScannerPage owner;
    private final FundamentalsScannerController controller;

    FundamentalsScannerSection(FundamentalsScannerPage owner, ScannerContent content) {
        super(new BorderLayout());
        this.owner = owner;
        this.controller = new FundamentalsScannerController(this, content);
        add(controller.getPanel(), BorderLayout.CENTER);
    }

    FundamentalsScannerController getController() {
        return controller;
    }

    static FundamentalsScannerPage getOwner(FundamentalsScannerSection section) {
        return section.owner;
    }
}
