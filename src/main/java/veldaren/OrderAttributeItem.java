package veldaren;

import jclient.OpenOrder;

import ji18n.Language;

/**
 * Entry of an order type or time-in-force combo that stands for an order attribute rather than a
 * value. It is bound to the order it applies to while that order supports the attribute, and to
 * none otherwise, and can be checked.
 */
public abstract class OrderAttributeItem {

	private final String labelKey;
	private OpenOrder order;
	private boolean checked;
	private boolean applicable = true;

	protected OrderAttributeItem(String labelKey) {
		this.labelKey = labelKey;
	}

	public void setOrder(OpenOrder order) {
		this.order = order;
	}

	public OpenOrder getOrder() {
		return order;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/** Whether the attribute applies to the order at all. */
	public void setApplicable(boolean applicable) {
		this.applicable = applicable;
	}

	public boolean isApplicable() {
		return applicable;
	}

	/** Bound to an order to which the attribute applies. */
	public boolean isActive() {
		return order != null && applicable;
	}

	@Override
	public String toString() {
		return Language.get(labelKey);
	}
}
