/*
 * Models a delta-neutral combo: the legs of the creator's instrument (its combo legs, or one leg
 * built from the instrument itself) plus one hedge leg on the creator's hedge security. Position
 * quantity, market value, route and hedge security are read from the DeltaNeutralOrderCreator on
 * each call, so labels, descriptions and order fields follow its current state. getLegCount is
 * derived from the instrument, not from the stored legs, and matches what addHedgeLegs adds.
 * appendOrderFields writes the instrument legs, then the hedge direction and size from position
 * quantity times the option multiplier, then position and market value fields.
 */
package jalrorio;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import feature.description.Description;
import feature.description.DescriptionFactory;
import feature.description.DescriptionText;
import feature.description.DescriptionValue;
import jclient.ClientApp;
import jclient.DeltaNeutralOrderCreator;
import jclient.Instrument2;
import jclient.Order;
import jalrorio.order.LegDescriptionStrategy;
import jalrorio.proxy.ComboMessageType;
import jfix.FixWriter;
import jmarketrules.MarketRules;
import elrelin.BatchDefinition;
import trader.common.tag.TagType;

public class DeltaNeutralCombo extends Combo {

	/**
	 * getRoundedQuantity adds this to positive quantities and subtracts it from negative ones,
	 * moving them 1e-8 further from zero; zero is left unchanged.
	 */
	private static final double EPSILON = 1.0E-8D;

	/**
	 * Supplies the instrument, hedge security, route, position quantity and market value that the
	 * other methods read; assigned only in the constructor.
	 */
	private DeltaNeutralOrderCreator creator;

	/**
	 * Grouped with two fixed decimals, used by formatPrice; 1234.5 becomes 1,234.50.
	 */
	private static final DecimalFormat PRICE_FORMAT = new jutils.DecimalPattern(
			"###,##0.00");
	/**
	 * Grouped with three decimals, used by formatAmount for market values.
	 */
	private static final DecimalFormat AMOUNT_FORMAT = new jutils.DecimalPattern("###,###.000");

	@Override
	public boolean isSpread() {
		return false;
	}

	/**
	 * Active means isReady() is false; otherwise formatLegs returns no legs and a hedged
	 * describeWithQuantity returns EMPTY.
	 */
	private boolean isComboActive() {
		return !isReady();
	}
	
	public double getPositionQuantity() {
		return creator.getPositionQuantity();
	}

	/**
	 * Formats the epsilon-adjusted quantity with the price format, so 2.5 shows as 2.50 and a zero
	 * position shows the not-available text.
	 */
	public String getFormattedQuantity() {
		return formatPrice(getRoundedQuantity());
	}

	public double getMarketValue() {
		return creator.getMarketValue();
	}

	/**
	 * Passes nulls to the Combo constructor and starts unlocked; addHedgeLegs later fills the legs
	 * and locks the combo.
	 */
	public DeltaNeutralCombo(DeltaNeutralOrderCreator creator) {
		super(null, null);

		this.creator = creator;
		setLocked(false);
	}

	@Override
	public String getDisplayName() {
		return creator.getInstrument().getSymbol();
	}

	/**
	 * The argument is ignored; the result is true only when the creator's route is exactly SMART.
	 */
	@Override
	public boolean usesSmartRouting(boolean isNewcombo) {
		return "SMART".equals(creator.getRoute());
	}

	@Override
	public String getTypeLabel() {
		return TagType.COMBO_TYPE_LABEL.getText();
	}

	/**
	 * Left empty, so description lines passed to this hook add nothing for this combo.
	 */
	@Override
	protected void addDescriptionLine(Description prefix, String text) {
	}

	/**
	 * Builds one log key per leg up to the overridden getLegCount; a leg with index 0 uses the
	 * instrument's conid instead. Keys go into a set, so duplicate indexes yield one key and leg
	 * order is not kept.
	 */
	@Override
	protected String[] collectLogKeys() {
		HashSet keys = new HashSet();
		int i = 0;
		while (i < getLegCount()) {
			ComboLeg leg = getLeg(i);

			int key;
			if (leg.getIndex() == 0)
				key = creator.getInstrument().getConid();
			else
				key = leg.getIndex();

			keys.add(jutils.Log.keyFor(key));
			i++;
		}
		String[] arr = new String[0];
		return (String[]) keys.toArray(arr);
	}

