package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A basket as the composer lists and edits it: its conid, its name and its composition.
 */
public class BasketEntry {

	private final ContractID conid;
	private final BasketComposition composition;
	private String name;

	public BasketEntry(ContractID conid, String name, BasketComposition composition) {
		this.conid = conid;
		this.name = name;
		this.composition = composition;
	}

	public ContractID getConid() {
		return conid;
	}

	public String getName() {
		return name;
	}

	/** @param name the new name; null while the basket has none */
	public void setName(String name) {
		this.name = name;
	}

	public BasketComposition getComposition() {
		return composition;
	}

	/** A copy to edit, with the same conid. */
	public BasketEntry copy() {
		return new BasketEntry(conid, name, composition.copy());
	}

	@Override
	public String toString() {
		return name != null ? name : conid.toString();
	}
}
