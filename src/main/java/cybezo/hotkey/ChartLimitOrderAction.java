/*
 * Order-creation action whose template is preset in the constructor to a limit order using the
 * chart-trader price type and type code '0'.
 */
package cybezo.hotkey;

import jclient.PriceType;

import pelbetec.CreateOrderAction;

import jibtypes.OrderType;

public class ChartLimitOrderAction extends CreateOrderAction {
    
  private static final long serialVersionUID = 1L;
  
  public static final String ORDER_NAME = "Chart_Order";
  
  public ChartLimitOrderAction() {
    getOrderTemplate().setPriceType(PriceType.CHART_TRADER_PRICE);
    getOrderTemplate().setOrderType(OrderType.LIMIT);
    getOrderTemplate().setTypeCode('0');
  }

}
