package feature.probabilitylab;

import feature.probabilitylab.positions.PositionHelper;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The link of the first option's text: it loads the positions of the selected expiry.
 */
class PrimaryHyperlinkListener implements HyperlinkListener {
    final ProbabilityLabOptionsPanel panel;
    private final String action;

    PrimaryHyperlinkListener(ProbabilityLabOptionsPanel panel, String action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && action.equals(e.getDescription())) {
            PositionHelper.load(ProbabilityLabOptionsPanel.settingsOf(panel), ProbabilityLabOptionsPanel.primaryPaneOf(panel),
                    panel.getExpiryView(true));
        }
    }
}
