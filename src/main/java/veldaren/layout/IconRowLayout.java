package veldaren.layout;

/**
 * A LineLayout of icons, with the gap between them given for the base font.
 */
public class IconRowLayout
	extends LineLayout
{
	public IconRowLayout(int gap)
	{
		super(gap);
	}
}
