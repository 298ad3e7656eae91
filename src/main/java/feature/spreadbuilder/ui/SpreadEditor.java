package feature.spreadbuilder.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.spreadbuilder.SpreadModel;

/**
 * The spread builder's editor: the table of the spread's legs.
 */
public class SpreadEditor extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SpreadTable table;

	public SpreadEditor(SpreadModel model) {
		super(new BorderLayout());
		table = new SpreadTable(model);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public SpreadTable getTable() {
		return table;
	}

	public void destroy() {
		table.destroy();
	}
}
