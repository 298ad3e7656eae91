package veldaren;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A header above a column of fields, left aligned: the header gap lies between the header and the
 * first field, the field gap between one field and the next.
 */
class FieldGroupPanel extends JPanel {

	/** @param access unused; only the dialog creates the panel */
	FieldGroupPanel(final JLabel header, final int headerGap, final int fieldGap, final JComponent[] fields, final Void access) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		header.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(header);
		add(Box.createVerticalStrut(headerGap));
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) {
				add(Box.createVerticalStrut(fieldGap));
			}
			fields[i].setAlignmentX(Component.LEFT_ALIGNMENT);
			add(fields[i]);
		}
	}
}
