package veldaren.layout;

/**
 * Constraint telling a <code>SizeRequirementsLayout</code> whether a child
 * is resizable. Children that are not resizable keep their preferred size.
 */
public class ChildState
{
	/**
	 * Fixed at construction; there is no setter.
	 */
	private boolean resizable;

	private boolean isResizable()
	{
		return resizable;
	}

	/**
	 * Construct a ChildState that is resizable or not
	 * based on resizable.
	 */
	public ChildState(boolean _resizable)
	{
		resizable = _resizable;
	}

	static boolean isResizable(ChildState _state)
	{
		// A null state throws NullPointerException; updateRequirements fills every slot, so the
		// layout never passes one.
		return _state.isResizable();
	}
}