	/**
	 * Without a hedge the result is Description.EMPTY; otherwise the base description gains a
	 * quantity entry and a market value entry, the latter built with an extra true argument.
	 */
	@Override
	public Description describe(Instrument2 instrument,
			DescriptionFactory descriptionFactory,
			boolean excludeRatios) {
		if (!creator.hasHedge()) {
			return Description.EMPTY;
		}
		Description rvd = super.describe(instrument, descriptionFactory, excludeRatios);

		rvd.add(new DescriptionValue(TagType.QUANTITY_LABEL, 
				getFormattedQuantity()));
		rvd.add(new DescriptionValue(TagType.MARKET_VALUE_LABEL, 
				formatAmount(creator.getMarketValue()), true));
		return rvd;
	}

	// zero and Double.MAX_VALUE are shown as the "not available" text
	private static String formatPrice(double value) {
		if ((value == 0.0D) || (value == Double.MAX_VALUE)) {
			return TagType.NOT_AVAILABLE.getText();
		}
		return PRICE_FORMAT.format(value);
	}

	/**
	 * Same not-available rule as formatPrice, but with three decimals.
	 */
	private static String formatAmount(double value) {
		if ((value == 0.0D) || (value == Double.MAX_VALUE)) {
			return TagType.NOT_AVAILABLE.getText();
		}
		return AMOUNT_FORMAT.format(value);
	}

	/**
	 * The base label comes from the first case that holds: no template combo gives the
	 * instrument's description; a one-leg template gives that leg's definition label; stored legs
	 * give the Combo label; otherwise the template's own label.
	 */
	@Override
	public String getLabel(boolean riskless) {
		String rv = null;
		Combo comboLeg;
		if ((comboLeg = creator.getInstrument().getCombo()) == null) {
			rv = creator.getInstrument().getDescription(false);
		} else if ((comboLeg = creator.getInstrument().getCombo()).getLegCount() == 1) {
			BatchDefinition definition = creator.getInstrument().getCombo().getLeg(0).getLeg();
			rv = definition.getSecType().formatLabel(definition, false);
		} else if (super.getLegCount() != 0) {
			rv = super.getLabel(riskless);
		} else if (creator.getInstrument().getCombo() != null) {
			rv = creator.getInstrument().getCombo().getLabel(riskless);
		}

		// Unhedged labels end in " (DN Combo)"; hedged ones end in a bracketed pair such as "
		// (<quantity label>: 2.50 <short market value label>: 1,000.000)".
		if (!isHedged())
			rv = rv + " (DN Combo)";
		else {
			StringBuffer buffer = new StringBuffer(rv);
			buffer.append(" (");
			buffer.append(TagType.QUANTITY_LABEL.getText());
			buffer.append(
					new StringBuilder().append(": ").append(getFormattedQuantity()).toString());
			buffer.append(
					new StringBuilder().append(" ").append(TagType.MARKET_VALUE_SHORT_LABEL.getText()).toString());
			buffer.append(
					new StringBuilder().append(": ").append(formatAmount(creator.getMarketValue())).toString());
			buffer.append(")");
			rv = buffer.toString();
		}
		return rv;
	}

	/**
	 * Unhedged: the template combo's description, or the instrument's when there is no template,
	 * with a DeltaNeutral Combo text appended. Hedged: EMPTY while isReady() is true, else the
	 * Combo description.
	 */
	@Override
	public Description describeWithQuantity(Instrument2 instrument, 
			char side,
			double quantity,
			DescriptionFactory descriptionFactory,
			Description legOverride,
			boolean excludeRatios) {
		if (!isHedged()) {
			if (creator.getInstrument().getCombo() != null) {
				Description svd = creator.getInstrument().getCombo().describeWithQuantity(instrument, side, quantity, descriptionFactory, legOverride, excludeRatios);
				svd.add(new DescriptionText(
						"(DeltaNeutral Combo)"));
				return svd;
			}
			Description svd = creator.getInstrument().describe(descriptionFactory);
			svd.add(new DescriptionText(
					"(DeltaNeutral Combo)"));
			return svd;
		}
		if (!isComboActive()) {
			return Description.EMPTY;
		}
		return super.describeWithQuantity(instrument, side, quantity, descriptionFactory, legOverride, excludeRatios);
	}

