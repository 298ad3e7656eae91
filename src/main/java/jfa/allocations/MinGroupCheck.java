package jfa.allocations;

/**
 * Decides whether an allocation sends the minimum group allocation quantity (tag 6894): only a
 * group allocation with a minimum quantity set does.
 */
final class MinGroupCheck
{
	private MinGroupCheck() {}

	static boolean isEnabled( AllocationParams params, String orderIdOrNull)
	{
		return hasText( params.getMinAllocationQuantity())  &&  hasText( params.getGroup());
	}

	private static boolean hasText( String text)
	{
		return text != null  &&  text.trim().length() > 0;
	}
}
