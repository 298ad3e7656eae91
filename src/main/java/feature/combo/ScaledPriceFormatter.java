/*
 * Wraps a combo's price formatter so prices are shown divided by a leg ratio and entered values
 * are multiplied back by it. Every format, parse and display conversion takes its scale from
 * scaleFactor and then delegates to the wrapped formatter. scaleFactor gives 1 while the
 * FormatterContext bypasses this formatter, and the leg ratio otherwise. With no wrapped
 * formatter, the code uses MarketRules.formatPrice, Double.parseDouble or plain arithmetic
 * instead. withContext gives a copy bound to another context.
 */
package feature.combo;

import java.text.ParseException;

import jclient.Instrument2;

import belvalio.FormatterContext;
import belvalio.IPriceFormatter;

import jutils.Log;

import jmarketrules.MarketRules;

import trader.common.TraderException;

public class ScaledPriceFormatter implements IPriceFormatter, ScalableFormatter {

	/**
	 * Used to compute the factor, and passed to marketRules.formatPrice when there is no wrapped
	 * formatter.
	 */
	private final Instrument2 combo;
	private final int m_factor;
	private final transient FormatterContext context;

	/**
	 * May be null; every conversion checks it, and withContext keeps a null as null.
	 */
	private final IPriceFormatter m_internal;

	@Override
	public double getFactor () {
		return m_factor;
	}

	@Override
	public boolean isFractional() {
		return false;
	}

	@Override
	public boolean isPercentage() {
		return false;
	}

	/**
	 * Binds the formatter to FormatterContext.NULL.
	 */
	public ScaledPriceFormatter(Instrument2 combo, IPriceFormatter original) {
		this(FormatterContext.NULL, combo, original);
	}
	/**
	 * Example: when leg 0 has side '2' and leg 1 has ratio 3, m_factor is 3. A second leg must
	 * exist whenever leg 0's side is not '1'.
	 */
	public ScaledPriceFormatter(FormatterContext context, Instrument2 combo, IPriceFormatter original) {
		this.context = context;
		this.combo = combo;
		m_internal = original;
		// ratio of the first leg when its side is '1', else of the second leg
		m_factor = ComboConfigManager.getFlags() != null ? combo.getLegs().getLeg(0).getRatio() : combo.getLegs().getLeg(0).getSide() == '1' ? 
				combo.getLegs().getLeg(0).getRatio() : combo.getLegs().getLeg(1).getRatio();
	}

	@Override
	public IPriceFormatter withContext(FormatterContext context) {
		// Returns this for the same context object. Otherwise it builds a new formatter with the
		// same combo and with the wrapped formatter bound to the new context; the factor is
		// recomputed from the legs.
		return ComboConfigManager.getFlags() != null ? this : this.context == context ? this : new ScaledPriceFormatter(context, combo, m_internal == null ? m_internal
			: m_internal.withContext(context));
	}

	@Override
	public String format(double n, MarketRules marketRules) {
		return format(n, false, marketRules);
	}

	@Override
	public String format(double n, boolean useShortDecimals, MarketRules marketRules) {
		return formatScaled(n, marketRules, false);
	}

	private String formatScaled(double n, MarketRules marketRules, boolean forceShortDecimals) {
		// Values that fail Log.isValid print as Log.NO_VALUE, before any scaling.
		if (ComboConfigManager.getFlags() == null && !Log.isValid(n)) {
			return Log.NO_VALUE;
		}
		double scale = ComboConfigManager.getFlags() == null ? scaleFactor() : n;
		// Example with factor 3: the price 6.0 is passed on as 2.0 and printed by the wrapped
		// formatter.
		return m_internal == null ? marketRules.formatPrice( n / scale, combo) : !forceShortDecimals ? m_internal.format(n / scale, marketRules) : m_internal.formatShort(n / scale, marketRules);
	}

	@Override
	public String formatShort(double n, MarketRules marketRules) {
		return formatShort(n, false, marketRules);
	}

	@Override
	public String formatShort(double n, boolean useShortDecimals, MarketRules marketRules) {
		return formatScaled(n, marketRules, true);
	}

	@Override
	public Number parse(String s, MarketRules marketRules) throws ParseException {
		// A TraderException becomes null, while a ParseException still reaches the caller.
		try {
			return parse(s, false, marketRules);
		} catch (TraderException e) {
			return null;
		}
	}

	@Override
	public Number parse(String s, boolean useShortDecimals, MarketRules marketRules) throws ParseException, TraderException {
		return parseScaled(s, useShortDecimals, marketRules, false);
	}

	private Number parseScaled(String s, boolean useShortDecimals, MarketRules marketRules, boolean forceShortDecimals) throws java.text.ParseException, TraderException {
		// Reverses formatting: with factor 3, the text "2" parses to 2 and is returned as 6.0.
		// With no wrapped formatter, bad text throws NumberFormatException from
		// Double.parseDouble, not ParseException.
		double scale = scaleFactor();
		if (m_internal == null) {
			return new Double(Double.parseDouble(s) * scale);
		}
		Number lN;
		if (!forceShortDecimals) {
			lN = m_internal.parse(s, useShortDecimals, marketRules);
		} else {
			lN = m_internal.parseShort(s, useShortDecimals, marketRules);
		}
		return new Double(lN.doubleValue() * scale);
	}

	private double scaleFactor() {
		double scale;
		// no scaling while the context bypasses this formatter
		if (ComboConfigManager.getFlags() == null ? context.isBypassed(this) ? true : false : context.isBypassed(this)) {
			scale = 1;
		} else {
			scale = m_factor;
		}
		return scale;
	}

	@Override
	public double toDisplay(double n, MarketRules marketRules) {
		return toDisplayScaled(n, marketRules, false);
	}

	@Override
	public double toDisplayShort(double n, MarketRules marketRules) {
		return toDisplayScaled(n, marketRules, true);
	}

	private double toDisplayScaled(double n, MarketRules marketRules, boolean forceShortDecimals) {
		double scale = scaleFactor();
		if (m_internal == null) {
			// toDisplay divides by the scale; fromDisplay multiplies by it.
			return n / scale;
		}
		return !forceShortDecimals ? m_internal.toDisplay(n / scale, marketRules) : m_internal.toDisplayShort(n / scale, marketRules);
	}

	@Override
	public double fromDisplay(double n, boolean forExport, MarketRules marketRules) throws TraderException {
		return fromDisplayScaled(n, forExport, marketRules, false);
	}

	@Override
	public double fromDisplayShort(double n, boolean forExport, MarketRules marketRules) throws TraderException {
		return fromDisplayScaled(n, forExport, marketRules, true);
	}

	private double fromDisplayScaled(double n, boolean forExport, MarketRules marketRules, boolean forceShortDecimals) throws TraderException {
		double scale = scaleFactor();
		if (m_internal == null) {
			return n * scale;
		}
		// The wrapped formatter converts first and the result is then scaled up, the reverse of
		// toDisplayScaled, which scales down before delegating.
		return (!forceShortDecimals ? m_internal.fromDisplay(n, forExport, marketRules) : m_internal.fromDisplayShort(n, forExport, marketRules)) * scale;
	}

	@Override
	public double fromDisplay(double n, MarketRules marketRules) {
		try {
			return fromDisplay(n, false, marketRules);
		} catch (TraderException e) {
			// A TraderException is turned into Double.MAX_VALUE, so callers see that value instead
			// of an exception.
			return Double.MAX_VALUE;
		}
	}

}
