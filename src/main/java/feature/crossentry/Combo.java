/*
 * Wraps an optional CrossOptionsPanel owner; onAdditionalParameters refreshes that owner, so it
 * must only run when hasOwner is true.
 */
package feature.crossentry;

public class Combo extends veldaren.table.sparse.ComponentHolder
{
	private final CrossOptionsPanel	owner;

	public boolean hasOwner()
	{
		return this.owner != null;
	}

	public Combo()
	{
		this( null );
	}

	public Combo( final CrossOptionsPanel panel )
	{
		this.owner = panel;
	}

	public void onAdditionalParameters()
	{
		this.owner.refresh();
	}
}
