package jclient;

import elrelin.BatchDefinition;

/**
 * Turns the contract definitions that the server sends into the client's instruments.
 */
public class InstrumentConverter
{
	/**
	 * The instrument that the definition describes: its contract id, symbol, security type,
	 * exchange and currency, with the local symbol and description that the definition carries.
	 */
	public Instrument2 toInstrument(BatchDefinition definition) {
		// an option's expiry, strike, right (its code, as jfix.OptionRight reads it) and multiplier
		double strike = jutils.Log.isValid(definition.getStrike()) ? definition.getStrike() : 0;
		String right = definition.getRight() == 0 ? null : String.valueOf(definition.getRight());
		String multiplier = definition.getMultiplier();
		Instrument2 instrument = new Instrument2(definition.getConid(), definition.getSymbol(),
				definition.getSecurityType(), definition.getExchange(), definition.getCurrency(), definition.getExpiry(), strike, right,
				multiplier == null || multiplier.isEmpty() ? 1 : Integer.parseInt(multiplier), null);
		instrument.setLocalSymbol(definition.getLocalSymbol());
		instrument.setDescription(definition.getDescription());
		instrument.setDefinition(definition);
		instrument.setMarketRules(definition.getPriceRules());
		instrument.setAttribute(Instrument2.Attribute.HAS_TRADING_PERMISSION, definition.hasTradingPermission());
		instrument.setProfile(definition.getProfile());
		return instrument;
	}

	public Instrument2 create(BatchDefinition definition) {
		return toInstrument(definition);
	}

	/** The combo instrument that the definition describes, made of the given legs. */
	public Instrument2 create(BatchDefinition definition, jalrorio.Flags legs) {
		Instrument2 instrument = toInstrument(definition);
		instrument.setLegs(legs);
		return instrument;
	}
}
