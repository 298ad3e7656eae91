package trader.common.bo;

import javax.swing.Icon;

import trader.common.IconSource;

/**
 * The icon of the order presets menu item.
 */
public final class OrderPresetsIcon {

    private static final IconSource SOURCE = new IconSource("order_presets");

    private OrderPresetsIcon() {
    }

    public static Icon get() {
        return SOURCE.getIcon();
    }
}
