package jfa;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The list of profile names that a profile editor shows, read from the allocation settings.
 */
public class ProfileModel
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
}
