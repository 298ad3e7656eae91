package feature.configure.panels.generic;

import javax.swing.ListModel;

/**
 * A list whose selection is read as an index into the rows behind its model, which may show
 * fewer rows than it holds.
 */
public interface SelectableList {

	/** The selected row as an index into the rows behind the model; -1 when none is selected. */
	int getSelectedIndex();

	ListModel getModel();
}
