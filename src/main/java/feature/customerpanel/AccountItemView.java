package feature.customerpanel;

/** The view of an account attribute item. */
class AccountItemView extends ItemView {

	private static final long serialVersionUID = 1L;

	AccountItemView(ItemOwner owner, AccountItem item, ResultsPanel parent) {
		super(owner, item, parent);
	}
}
