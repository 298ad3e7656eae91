package jalrorio.delta;

import jclient.ClientApp;
import jclient.Instrument2;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jfix.SecurityType;

import jutils.Log;

import optionmodel.EquityOptionModel;

/**
 * Entry point for delta calculations.
 */
public class DeltaCalculator {

	/**
	 * Access engine.
	 * 
	 * @return engine factory
	 */
	private final static ClientApp getEngine() {
		return ClientApp.getInstance();
	}

	/**
	 * Check if calculator engine is ready.
	 *
	 * @return <B>true</B> if calculation could be performed.
	 */
	public static boolean isEngineReady() {
		return getEngine().isCalculationReady();
	}

	/**
	 * Checks if inputs are applicable. There are following
	 * restrictions for delta calculator:
	 * <UL>
	 * <LI> legs of one security type that supports delta
	 * <LI> same underlying and USD currency for all legs
	 * </UL>
	 *
	 * @param oneShot the potential source for delta calculations
	 * @return <B>true</B> if delta applicable
	 */
	private static boolean isApplicable(final Instrument2 oneShot) {
		if (oneShot == null) {
			return false;
		}
		if (!oneShot.isCombo()) {
			return oneShot.isDeltaApplicable();
		}
		// A combo is applicable only if every leg shares one underlying, is in USD, and has the
		// same delta-supporting security type.
		Flags flags = oneShot.getComboLegs();
		String underlying = null;
		SecurityType type = null;
		for (int i = 0; i < flags.size(); i++) {
			ComboLeg leg = flags.getLeg(i);
			// A null underlying on a leg leaves the reference unset, so the next leg's underlying
			// becomes the reference.
			if (underlying == null) {
				underlying = leg.getUnderlying();
			} else if (!Log.isEqual(underlying, leg.getUnderlying())) {
				return false;
			}
			if (!"USD".equals(leg.getCurrency())) {
				return false;
			}
			if (!leg.getSecurityType().supportsDelta()) {
				return false;
			}
			if (type == null) {
				 type = leg.getSecurityType();
			} else if (type != leg.getSecurityType()) {
				return false;
			}
		}
		// A combo with no legs passes every check and counts as applicable.
		return true;
	}

	/**
	 * Runs the calculation in paced mode.
	 *
	 * @param oneShot the possible delta target
	 * @param label receiver of the calculation
	 */
	public void calculatePaced(final Instrument2 oneShot,
	                                     final DeltaReceiver label) {
		calculate(oneShot, EquityOptionModel.CalculationMode.PACED, label);
	}

	/**
	 * Checks the target and, if applicable, schedules
	 * the calculation on the engine.
	 *
	 * @param oneShot the possible delta target
	 * @param mode calculation mode
	 * @param label receiver of the calculation
	 */
	public void calculate(final Instrument2 oneShot,
	            final EquityOptionModel.CalculationMode mode,
	            final DeltaReceiver label) {
		if (!isApplicable(oneShot)) {
			Log.info("Delta calculation not applicable for:" + label);
			return;
		}
		// Work is handed to the engine as a task rather than run inline; non-applicable targets
		// are only logged.
		DeltaCalculator.getEngine()
			.execute(new DeltaTask(this, oneShot, mode, label));
	}
}
