package veldaren.overlay;

/**
 * An item of a list overlay that may be protected; a protected one is shown with a mark.
 */
public interface ProtectableItem
{
	boolean isProtected();
}
