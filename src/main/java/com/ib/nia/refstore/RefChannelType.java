package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The channel of reference data taken from another contract: named "REF@" and the conid of that
 * contract, which ChannelType.parse reads back.
 */
public class RefChannelType extends ContractChannel {

	public RefChannelType(ContractID referenceId) {
		super("REF@" + referenceId, referenceId);
	}
}
