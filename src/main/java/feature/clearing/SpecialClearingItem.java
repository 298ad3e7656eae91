package feature.clearing;

public class SpecialClearingItem extends ClearingItem {
	
	public static final String NULL_PREFIX = "\0\0"; // common label prefix
	private final String tag;
	private final int mode;
	
	public String getTag() {
		return tag;
	}
	
	@Override
	public boolean isSpecial() {
		return true;
	}
	
	public boolean hasModeFifteen() {
		return mode == ClearingItem.CODE_15;
	}
	
	public boolean hasModeTwentyFive() {
		return mode == ClearingItem.CODE_25;
	}

	public boolean hasModeTen() {
		return mode == ClearingItem.CODE_10;
	}
	
	// The action rows of the clearing popup: up, options and cancel, in the order of their modes.
	public boolean showsUpAction() {
		return hasModeTen();
	}

	public boolean showsOptionsAction() {
		return hasModeFifteen();
	}

	public boolean showsCancelAction() {
		return hasModeTwentyFive();
	}

	/** The text the row's renderer is given, as the popup's model shows it. */
	public String getDisplayValue() {
		return getDisplayText();
	}

	public SpecialClearingItem( String tag, int mode, String accountId) {
		// Fallback "IB" with neither primary nor pta makes the Clearing from "IB" and "Away".
		super( accountId, ClearingUtils.removeGMarker( accountId), "IB", "", false, false, false, null, false, false);
		this.tag = tag;
		this.mode = mode;
	}

	@Override
	public String getDisplayText() {
		return NULL_PREFIX + tag;
	}

	@Override
	public ClearingRow toRow(boolean status, int idx) {
		// The row takes the mode as its code and only the prefix as its text, leaving out the tag.
		return new ClearingRow( NULL_PREFIX, mode, idx);
	}

}
