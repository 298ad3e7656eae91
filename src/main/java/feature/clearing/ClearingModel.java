package feature.clearing;

import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

import jfix.FixAccount;

/**
 * The items of one clearing selector of an order entry: in account mode the context's accounts
 * (its own one first), else the clearings that the context's resolver has made, if the
 * handler's contract supports clearing.
 */
public class ClearingModel extends ClearingHost {
	private static final long serialVersionUID = 1L;

	private final AccountContext context;
	private final boolean accountMode;
	private final ClearingHandler handler;
	private final ClearingMode mode;

	public ClearingModel(AccountContext context, boolean accountMode, ClearingHandler handler, ClearingMode mode) {
		super(null);
		this.context = context;
		this.accountMode = accountMode;
		this.handler = handler;
		this.mode = mode;
	}

	public boolean isAccountMode() {
		return accountMode;
	}

	public ClearingMode getMode() {
		return mode;
	}

	/** Reads the items anew from the context or the resolver. */
	public void reload() {
		List<ClearingItem> items = new ArrayList<ClearingItem>();
		if (accountMode) {
			AccountSpec own = context.getAccountSpec();
			if (!AccountSpec.isEmpty(own)) {
				items.add(new AccountClearingItem(own));
			}
			for (FixAccount account : context.getAccounts()) {
				if (own == null || !account.getAccount().equals(own.getName())) {
					items.add(new AccountClearingItem(account.getAccount(), account.getClearingAccount(), false));
				}
			}
		} else if (handler.isClearingSupported()) {
			AccountResolver resolver = context.getResolver();
			for (int i = 0; resolver != null && i < resolver.itemCount(); i++) {
				items.add(resolver.getItem(i));
			}
		}
		setItems(items);
	}
}
