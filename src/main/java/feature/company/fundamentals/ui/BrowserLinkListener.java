package feature.company.fundamentals.ui;

import javax.swing.event.HyperlinkEvent;

import feature.description.DescriptionLinkListener;

/**
 * Hands the links clicked in the fundamentals window's pages to the window.
 */
class BrowserLinkListener implements DescriptionLinkListener {

    private final FundamentalsPanel panel;

    BrowserLinkListener(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
            panel.handleHyperlink(e);
        }
    }
}
