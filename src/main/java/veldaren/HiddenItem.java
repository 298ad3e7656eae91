package veldaren;

/**
 * Order type combo entry for the hidden attribute.
 */
public class HiddenItem extends OrderAttributeItem {

	public HiddenItem() {
		super("Hidden");
	}
}
