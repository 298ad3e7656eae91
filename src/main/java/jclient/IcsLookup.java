package jclient;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.ComboDefinition;

import jfix.SecurityKey;

/**
 * Finds, in the server's answer about a spread's legs, the inter-commodity spread that a combo
 * stands for.
 */
public final class IcsLookup
{
	private IcsLookup() {
	}

	/**
	 * The spread among the answer's definitions whose key is the combo's key and which has the
	 * leg: each definition's key holds its spread in the serialized form of a ComboDefinition.
	 * Null when none fits.
	 */
	public static ComboDefinition findCombo(CachedValue spreadLegs, int legConid, SecurityKey comboKey) {
		for (BatchDefinition definition : spreadLegs.getDefinitions()) {
			ComboDefinition combo = new ComboDefinition();
			ComboDefinition.deserializeInto(definition.getKey(), combo);
			if (combo.hasLegWithValue(legConid) && combo.getLegCount() > 1
					&& combo.toSecurityKey().equals(comboKey)) {
				combo.setConId(definition.getConid());
				return combo;
			}
		}
		return null;
	}
}
