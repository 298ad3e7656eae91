package feature.fyi;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import trader.common.tag.TagType;

/**
 * What the notifications panel shows while it has no configuration to list.
 */
class EmptyPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	EmptyPanel(FYINotificationsPanel panel) {
		super(new BorderLayout());
		setOpaque(false);
		JLabel label = new JLabel(TagType.NO_DATA.getText(), SwingConstants.CENTER);
		label.setFont(FYINotificationsPanel.smallFontOf(panel));
		add(label, BorderLayout.CENTER);
	}
}
