package jfa;

import java.util.ArrayList;

import jclient.ClientApp;

/**
 * The advisor's allocation settings of the session: whether allocations are edited on demand
 * (collected in a copy that reaches the order only when its position is updated), and the
 * controller that keeps those copies. As the application's FA manager it also hands out the
 * allocation source (ClientApp.getAllocations) and saves the groups and profiles edited in it.
 */
public class FaSettings
{
	private final OnDemandAllocationController controller = new OnDemandAllocationController();
	private volatile boolean onDemand;

	public boolean onDemandFAAllocation() { return onDemand; }

	public void setOnDemandFAAllocation( boolean onDemand) { this.onDemand = onDemand; }

	public OnDemandAllocationController onDemandFAAllocationController() { return controller; }

	/** The advisor's groups and profiles (ClientApp.getAllocations); null before one is registered. */
	public AllocationSource getAllocationSource() { return ClientApp.getInstance().getAllocations(); }

	/**
	 * Saves the groups and profiles as they now stand in the allocation source: set again, they tell
	 * their listeners when notify is true (the panels then reload them). Nothing without a source.
	 */
	public void save( boolean notify)
	{
		AllocationSource source = getAllocationSource();

		if (source != null  &&  notify)
		{
			source.setGroups( new ArrayList<jfa.groups.Group>( source.getGroups()));
			source.setProfiles( new ArrayList<GroupItem>( source.getProfiles()));
		}
	}
}
