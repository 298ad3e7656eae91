package feature.fx.cell;

import trader.common.order.OrderProvider;

/**
 * The order provider that the FX cells share.
 */
class CellOrderProvider implements OrderProvider {
}
