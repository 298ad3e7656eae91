package belvalio;

import jutils.Log;

/**
 * The primary order of a preset: its prices (each a price type with a value and unit), the scale
 * fields (initial and subsequent component sizes, quantity, profit taker, reverse), and the
 * adjusted stop (type, prices and trailing amount). Sizes and amounts are unset until given.
 */
public class OdPrimaryOrder {
	private boolean m_reverse;
	private PriceTypeQuantityUnit m_primaryPrice = new PriceTypeQuantityUnit();
	private PriceTypeQuantityUnit m_secondaryPrice = new PriceTypeQuantityUnit();
	private PriceTypeQuantityUnit m_tertiaryPrice = new PriceTypeQuantityUnit();
	private PriceTypeQuantityUnit m_unitPrice = new PriceTypeQuantityUnit();
	private PriceTypeQuantityUnit m_limitPrice = new PriceTypeQuantityUnit();
	private int m_initialSize = Integer.MAX_VALUE;
	private int m_subsequentSize = Integer.MAX_VALUE;
	private double m_quantity = Double.MAX_VALUE;
	private double m_profitTaker = Double.MAX_VALUE;
	private boolean m_reverseOrder;
	private String m_adjustedTypeCode;
	private PriceTypeQuantityUnit m_adjustedOrderPrice = new PriceTypeQuantityUnit();
	private PriceTypeQuantityUnit m_adjustedQuantityPrice = new PriceTypeQuantityUnit();
	private PriceTypeQuantityUnit m_adjustedTrailingPrice = new PriceTypeQuantityUnit();
	private double m_adjustedTrailingAmount = Double.MAX_VALUE;

	public boolean isReverse() { return m_reverse; }
	public void setReverse(boolean reverse) { m_reverse = reverse; }
	public PriceTypeQuantityUnit primaryPrice() { return m_primaryPrice; }
	public void setPrimaryPrice(PriceTypeQuantityUnit price) { m_primaryPrice = price; }
	public PriceTypeQuantityUnit secondaryPrice() { return m_secondaryPrice; }
	public void setSecondaryPrice(PriceTypeQuantityUnit price) { m_secondaryPrice = price; }
	public PriceTypeQuantityUnit tertiaryPrice() { return m_tertiaryPrice; }
	public void setTertiaryPrice(PriceTypeQuantityUnit price) { m_tertiaryPrice = price; }
	public PriceTypeQuantityUnit unitPrice() { return m_unitPrice; }
	public void setUnitPrice(PriceTypeQuantityUnit price) { m_unitPrice = price; }
	public PriceTypeQuantityUnit limitPrice() { return m_limitPrice; }
	public void setLimitPrice(PriceTypeQuantityUnit price) { m_limitPrice = price; }
	public int initialSize() { return m_initialSize; }
	public void setInitialSize(int size) { m_initialSize = size; }
	public int subsequentSize() { return m_subsequentSize; }
	public void setSubsequentSize(int size) { m_subsequentSize = size; }
	public double quantity() { return m_quantity; }
	/** The size an order from this preset starts with: its quantity; null while that is unset. */
	public jmarketrules.Quantity defaultSize() { return m_quantity == Double.MAX_VALUE ? null : new jmarketrules.Quantity(m_quantity); }
	public void setQuantity(double quantity) { m_quantity = quantity; }
	public double profitTaker() { return m_profitTaker; }
	public void setProfitTaker(double profitTaker) { m_profitTaker = profitTaker; }
	public boolean isReverseOrder() { return m_reverseOrder; }
	public void setReverseOrder(boolean reverseOrder) { m_reverseOrder = reverseOrder; }
	public String adjustedTypeCode() { return m_adjustedTypeCode; }
	public void setAdjustedTypeCode(String code) { m_adjustedTypeCode = code; }
	public PriceTypeQuantityUnit adjustedOrderPrice() { return m_adjustedOrderPrice; }
	public void setAdjustedOrderPrice(PriceTypeQuantityUnit price) { m_adjustedOrderPrice = price; }
	public PriceTypeQuantityUnit adjustedQuantityPrice() { return m_adjustedQuantityPrice; }
	public void setAdjustedQuantityPrice(PriceTypeQuantityUnit price) { m_adjustedQuantityPrice = price; }
	public PriceTypeQuantityUnit adjustedTrailingPrice() { return m_adjustedTrailingPrice; }
	public void setAdjustedTrailingPrice(PriceTypeQuantityUnit price) { m_adjustedTrailingPrice = price; }
	public double adjustedTrailingAmount() { return m_adjustedTrailingAmount; }
	public void setAdjustedTrailingAmount(double amount) { m_adjustedTrailingAmount = amount; }

	/** Whether the order is scaled: an initial or subsequent component size is set. */
	public boolean hasScale() { return Log.isValid(m_initialSize) || Log.isValid(m_subsequentSize); }
}
