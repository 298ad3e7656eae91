package jfa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The list of profile names that a profile editor shows, read from the allocation settings. The
 * editor's buttons act on the list's selection; creating, editing and copying a profile open the
 * editor of the subclass that the panel supplies.
 */
public abstract class ProfileModel
{
	private final AllocationSource source;
	private final DefaultListModel<String> names = new DefaultListModel<String>();

	public ProfileModel( AllocationSource source)
	{
		this.source = source;
		reload();
	}

	public ListModel<String> getListModel() { return names; }

	private void reload()
	{
		names.clear();

		for (GroupItem profile : source.getProfiles())
		{
			names.addElement( profile.getName());
		}
	}

	/** Reads the names again; the list keeps its selected name where it is still there. */
	public void refresh( JList list)
	{
		Object selected = list.getSelectedValue();
		reload();

		if (selected != null  &&  names.contains( selected))
		{
			list.setSelectedValue( selected, true);
		}
		else
		{
			list.clearSelection();
		}
	}

	public abstract void create( JList list);

	public abstract void edit( JList list);

	public abstract void copy( JList list);

	/** Removes the selected profile; nothing is selected afterwards. */
	public void delete( JList list)
	{
		int index = list.getSelectedIndex();

		if (index < 0  ||  index >= source.getProfiles().size())
		{
			return;
		}

		List<GroupItem> profiles = new ArrayList<GroupItem>( source.getProfiles());
		profiles.remove( index);
		source.setProfiles( profiles);
		reload();
		list.clearSelection();
	}

	public void moveUp( JList list)
	{
		move( list, -1);
	}

	public void moveDown( JList list)
	{
		move( list, 1);
	}

	/** Swaps the selected profile with its neighbour; the selection follows it. */
	private void move( JList list, int step)
	{
		int index = list.getSelectedIndex();
		int target = index + step;

		if (index < 0  ||  target < 0  ||  target >= source.getProfiles().size())
		{
			return;
		}

		List<GroupItem> profiles = new ArrayList<GroupItem>( source.getProfiles());
		Collections.swap( profiles, index, target);
		source.setProfiles( profiles);
		reload();
		list.setSelectedIndex( target);
	}
}
