package jfa;

/**
 * The advisor's allocation settings of the session: whether allocations are edited on demand
 * (collected in a copy that reaches the order only when its position is updated), and the
 * controller that keeps those copies.
 */
public class FaSettings
{
	private final OnDemandAllocationController controller = new OnDemandAllocationController();
	private volatile boolean onDemand;

	public boolean onDemandFAAllocation() { return onDemand; }

	public void setOnDemandFAAllocation( boolean onDemand) { this.onDemand = onDemand; }

	public OnDemandAllocationController onDemandFAAllocationController() { return controller; }
}
