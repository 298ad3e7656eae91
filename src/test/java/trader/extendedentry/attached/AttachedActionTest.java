package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import belvalio.AttachedOrderData2;
import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PriceType;
import jfix.SecurityType;
import jibtypes.OrderType;
import trader.order.ExportablePosition;
import trader.order.Unit;

class AttachedActionTest
{
	private static final Instrument2 STOCK = Instrument2.NULL_INSTRUMENT;

	@Test
	void trailingAmountTakesTheUnitFromTheOrdersAttributes()
	{
		OpenOrder order = new OpenOrder(1, STOCK, '1', 100, OrderType.TRAIL, null);
		order.setAuxPrice(2.5);
		order.getDetails().setTrailingUnit(Unit.PERCENT);
		OrderDefault template = new OrderDefault(SecurityType.STK);

		new TrailingAmountAction().execute(order, template);

		assertEquals(new ExportablePosition(2.5, Unit.PERCENT), template.getAttachedOrderData().getTrailing());
	}

	@Test
	void quantityIsWrittenOnlyOverAValidOne()
	{
		OpenOrder order = new OpenOrder(1, STOCK, '1', 300, OrderType.LIMIT, null);
		OrderDefault template = new OrderDefault(SecurityType.STK);
		AttachedOrderData2 data = template.getAttachedOrderData();

		// no quantity stored: left as it is
		new QuantityAction().execute(order, template);
		assertEquals(Double.MAX_VALUE, data.getQuantity());

		data.setQuantity(100);
		new QuantityAction().execute(order, template);
		assertEquals(300, data.getQuantity());
	}

	@Test
	void aProfitOffsetSurvivesSavingAndLoading()
	{
		AttachedOrderData2 data = new OrderDefault(SecurityType.STK).getAttachedOrderData();
		data.setLimit(new PriceTypeQuantityUnit(4080, PriceType.PARENT_ORDER_PRICE, 2.5, Unit.PERCENT));

		AttachedOrderData2 loaded = new AttachedOrderData2().parseFixValue(data.getFixValue());

		assertEquals(2.5, loaded.getLimit().getValue());
		assertEquals(Unit.PERCENT, loaded.getLimit().getUnit());
	}

	@Test
	void typeListenersHearEachTypeChange()
	{
		OpenOrder order = new OpenOrder(1, STOCK, '1', 100, OrderType.NONE, null);
		List<OrderType> heard = new ArrayList<>();
		order.getTypeListeners().addListener(o -> heard.add(o.getOrderType()));
		assertEquals('0', order.getTypeCode());

		order.setOrderType(OrderType.STOP);
		assertEquals(List.of(OrderType.STOP), heard);
		assertEquals('S', order.getTypeCode());
	}
}
