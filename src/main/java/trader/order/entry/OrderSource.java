package trader.order.entry;

import jclient.Instrument2;
import jclient.OpenOrder;

import norrivio.attribs.holder.SideHolder;

import trader.order.confirm.SizeConfirmation;

/**
 * What the sections of an order ticket read of the order they edit: the order, its instrument,
 * the quantity section and the size the user confirmed.
 */
public class OrderSource {

	private final OpenOrder order;
	private final QuantityControl quantityControl;
	private final SideHolder originalHolder = new SideHolder();

	public OrderSource(OpenOrder order, QuantityControl quantityControl) {
		this.order = order;
		this.quantityControl = quantityControl;
		originalHolder.setSide(order.getSide());
	}

	public OpenOrder getOrder() {
		return order;
	}

	public Instrument2 getInstrument() {
		return order.getInstrument();
	}

	/** The type of the order's contract. */
	public jfix.SecurityType getContractType() {
		return order.getInstrument().getContractType();
	}

	/** Whether the order may still be edited. */
	public boolean isEditable() {
		return order.isEditable();
	}

	public QuantityControl getQuantityControl() {
		return quantityControl;
	}

	public SizeConfirmation getSizeConfirmation() {
		return order.getSizeConfirmation();
	}

	/** The order this one is attached to, or null. */
	public OpenOrder getParentOrder() {
		return order.getParentOrder();
	}

	/** The side of the order as the ticket opened it. */
	public SideHolder getOriginalHolder() {
		return originalHolder;
	}

	/** The side of the order as it stands now. */
	public SideHolder getCurrentHolder() {
		SideHolder holder = new SideHolder();
		holder.setSide(order.getSide());
		return holder;
	}

	private final ChangeNotifier changeNotifier = new ChangeNotifier();

	/** The order as the account context the sections check against. */
	public OpenOrder getContext() {
		return order;
	}

	private jalrotor.def.AccountSpec notifiedAccount;
	private boolean observing;

	/** Tells the sections that follow the send buffer that it changed: the order's account changed. */
	public synchronized ChangeNotifier getChangeNotifier() {
		if (!observing) {
			observing = true;
			notifiedAccount = order.getAccountSpec();
			order.addOrderObserver((o, arg) -> {
				jalrotor.def.AccountSpec account = order.getAccountSpec();
				if (!java.util.Objects.equals(account, notifiedAccount)) {
					notifiedAccount = account;
					changeNotifier.fire(this, "account");
				}
			});
		}
		return changeNotifier;
	}
}
