/*
 * Account selector panel that keeps its owning AccountPanel2 and always renders with the
 * ACCOUNT_FRAME font type.
 */
package jalrotor;

import feature.font.FontType;

import jalrotor.def.AccountSpec;

class AccountFrameSelectionPanel extends MultipleAcctSelectionPanel {

	final AccountPanel2 parentFrame;
	AccountFrameSelectionPanel(AccountPanel2 frame, AccountSpec spec, boolean selectTitle) {
		this.parentFrame=frame;
		super(spec, selectTitle);
	}

	@Override
	public FontType getFontType() {
		return FontType.ACCOUNT_FRAME;
	}
}
