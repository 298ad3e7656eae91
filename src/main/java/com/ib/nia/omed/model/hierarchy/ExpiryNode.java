package com.ib.nia.omed.model.hierarchy;

/**
 * An expiry of an underlying in the model hierarchy: the parent of the curve models of that
 * expiry.
 */
public class ExpiryNode {

	private final String expiry;
	private final String sortKey;

	/**
	 * @param expiry  the expiry as YYYYMMDD
	 * @param sortKey the key the views order expiries of the same date by
	 */
	public ExpiryNode(String expiry, String sortKey) {
		this.expiry = expiry;
		this.sortKey = sortKey;
	}

	public String getExpiry() {
		return expiry;
	}

	public String getSortKey() {
		return sortKey;
	}

	@Override
	public String toString() {
		return expiry;
	}
}
