package veldaren.plaf;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

/**
 * Fills a panel in rows of a caption and a value: components added alternately take the caption
 * and the value constraints.
 */
public class GridRowBuilder extends ColumnGrid {

	public GridRowBuilder(JPanel panel, GridBagConstraints captionConstraints, GridBagConstraints valueConstraints) {
		super(panel, captionConstraints, valueConstraints);
	}
}