	/**
	 * Returns an empty array while isReady() is true; each entry is numbered from 1, as "1: "
	 * followed by the leg's formatted text.
	 */
	@Override
	public String[] formatLegs(char side,
			double quantity, boolean includeQuantities) {
		int size = 0;
		if (isComboActive())
			size = getLegCount();
		else {
			return new String[0];
		}

		String[] rv = new String[size];
		for (int i = 0; i < size; i++) {
			rv[i] = (i + 1 + ": ");
			// The hedge leg is matched by reference to the creator's hedge security. For lot-based
			// securities the quantity is divided by the lot size, a zero lot size counting as 1:
			// quantity 1000 with lot size 100 formats the hedge leg with 10.
			if (getLeg(i).getLeg() == 
					creator.getHedgeSecurity()) {
				double divisorQty = 1.0D;
				if (creator.getHedgeSecurity().getSecType().equals(jfix.SecurityType.LOT_BASED))
					divisorQty = creator.getHedgeSecurity().getLotSize();
				if (divisorQty == 0.0D) {
					divisorQty = 1.0D;
				}
				rv[i] = (rv[i] + getLeg(i).format(side, quantity / divisorQty));
			} else {
				rv[i] = (rv[i] + getLeg(i).format(side, quantity));
			}
		}

		return rv;
	}

	/**
	 * For example 2.5 gives 2.50000001, -3 gives -3.00000001 and 0 stays 0.
	 */
	private double getRoundedQuantity() {
		double currentQuantity = creator.getPositionQuantity();
		if (currentQuantity > 0.0D) {
			currentQuantity += EPSILON;
			return currentQuantity;
		}if (currentQuantity < 0.0D) {
			currentQuantity -= EPSILON;
		}
		return currentQuantity;
	}

	/**
	 * Any parse failure, including a null ratio for which Float.parseFloat throws, logs a warning
	 * and yields 100; "50" yields 50.
	 */
	private float parseMultiplier(String ratio) {
		float multiplier = -1.0F;
		try {
			multiplier = Float.parseFloat(ratio);
		} catch (Exception e) {
			jutils.Log.warn("Err: no multiplier for base option and set multiplier as 100");

			multiplier = 100.0F;
		}

		return multiplier;
	}

