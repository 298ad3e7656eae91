package feature.clearing;

import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

import jclient.OpenOrder;

import norrivio.attribs.Clearing;

/**
 * An order whose clearing the clearing selection dialog asks for: its account context (the
 * order's), the clearings offered for it and the texts the dialog shows of them.
 */
public class ClearingOrder implements AccountContext {
	private final OpenOrder order;
	private final List<ClearingItem> clearings;
	private final Details details = new Details();

	public ClearingOrder(OpenOrder order, List<? extends ClearingItem> clearings) {
		this.order = order;
		this.clearings = new ArrayList<ClearingItem>(clearings);
	}

	@Override
	public Clearing getClearing() {
		return order.getClearing();
	}

	@Override
	public AccountSpec getAccountSpec() {
		return order.getAccountSpec();
	}

	@Override
	public AccountResolver getAccountResolver() {
		return order.getAccountResolver();
	}

	/** The clearings offered for the order. */
	public List<ClearingItem> getClearings() {
		return clearings;
	}

	/** The order's account, as the dialog names it. */
	public String getPrimaryName() {
		return details.getAccountText();
	}

	/** The order's clearing, as the dialog names it. */
	public String getSecondaryName() {
		return details.getClearingText();
	}

	public Details getDetails() {
		return details;
	}

	/** The texts of the order's account and clearing. */
	public final class Details {
		public String getAccountText() {
			AccountSpec spec = getAccountSpec();
			return spec == null ? "" : spec.getDisplayName();
		}

		public String getClearingText() {
			Clearing clearing = getClearing();
			return clearing == null ? "" : clearing.getDisplayName();
		}
	}
}
