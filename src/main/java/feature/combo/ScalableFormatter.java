package feature.combo;

import jmarketrules.MarketRules;

/**
 * A price formatter that shows prices divided by a factor, such as a combo's leg ratio, and turns
 * displayed values back into stored prices.
 */
public interface ScalableFormatter {

	double getFactor();

	boolean isFractional();

	boolean isPercentage();

	String formatShort(double n, boolean useShortDecimals, MarketRules marketRules);

	double fromDisplay(double n, MarketRules marketRules);
}
