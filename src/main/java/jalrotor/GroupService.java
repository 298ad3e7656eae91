package jalrotor;

import jclient.ClientApp;

import jfa.AllocationSource;
import jfa.GroupList;
import jfa.groups.Group;

/**
 * The advisor's account groups as the account choosers list them: the groups of the allocations
 * that the session registered.
 */
public class GroupService
{
	private final ClientApp app;

	public GroupService(ClientApp app)
	{
		this.app = app;
	}

	/** The groups, in the order the server listed them; none before the allocations are registered. */
	public GroupList getGroups()
	{
		GroupList list = new GroupList();
		AllocationSource allocations = app.getAllocations();
		if (allocations != null)
		{
			for (Group group : allocations.getGroups())
			{
				list.add(group);
			}
		}
		return list;
	}

	/** Writes the registered allocations, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer)
	{
		AllocationSource allocations = app.getAllocations();
		if (allocations == null)
		{
			writer.writeLine("Allocations: none registered");
			return;
		}
		allocations.dump(writer);
	}
}
