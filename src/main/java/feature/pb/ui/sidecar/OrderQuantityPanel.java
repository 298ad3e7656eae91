package feature.pb.ui.sidecar;

import feature.font.FontType;
import feature.pb.data.PreviewResult;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.SizeFormat;

import trader.common.tag.TagType;

/**
 * The sizes of an orders sidecar's preview: the plan's size now and the size its orders reach.
 */
class OrderQuantityPanel extends JPanel {
    private final String currency;
    private final Runnable onResize;
    private final SizeFormat format = new SizeFormat(false, false);
    private final JLabel current = AbstractOrdersSidecar.createLabel();
    private final JLabel target = AbstractOrdersSidecar.createLabel();

    OrderQuantityPanel(String currency, Runnable onResize) {
        super(new GridLayout(2, 2, 5, 3));
        this.currency = currency;
        this.onResize = onResize;
        setOpaque(false);
        add(AbstractOrdersSidecar.createLabelWithText(TagType.FIRST_ROW_LABEL.getText()));
        add(current);
        add(AbstractOrdersSidecar.createLabelWithText(TagType.SECOND_ROW_LABEL.getText()));
        add(target);
    }

    void update(PreviewResult result) {
        String symbol = AbstractOrdersSidecar.formatHtml(currency);
        boolean empty = result == null || result.getOrders().isEmpty();
        current.setText(empty ? "" : symbol + format.format(result.getCurrentSize()));
        target.setText(empty ? "" : symbol + format.format(result.getTargetSize()));
        onResize.run();
    }

    void setFontType(FontType fontType) {
        trader.common.ComponentFactory.applyFont(fontType.font(), this);
    }
}
