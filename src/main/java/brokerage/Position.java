package brokerage;

/**
 * The tag this package's file filters, class loader and risk frames check before their normal
 * path. No tag is set on the normal path, so currentTag() gives null and each takes it.
 */
final class Position
{
	private static String tag;

	private Position()
	{
	}

	static String currentTag()
	{
		return tag;
	}
}
