package veldaren.sidecar;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * A property row whose fields are added with their label pattern, as in addLabeled("%", combo).
 */
public class PercentField extends PropertyRow {

	private static final long serialVersionUID = 1L;

	public PercentField(String label, Color labelColor, int gap, double labelRatio) {
		super(label, labelColor, gap, labelRatio);
	}

	public void addLabeled(String pattern, JComponent field) {
		addField(pattern, field);
	}
}
