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
