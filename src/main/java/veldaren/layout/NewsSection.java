package veldaren.layout;

/**
 * A LineLayout of icons, with the gap between them given for the base font.
 */
public class NewsSection
	extends LineLayout
{
	public NewsSection(int gap)
	{
		super(gap);
	}
}
