/*
 * Completion step that runs once the IV fit curves of the needed underlyings have been fetched
 * into the shared curves map. For each position not yet in results, it takes the curve map of the
 * contract's underlying, picks the curve for the contract's expiry key and evaluates it at the
 * strike. The converted value is stored in the same results map that KeyMappingCallback later
 * re-keys. Finally it runs the completion callback.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.IVFitCurve;

import feature.performance.portfolio.PortfolioPosition;

import java.util.ArrayList;
import java.util.Map;

import jclient.ContractInfo;

import jfix.SecTypeInfo;

import nia.VolFormat;

/**
 * Calculates iv result, after all needed models are fetched.
 */
final class IvFitTask implements Runnable {

	IvFitTask(ArrayList<PortfolioPosition> positions, Map results, Map<ContractInfo, Map<String, IVFitCurve>> curves,
			Runnable onDone) {
		this.positions = positions;
		this.results = results;
		this.curves = curves;
		this.onDone = onDone;
	}

	private final ArrayList<PortfolioPosition> positions;

	private final Map results;
	private final Map<ContractInfo, Map<String, IVFitCurve>> curves;
	private final Runnable onDone;

	@SuppressWarnings("unchecked")
	@Override
	public void run() {

		String[] astr = ScreenshotRepeater.flags();
		for (PortfolioPosition position : positions) {
			if (astr != null) {
				run();
				return;
			}

			// skip positions already resolved from the contract's own model
			if (results.containsKey(position)) {
				continue;
			}

			ContractInfo contract = position.getContract();
			SecTypeInfo secType = contract.getSecType();

			if (secType.supportsOptionModel()) {

				Map<String, IVFitCurve> expiries = curves.get(contract.getUnderlying());

				IVFitCurve curve = null;
				// An absent map and an empty map (the cache's error and default values) both leave
				// the curve null.
				if (expiries != null && !expiries.isEmpty()) {
					curve = expiries.get(contract.getExpiryKey());
				}

				// A missing curve for the expiry is stored as the value Double.MAX_VALUE, not as
				// an error text, so the position still gets an entry.
				if (curve == null) {
					// no fitted curve for the contract's expiry
					results.put(position, new VolatilityResult(Double.valueOf(Double.MAX_VALUE)));

					continue;
				}

				double fittedIV = curve.getFittedIV(contract.getStrike());

				// The stored value is the output of VolFormat.toReadable, not the raw fitted IV.
				double readableVol = VolFormat.toReadable(fittedIV, false);

				VolatilityResult result = new VolatilityResult(Double.valueOf(readableVol));
				results.put(position, result);

				continue;

			}

			// A security type without option-model support gets an error text instead of a number.
			String error = "Contract can have no option model";
			results.put(position, new VolatilityResult(error));

		} // iterate positions

		// This runs only after the loop has given each position an entry, so the map built by the
		// completion callback covers all positions.
		onDone.run();
	}
}
