package jalrotor.decorator;

import trader.common.tag.TagDescription;

/**
 * Writes the text of a tag for the account window's HTML tooltips, in bold where it is to stand
 * out.
 */
public final class TagFormatter
{
	private TagFormatter()
	{
	}

	public static String format( TagDescription tag, boolean emphasized)
	{
		String text = tag.getText();
		return emphasized ? "<b>" + text + "</b>" : text;
	}
}
