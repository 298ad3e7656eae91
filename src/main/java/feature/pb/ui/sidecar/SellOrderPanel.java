/*
 * Sell-side position order panel, built with -1 as the third constructor argument. When the
 * position quantity is a valid number, getOrder turns the base order into a close order. Otherwise
 * it sells 100 percent of the position's contract.
 */
package feature.pb.ui.sidecar;

import feature.pb.data.OrderField;
import feature.pb.data.OrderSet;

import javax.swing.JComponent;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.Trade;
import trader.order.Unit;

public class SellOrderPanel extends PositionOrderPanel {

    public SellOrderPanel(final OrderSet data, final AbstractOrdersSidecar owner) {
        super(data, owner, -1);
    }

    @Override
    public Trade getOrder() {
        if (Log.isValidNumber(position.getQuantity().doubleValue())) {
            final Trade order = super.getOrder();
            final int q = getHeldQuantity();
            final Trade closeOrder = order.toCloseOrder();

            // The flag is set when the unit is quantity and the order reaches the held amount or
            // falls short by less than one: held 10 and order 9.5 differ by 0.5, so it is flagged.
            if (Log.isValidNumber(q) && Unit.QUANTITY.matches(order.getUnit())
                    && (order.getQuantity() >= q || Math.abs(q - order.getQuantity()) < 1.0)) {
                // the order covers the whole held quantity
                closeOrder.getAttributes().set(OrderField.AUTO_FLAG, Boolean.TRUE);
            }
            return closeOrder;
        }
        return new Trade(-100.0, Unit.PERCENT, position.getContract());
    }

    @Override
    protected JComponent createExtraComponent() {
        // The unit choice is hidden, the amount starts at 100, and the header shows the account
        // id.
        getUnitComponent().setVisible(false);
        getAmountEditor().getField().setValue("100");
        final String accountNo = getOrderForm().getModel().getAccount().getAccountId();
        final String caption = TagType.ACCOUNT_NOTE.format(new String[]{accountNo});
        return new SidecarHeaderPanel(caption, getHost().getFontType());
    }

    @Override
    TagDescription getTagDescription() {
        return TagType.SELL_LABEL;
    }

}
