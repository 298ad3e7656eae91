package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.TagDescription;

/**
 * Fills a container row by row in a GridBagLayout. Each column has its own constraints (the last
 * ones given serve every column after them); add() puts a component into the next cell,
 * skipCell() leaves one empty, newLine() closes the row with a filler of the given weights.
 */
public class GridBuilder {

	private final Container target;
	private final GridBagConstraints[] columns;
	private int row;
	private int column;

	public GridBuilder(Container target, GridBagConstraints... columns) {
		this.target = target;
		this.columns = columns.length == 0 ? new GridBagConstraints[] {new GridBagConstraints()} : columns;
		if (!(target.getLayout() instanceof GridBagLayout)) {
			target.setLayout(new GridBagLayout());
		}
	}

	/** A builder that lays components out in one row, left to right, in a new panel. */
	public static GridBuilder createFlow() {
		final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setOpaque(false);
		return new GridBuilder(panel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));
	}

	private GridBagConstraints next() {
		final GridBagConstraints c = (GridBagConstraints) columns[Math.min(column, columns.length - 1)].clone();
		c.gridx = column++;
		c.gridy = row;
		return c;
	}

	public void add(Component component) {
		target.add(component, next());
	}

	public void add(String text) {
		add(new JLabel(text));
	}

	public void add(TagDescription tag) {
		add(new JLabel(tag.getText()));
	}

	public void skipCell() {
		column++;
	}

	public void beginRow() {
		column = 0;
	}

	public void endRow() {
		row++;
		column = 0;
	}

	/** Closes the row with a filler cell that takes the given share of spare width and height. */
	public void newLine(float weightx, float weighty) {
		final GridBagConstraints c = new GridBagConstraints();
		c.gridx = column;
		c.gridy = row;
		c.weightx = weightx;
		c.weighty = weighty;
		c.fill = GridBagConstraints.BOTH;
		target.add(Box.createGlue(), c);
		endRow();
	}

	/** The filled container. */
	public JComponent build() {
		return (JComponent) target;
	}
}
