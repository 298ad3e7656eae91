package veldaren.overlay;

/**
 * Something that takes one item chosen from a list, of a kind of content.
 */
public final class ISingleSelectionProcessor
{
	/** The kinds of content a selection list offers. */
	public enum ContentType
	{
		/** Stocks. */
		STK
	}
	
	private ISingleSelectionProcessor(){
	}
}
