package trader.order.message;

import javax.swing.JComponent;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A message pane that shows the preset conflicts of one order above its confirmation.
 */
public class MessageBanner extends MessagePane {

    public MessageBanner(WintabColorSchemaStyle colorStyle, int maxVisibleRows) {
        super(colorStyle, maxVisibleRows);
    }

    /** The orders whose messages the banner shows. */
    public Source model() {
        return getSource();
    }

    public JComponent component() {
        return getView();
    }
}
