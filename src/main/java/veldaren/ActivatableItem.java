package veldaren;

/**
 * Something that can be made active or inactive.
 */
public interface ActivatableItem {

	public boolean isActive();
	/**
	 * The parameter named validity carries the new active state.
	 */
	public void setActive(final boolean validity);
}