	/**
	 * Adds exactly as many legs as getLegCount reports: the instrument legs, then the hedge leg,
	 * after which the combo is locked.
	 */
	public void addHedgeLegs() {
		reset();
		// -1 means no option multiplier found yet; only the first option leg sets it.
		float multiplier = -1.0F;

		if (creator.getInstrument().getCombo() != null) {
			for (int i = 0; i < creator.getInstrument().getCombo().getLegCount(); i++) {
				ComboLeg leg = creator.getInstrument().getCombo().getLegAt(i);

				addLeg(leg);
				if ((multiplier == -1.0F) && (jfix.SecurityType.OPTION == leg.getType())) {
					multiplier = parseMultiplier(leg.getLeg().getMultiplier());
				}
			}

		} else {
			// With no template combo, one leg is built from the instrument's own fields and added
			// with ratio 1.0 and side '1'; its multiplier string feeds parseMultiplier.
			BatchDefinition groupLegDefinition = new BatchDefinition();
			groupLegDefinition.setExchange(creator.getInstrument().getExchange());
			groupLegDefinition.setCurrency(creator.getInstrument().getCurrency());
			groupLegDefinition.setSymbol(creator.getInstrument().getSymbol());
			groupLegDefinition.setSecurityType(creator.getInstrument().getType());
			groupLegDefinition.setStrike(creator.getInstrument().getStrike());
			groupLegDefinition.setSource(creator.getInstrument());

			groupLegDefinition.setExpiry(creator.getInstrument().getExpiry());
			groupLegDefinition.setRatio(creator.getInstrument().getMultiplier());

			groupLegDefinition.setPutCall(creator.getInstrument().getRightCode());

			addLeg(new ComboLeg(
					1.0D, '1', groupLegDefinition));
			multiplier = parseMultiplier(groupLegDefinition.getMultiplier());
		}
		// Hedge size is the absolute value of round(quantity × multiplier): 2.5 × 100 gives 250 on
		// side '2', -3 × 100 gives 300 on side '1'; a zero position gives 0 on side '1'.
		double posQuantity = getRoundedQuantity();
		int amount = (int) Math.round(posQuantity * multiplier);
		if (amount < 0) {
			amount = -amount;
		}

		char side = posQuantity > 0.0D ? '2' : '1';
		addLeg(new ComboLeg(amount, side, 
				creator.getHedgeSecurity()));

		setLocked(true);

		ComboRequest request = new ComboRequest(ComboMessageType.DELTA_NEUTRAL);
		request.add(this);
		request.add(creator.getOwner());
	}

	/**
	 * Two when there is no template combo (instrument leg plus hedge), else the template's legs
	 * plus the hedge.
	 */
	@Override
	public int getLegCount() {
		if (((creator.getInstrument().getCombo() != null ? creator
				.getInstrument().getCombo() : null)) == null)
			return 2;
		return creator.getInstrument().getCombo().getLegCount() + 1;
	}

	@Override
	public boolean isStandalone() {
		return false;
	}

