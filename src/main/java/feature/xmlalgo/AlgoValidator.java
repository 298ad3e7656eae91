package feature.xmlalgo;

import jalrotor.def.AccountSpec;

import jclient.OpenOrder;

import jutils.Log;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;

/**
 * Checks an algorithmic order before it is sent: it needs an order, an account, and a value for
 * each required attribute of its algorithm.
 */
public final class AlgoValidator {

	private AlgoValidator() {
	}

	public static boolean validate(OpenOrder order, AccountSpec account, String algorithm, AlgoAttributeMap attributes) {
		if (order == null || AccountSpec.isEmpty(account)) {
			return false;
		}
		for (AlgoAttribute attribute : attributes.values()) {
			if (attribute.isRequired() && attribute.isValueEmpty()) {
				Log.info("algorithm " + algorithm + " misses its required " + attribute.getName());
				return false;
			}
		}
		return true;
	}
}
