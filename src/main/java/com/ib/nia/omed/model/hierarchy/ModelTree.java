package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.contract.ContractID;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The underlyings of the model hierarchy, by contract.
 */
public class ModelTree {

	private final Map<ContractID, UnderlyingNode> underlyings = new LinkedHashMap<ContractID, UnderlyingNode>();

	/**
	 * @return the node of the underlying, added when it is not there yet
	 */
	public synchronized UnderlyingNode addUnderlying(ContractID contractId) {
		return underlyings.computeIfAbsent(contractId, UnderlyingNode::new);
	}

	/**
	 * @return the node of the underlying; null when the tree does not hold it
	 */
	public synchronized UnderlyingNode findUnderlying(ContractID contractId) {
		return underlyings.get(contractId);
	}
}
