package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** The adjust section as the ticket shows it: its rows under the section's title. */
class TrailingStopAdjustPanelView extends JPanel {

	TrailingStopAdjustPanelView(TrailingStopAdjustPanel panel) {
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(panel.getTitle()));
		add(panel, BorderLayout.CENTER);
	}
}
