package feature.pb.ui.sidecar;

import feature.font.FontType;
import feature.formatter.AmountFormatter;
import feature.pb.data.PreviewResult;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.OpenOrder;
import jclient.Record;

import trader.common.tag.TagType;

/**
 * The value of an orders sidecar's preview: how many orders it places and what they are worth at
 * the instruments' order prices.
 */
class OrderPricePanel extends JPanel {
    private final String currency;
    private final AmountFormatter formatter = new AmountFormatter();
    private final JLabel count = AbstractOrdersSidecar.createLabel();
    private final JLabel value = AbstractOrdersSidecar.createLabel();

    OrderPricePanel(String currency) {
        super(new GridLayout(2, 2, 5, 3));
        this.currency = currency;
        setOpaque(false);
        add(AbstractOrdersSidecar.createLabelWithText(TagType.THIRD_ROW_LABEL.getText()));
        add(count);
        add(AbstractOrdersSidecar.createLabelWithText(TagType.FIRST_COLUMN_HEADER.getText()));
        add(value);
    }

    void update(PreviewResult result) {
        if (result == null || result.getOrders().isEmpty()) {
            count.setText("");
            value.setText("");
            return;
        }
        double total = 0;
        for (OpenOrder order : result.getOrders()) {
            double price = order.getInstrument().getMarketData().getPrice(Record.PriceUsage.PRICE_ORDER);
            if (!Double.isNaN(price)) {
                total += price * order.getSize();
            }
        }
        count.setText(String.valueOf(result.getOrders().size()));
        value.setText(AbstractOrdersSidecar.formatHtml(currency) + formatter.formatAmount(total));
    }

    void setFontType(FontType fontType) {
        trader.common.ComponentFactory.applyFont(fontType.font(), this);
    }
}
