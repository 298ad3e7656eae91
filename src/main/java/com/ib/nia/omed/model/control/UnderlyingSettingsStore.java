package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.model.VolatilityPair;

import java.util.HashMap;
import java.util.Map;

/**
 * The chart settings of the underlyings that have settings of their own.
 */
public final class UnderlyingSettingsStore {

	private static final UnderlyingSettingsStore INSTANCE = new UnderlyingSettingsStore();

	private final Map<ContractID, VolatilityPair> settings = new HashMap<ContractID, VolatilityPair>();

	private UnderlyingSettingsStore() {
	}

	public static UnderlyingSettingsStore getInstance() {
		return INSTANCE;
	}

	public synchronized boolean hasSettings(ContractID underlying) {
		return settings.containsKey(underlying);
	}

	/**
	 * @return the name of the underlying's settings; null when it has none
	 */
	public synchronized String getSettingsName(ContractID underlying) {
		VolatilityPair model = settings.get(underlying);
		return model == null ? null : model.getName();
	}

	public synchronized VolatilityPair getSettings(ContractID underlying) {
		return settings.get(underlying);
	}

	/**
	 * Keeps the settings of the underlying; null drops them.
	 */
	public synchronized void putSettings(ContractID underlying, VolatilityPair model) {
		if (model == null)
			settings.remove(underlying);
		else
			settings.put(underlying, model);
	}
}
