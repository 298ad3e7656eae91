package belvalio;

import java.util.Objects;

import jclient.PriceType;

import jfix.FixMessageBase;

import mivalia.DontObfuscate;

import trader.order.Unit;

/**
 * A price relative to a reference: the reference (price type), the amount and the unit it counts
 * in. In a preset's FIX value it stands as a nested value: 4087 names the field (its tag), then
 * 4088 the price type, 4089 the amount and 4090 the unit.
 */
public class PriceTypeQuantityUnit implements DontObfuscate, IFixTranslatable<PriceTypeQuantityUnit> {
	private static final int TAG_NESTED = 4087;
	private static final int TAG_PRICE_TYPE = 4088;
	private static final int TAG_VALUE = 4089;
	private static final int TAG_UNIT = 4090;

	private int m_tag;
	private PriceType m_priceType = PriceType.NONE;
	private double m_value;
	private Unit m_unit = Unit.DEFAULT;

	public PriceTypeQuantityUnit() {
	}

	public PriceTypeQuantityUnit(PriceType priceType, double value, Unit unit) {
		this(0, priceType, value, unit);
	}

	public PriceTypeQuantityUnit(int tag, PriceType priceType, double value, Unit unit) {
		m_tag = tag;
		m_priceType = priceType;
		m_value = value;
		m_unit = unit;
	}

	public PriceType getPriceType() { return m_priceType; }
	public double getValue() { return m_value; }
	public Unit getUnit() { return m_unit; }

	/** The same price with another amount. */
	public PriceTypeQuantityUnit withValue(double value) {
		return new PriceTypeQuantityUnit(m_tag, m_priceType, value, m_unit);
	}

	/** The price type, amount and unit, to be set on another one with setValues. */
	public PriceTypeQuantityUnit getValues() {
		return new PriceTypeQuantityUnit(m_tag, m_priceType, m_value, m_unit);
	}

	/** This price when its unit is one of units; else the same amount in the first of them. */
	public PriceTypeQuantityUnit select(Unit[] units) {
		for (Unit unit : units) {
			if (unit == m_unit) {
				return this;
			}
		}
		return new PriceTypeQuantityUnit(m_tag, m_priceType, m_value, units[0]);
	}

	/**
	 * The price for an order made with the preset settings: a copy of its own, so that what is
	 * stored for the order leaves the preset's price as it is.
	 */
	public PriceTypeQuantityUnit toQuantityUnit(OrderDefault settings) {
		return getValues();
	}

	public void setValues(PriceTypeQuantityUnit values) {
		m_priceType = values.m_priceType;
		m_value = values.m_value;
		m_unit = values.m_unit;
	}

	@Override
	public String toFixString() {
		return FixMessageBase.DELIMITER;
	}

	@Override
	public String getFixValue() {
		StringBuilder builder = new StringBuilder();
		appendField(builder, TAG_NESTED, Integer.valueOf(m_tag));
		appendField(builder, TAG_PRICE_TYPE, m_priceType.name());
		appendField(builder, TAG_VALUE, Double.valueOf(m_value));
		appendField(builder, TAG_UNIT, Integer.valueOf(m_unit.getCode()));
		return builder.toString();
	}

	/** Reads the nested value into this one and returns it; elements of other tags are skipped. */
	@Override
	public PriceTypeQuantityUnit parseFixValue(String fixValue) {
		for (String element : fixValue.split(toFixString())) {
			String[] tagValue = element.split("=");
			if (tagValue.length != 2) {
				continue;
			}
			String value = tagValue[1];
			switch (Integer.parseInt(tagValue[0])) {
				case TAG_NESTED:
					m_tag = Integer.parseInt(value);
					break;
				case TAG_PRICE_TYPE:
					m_priceType = PriceType.valueOf(value);
					break;
				case TAG_VALUE:
					m_value = Double.parseDouble(value);
					break;
				case TAG_UNIT:
					m_unit = Unit.fromCode(Integer.parseInt(value));
					break;
				default:
					break;
			}
		}
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PriceTypeQuantityUnit)) {
			return false;
		}
		PriceTypeQuantityUnit other = (PriceTypeQuantityUnit) o;
		return m_priceType == other.m_priceType && Double.compare(m_value, other.m_value) == 0 && m_unit == other.m_unit;
	}

	@Override
	public int hashCode() {
		return Objects.hash(m_priceType, m_value, m_unit);
	}

	@Override
	public String toString() {
		return m_priceType + " " + m_value + " " + m_unit;
	}
}
