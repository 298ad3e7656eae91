package jclient;

/**
 * The contract type menu of the select menu; its accelerators name the submenus that a key
 * jumps to.
 */
public final class TypeMenu
{
	/**
	 * The submenus that an accelerator key jumps to.
	 */
	public enum Accelerators
	{
		HOME_EXHCANGE_LOOKUP
	}

	private TypeMenu() {
	}
}
