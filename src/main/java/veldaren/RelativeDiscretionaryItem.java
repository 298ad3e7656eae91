package veldaren;

/**
 * Order type combo entry for the relative discretionary attribute.
 */
public class RelativeDiscretionaryItem extends OrderAttributeItem {

	public RelativeDiscretionaryItem() {
		super("Relative_Discretionary");
	}
}
