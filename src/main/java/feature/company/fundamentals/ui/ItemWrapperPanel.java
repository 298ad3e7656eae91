package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Wraps the body of an unavailable or inactive news item, so that it stands on the disabled
 * background of its item panel.
 */
class ItemWrapperPanel extends JPanel {

	ItemWrapperPanel(FundamentalsItemPanel owner) {
		super(new BorderLayout());
		setBackground(owner.getDisabledBackground());
	}
}
