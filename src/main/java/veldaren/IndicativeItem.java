package veldaren;

/**
 * Order type combo entry for the indicative attribute.
 */
public class IndicativeItem extends OrderAttributeItem {

	public IndicativeItem() {
		super("Indicative");
	}
}
