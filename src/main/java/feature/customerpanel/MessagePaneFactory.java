package feature.customerpanel;

/** The view of an account attribute item. */
class MessagePaneFactory extends ContractOptions {

	private static final long serialVersionUID = 1L;

	MessagePaneFactory(ItemOwner owner, AccountItem item, ResultsCallback parent) {
		super(owner, item, parent);
	}
}
