package feature.company.fundamentals.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import jclient.ClientApp;

/**
 * A scanner shown in the fundamentals window; its rows take their look (small or not, the font
 * size) from the application's display settings.
 */
class FundamentalsScannerView extends JPanel {

    FundamentalsScannerView(LayoutManager layout) {
        super(layout);
    }

    /** Where the view's rows read the display settings from. */
    static ClientApp getDisplaySource(FundamentalsScannerView view) {
        return ClientApp.getInstance();
    }
}
