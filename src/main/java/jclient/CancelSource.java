package jclient;

/**
 * What started a cancel or a load that a user action asked for, as the action's context carries
 * it.
 */
public final class CancelSource
{
	private CancelSource() {
	}

	/**
	 * The tag of the command that started it: ALL for cancel-all, PAG for a page command.
	 */
	public enum CancelTag
	{
		ALL,
		PAG
	}
}
