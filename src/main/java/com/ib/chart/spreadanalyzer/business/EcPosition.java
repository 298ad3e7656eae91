package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import jclient.Instrument2;
import jclient.record.PriceLookup;

import sollerex.BasicPositionIf;

/**
 * A position of a spread analyzer request: a number (the ratio) of one of its contracts, at the
 * contract's current price.
 */
final class EcPosition implements BasicPositionIf {

	private final Instrument2 ec;
	private final double size;

	EcPosition(Instrument2 ec, double size) {
		this.ec = ec;
		this.size = size;
	}

	@Override
	public ContractID getConid() {
		return new ContractID(ec.getConid());
	}

	/** @return the asset type of the contract's security type, null for one the pricescan has none for */
	@Override
	public Contract.AssetType getAssetType() {
		for (Contract.AssetType type : Contract.AssetType.values()) {
			if (ec.getSecurityType() != null && type.name().equals(ec.getSecurityType().toString())) {
				return type;
			}
		}
		return null;
	}

	@Override
	public ContractID getGenericUltimateUnderid() {
		Instrument2 root = ec.getUltimateUnderlying();
		return new ContractID(root == null ? ec.getConid() : root.getConid());
	}

	@Override
	public double getPositionSize() {
		return size;
	}

	@Override
	public double getPrice() {
		return PriceLookup.getPrice(ec);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof EcPosition && ((EcPosition) other).ec.getConid() == ec.getConid()
				&& ((EcPosition) other).size == size;
	}

	@Override
	public int hashCode() {
		return ec.getConid() * 31 + Double.hashCode(size);
	}

	@Override
	public String toString() {
		return size + " " + ec.shortDescription();
	}
}
