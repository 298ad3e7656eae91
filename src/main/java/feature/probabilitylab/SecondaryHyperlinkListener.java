package feature.probabilitylab;

import feature.probabilitylab.positions.PositionHelper;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The link of the second option's text: it loads the positions that expire before the selected
 * expiry.
 */
class SecondaryHyperlinkListener implements HyperlinkListener {
    final ProbabilityLabOptionsPanel panel;
    private final String action;

    SecondaryHyperlinkListener(ProbabilityLabOptionsPanel panel, String action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && action.equals(e.getDescription())) {
            PositionHelper.load(ProbabilityLabOptionsPanel.settingsOf(panel), ProbabilityLabOptionsPanel.secondaryPaneOf(panel),
                    panel.getBeforeExpiryView(true));
        }
    }
}
