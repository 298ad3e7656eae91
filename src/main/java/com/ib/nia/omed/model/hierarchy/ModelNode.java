package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.time.Expiry;

/**
 * The place of a curve model in the model hierarchy: the date of its curve under its expiry.
 */
public class ModelNode {

	private final ExpiryNode parent;
	private final Expiry date;

	public ModelNode(ExpiryNode parent, Expiry date) {
		this.parent = parent;
		this.date = date;
	}

	public ExpiryNode getParent() {
		return parent;
	}

	public Expiry getDate() {
		return date;
	}
}
