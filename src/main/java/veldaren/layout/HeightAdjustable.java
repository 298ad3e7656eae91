package veldaren.layout;

/**
 * A view whose height is fitted to the room its container has.
 */
public interface HeightAdjustable
{
	/** The height the view takes in a container of the given height. */
	int calculateAdjustedHeight(int viewHeight);
}