	/**
	 * Writes the total leg count, instrument legs plus hedge, to tag 6079, then the instrument
	 * legs, the hedge leg fields, position and market value, and finally appendLegs over the
	 * collected indexes.
	 */
	@Override
	public void appendOrderFields(StringBuffer buffer,
			Order order,
			boolean newOrderMultileg) {
		Combo comboTemplate = creator.getInstrument().getCombo();

		int legCount = 1;
		if (comboTemplate != null)
			legCount = comboTemplate.getLegCount();
		FixWriter.write(buffer, 6079, legCount + 1);
		LegDescriptionStrategy legDescriptionStrategy = order == null ? null : 
			order.getLegDescriptionStrategy();
		// Leg codes are fetched only when the order uses them and has a description strategy;
		// otherwise prices stays null and no 6401 tag is written.
		char[] prices = null;
		if ((order != null) && (order.usesLegCodes())) {
			prices = legDescriptionStrategy == null ? 
					null : legDescriptionStrategy
					.getLegCodes(order.getCodeKey());
		}

		boolean multileg = false;
		Collection indexes = new ArrayList(legCount + 1);
		float multiplier = -1.0F;
		if (comboTemplate != null) {
			// Legs are visited in getLegOrder order, which must yield at least legCount indexes;
			// legIndex also selects the leg tag and leg code, so getLegTags() needs an entry for
			// each template index and for legCount.
			indexes = comboTemplate.getLegOrder();
			Iterator itr = indexes.iterator();
			int i = 0;
			while (i < legCount) {
				int legIndex = ((Integer) itr.next()).intValue();
				ComboLeg leg = comboTemplate.getLegAt(legIndex);
				appendLeg(buffer, leg.getIndex(), 
						leg.getRatio(), leg.getSideCode());

				if (multileg) {
					String symbol = jfix.FixUtil.formatSymbol(leg.getSymbol(), 
							leg.getType());
					FixWriter.write(buffer, 616, symbol);
				}

				if ((legDescriptionStrategy != null) && 
						(legDescriptionStrategy.getLegTags() != null)) {
					appendTag(buffer, legDescriptionStrategy
							.getLegTags()[legIndex]);
				}

				if ((multiplier == -1.0F) &&
						(jfix.SecurityType.OPTION.equals(leg.getType()))) {
					multiplier = parseMultiplier(leg.getLeg().getMultiplier());
				}

				// A leg code is written only when the index falls within the codes array and the
				// order's leg code flag is true.
				if ((order != null) && (prices != null) && 
						(legIndex < prices.length) && 
						(jutils.Log.isTrue(order.getSettings().getLegCodeFlag()))) {
					// 48 is '0': the tag is written without a value
					if (prices[legIndex] != 48) {
						FixWriter.write(buffer, 6401, order.legCodeValue(leg.getAction(), prices[legIndex]));
					} else {
						FixWriter.write(buffer, 6401);
					}
				}
				i++;
			}
		} else {
			// With no template, indexes become 0 and 1 from getLegCount(), and the instrument
			// itself is written as the one leg under its conid with ratio 1 and side 1.
			int i = 0;
			while (i < getLegCount()) {
				indexes.add(Integer.valueOf(i));
				i++;
			}
			appendLeg(buffer, creator.getInstrument().getConid(), 1, 1);

			if (multileg) {
				String symbol = jfix.FixUtil.formatSymbol(creator.getInstrument().getSymbol(), 
						creator.getInstrument().getSecType());
				FixWriter.write(buffer, 616, symbol);
			}
			if ((legDescriptionStrategy != null) && 
					(legDescriptionStrategy.getLegTags() != null)) {
				appendTag(buffer, legDescriptionStrategy
						.getLegTags()[0]);
			}
			multiplier = parseMultiplier(String.valueOf(creator.getInstrument().getMultiplier()));
		}

		BatchDefinition index = creator.getHedgeSecurity();
		FixWriter.write(buffer, 6080, index.getConid());

		// Hedge fields: 2.5 × 100 gives hedgeQuantity -250, so tag 6082 is 0 and 6081 is 250; -3 ×
		// 100 gives 300 with 6082 set to 1. A zero position writes 6082 as 1 and 6081 as 0.
		double posQuantity = getRoundedQuantity();
		boolean posWithPos = posQuantity != 0.0D;

		int hedgeQuantity = 0;
		if (posWithPos) {
			hedgeQuantity = -(int) Math.round(posQuantity * multiplier);
			FixWriter.write(buffer, 6082, hedgeQuantity > 0 ? 1 : 0);
		} else {
			FixWriter.write(buffer, 6082, 1);

		}

		if (multileg) {
			String symbol2 = jfix.FixUtil.formatSymbol(index.getSymbol(), 
					index.getSecType());
			FixWriter.write(buffer, 616, symbol2);
		}

		// An order that omits the hedge quantity gets 0 here whatever the position.
		int hedgeSide = (order != null && order.isHedgeQuantityOmitted()) ? 0 : Math.abs(hedgeQuantity);
		FixWriter.write(buffer, 6081, hedgeSide);
		if ((legDescriptionStrategy != null) && (legDescriptionStrategy.getLegTags() != null))
			appendTag(buffer, legDescriptionStrategy.getLegTags()[legCount]);
		FixWriter.write(buffer, 6147, 1);
		FixWriter.write(buffer, 6148, posWithPos ? 
				String.valueOf(posQuantity) : 
					"0");

		// The market value is divided by the underlying's price magnifier when a market rule
		// exists: 5000 with magnifier 100 writes 50.0. A negative or Double.MAX_VALUE result
		// writes "0".
		double marketValue = creator.getMarketValue();

		MarketRules rules = ClientApp.getInstance().getMarketRuleCache()
				.find(index.getConid(), index
						.getSymbol());
		if (rules == null)
			jutils.Log.warn("no mkt rule for DN underlying");
		else
			marketValue /= rules.getPriceMagnifier();
		boolean validValue = marketValue >= 0.0D && marketValue != Double.MAX_VALUE;
		FixWriter.write(buffer, 6149, validValue ? 
				String.valueOf(marketValue) : 
					"0");
		FixWriter.write(buffer, 6150, index.getConid());

		appendLegs(buffer, indexes, order);
	}
}
