package belvalio;

import jibtypes.OrderType;

import pelbetec.AutoStop;
import pelbetec.SizeConfig;

import trader.order.ExportablePosition;

/**
 * The orders that a preset attaches to its parent order: the order type and sizes, the profit
 * taker (limit), stop and stop limit prices, the trailing amounts and the adjusted stop.
 */
public interface IAttachedOrderSupport {
	String getOrderType();

	OrderType getOrderTypeEnum();

	PriceTypeQuantityUnit getLimit();

	PriceTypeQuantityUnit getLimit(OrderDefault od);

	double getOffset();

	int getInitComponentSize();

	int getSubComponentSize();

	double getPriceIncrement();

	AutoStop getAutoStop();

	PriceTypeQuantityUnit getStop();

	PriceTypeQuantityUnit getStop(OrderDefault od);

	PriceTypeQuantityUnit getStopLimit();

	PriceTypeQuantityUnit getStopLimit(OrderDefault od);

	ExportablePosition getTrailing();

	PriceTypeQuantityUnit getAdjustedTrigger();

	PriceTypeQuantityUnit getAdjustedStop();

	PriceTypeQuantityUnit getAdjustedStopLimit();

	ExportablePosition getAdjustedTrailing();

	boolean isAdjustable();

	SizeConfig getSizeConfig(OrderDefault od);

	boolean isAutoAttachProfitTaker();

	void setOrderType(String orderType);

	void setLimit(PriceTypeQuantityUnit limit);

	void setOffset(double offset);

	void setInitComponentSize(int initComponentSize);

	void setSubComponentSize(int subComponentSize);

	void setPriceIncrement(double priceIncrement);

	void setAutoStop(AutoStop autoStop);

	void setStop(PriceTypeQuantityUnit stop);

	void setStopLimit(PriceTypeQuantityUnit stopLimit);

	void setTrailing(ExportablePosition trailing);

	void setAdjustedTrigger(PriceTypeQuantityUnit adjustedTrigger);

	void setAdjustedStop(PriceTypeQuantityUnit adjustedStop);

	void setAdjustedStopLimit(PriceTypeQuantityUnit adjustedStopLimit);

	void setAdjustedTrailing(ExportablePosition adjustedTrailing);

	boolean isCustomType();

	boolean isNotDefaultType();

	boolean isEnabled();
}
