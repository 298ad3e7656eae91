/*
 * Shows layouts through a LayoutListModel that wraps the given rows, and reports selection as an
 * index into that model's source rather than the visible row.
 */
package feature.configure.data_holders.layout;

import feature.configure.panels.generic.SelectableList;

import javax.swing.JList;

import jcolumn.ArLayout;
import jcolumn.Layout;

import veldaren.WrappedListModel;

@SuppressWarnings("serial")
class LayoutSelectionList extends JList implements SelectableList
{
	public LayoutSelectionList(WrappedListModel<Layout, ArLayout> rows)
	{
		super(new LayoutListModel(rows));
	}

	@Override
	public int getSelectedIndex()
	{
		// The visible selected index is passed through the model's toSourceIndex, so callers get
		// the index the model maps it to.
		return getModel().toSourceIndex(super.getSelectedIndex());
	}

	@Override
	public LayoutListModel getModel()
	{
		return (LayoutListModel)super.getModel();
	}
}
