package feature.configure.data_holders.layout;

import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import jcolumn.ArLayout;
import jcolumn.Layout;

import veldaren.WrappedListModel;

/**
 * Shows the enabled layouts of the rows, in their order. A layout is enabled until
 * setEnabledAt turns it off; the list reads its selection back through toSourceIndex.
 */
@SuppressWarnings("serial")
class LayoutListModel extends AbstractListModel<Layout> implements ListDataListener
{
	private final WrappedListModel<Layout, ArLayout> rows;
	private final Set<Layout> disabled = new HashSet<Layout>();

	LayoutListModel(WrappedListModel<Layout, ArLayout> rows)
	{
		this.rows = rows;
		rows.addListDataListener(this);
	}

	/** The layouts of the rows, shown or not. */
	public ArLayout getLayouts()
	{
		return rows.getList();
	}

	/** Shows or hides the layout at the index of the rows. */
	public void setEnabledAt(int index, boolean enabled)
	{
		Layout layout = rows.getElementAt(index);
		boolean changed = enabled ? disabled.remove(layout) : disabled.add(layout);
		if (changed)
		{
			fireContentsChanged(this, 0, Math.max(0, rows.getSize() - 1));
		}
	}

	/** The index in the rows of the shown position; -1 for -1 or a position past the end. */
	public int toSourceIndex(int shownIndex)
	{
		int shown = -1;
		for (int i = 0; i < rows.getSize(); i++)
		{
			if (!disabled.contains(rows.getElementAt(i)) && ++shown == shownIndex)
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSize()
	{
		int size = 0;
		for (int i = 0; i < rows.getSize(); i++)
		{
			if (!disabled.contains(rows.getElementAt(i)))
			{
				size++;
			}
		}
		return size;
	}

	@Override
	public Layout getElementAt(int index)
	{
		int source = toSourceIndex(index);
		return source < 0 ? null : rows.getElementAt(source);
	}

	@Override
	public void intervalAdded(ListDataEvent e)
	{
		contentsChanged(e);
	}

	@Override
	public void intervalRemoved(ListDataEvent e)
	{
		contentsChanged(e);
	}

	@Override
	public void contentsChanged(ListDataEvent e)
	{
		fireContentsChanged(this, 0, Math.max(0, rows.getSize() - 1));
	}
}
