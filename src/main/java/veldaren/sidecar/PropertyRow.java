package veldaren.sidecar;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of a sidecar form: a coloured label, then the fields added to it. The label and the
 * fields share the width in the given ratio (1.8 gives the label 1.8 parts for each part of the
 * fields). Each field comes with a text pattern in which "%" stands for the field; text before and
 * after it is shown beside the field.
 */
public class PropertyRow extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Color labelColor;
	private final int gap;
	private final GridBagConstraints constraints = new GridBagConstraints();

	public PropertyRow(String label, Color labelColor, int gap, double labelRatio) {
		super(new GridBagLayout());
		this.labelColor = labelColor;
		this.gap = gap;
		setOpaque(false);
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = labelRatio;
		constraints.insets = new Insets(0, 0, 0, gap);
		add(createLabel(label), constraints);
		constraints.weightx = 0;
	}

	/** Adds the field where "%" stands in the pattern, with the rest of the pattern as labels. */
	public void addField(String pattern, JComponent field) {
		int at = pattern.indexOf('%');
		String before = at < 0 ? "" : pattern.substring(0, at);
		String after = at < 0 ? pattern : pattern.substring(at + 1);
		if (!before.isEmpty()) {
			add(createLabel(before), constraints);
		}
		constraints.weightx = 1;
		constraints.insets = new Insets(0, 0, 0, after.isEmpty() ? 0 : gap);
		add(field, constraints);
		constraints.weightx = 0;
		constraints.insets = new Insets(0, 0, 0, gap);
		if (!after.isEmpty()) {
			add(createLabel(after), constraints);
		}
	}

	private JLabel createLabel(String text) {
		JLabel label = new JLabel(text);
		if (labelColor != null) {
			label.setForeground(labelColor);
		}
		return label;
	}
}
