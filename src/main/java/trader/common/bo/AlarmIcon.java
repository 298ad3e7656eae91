package trader.common.bo;

import javax.swing.Icon;

import trader.common.IconSource;

/**
 * The icon of the alarm menu item.
 */
public final class AlarmIcon {

    private static final IconSource SOURCE = new IconSource("alarm");

    private AlarmIcon() {
    }

    public static Icon get() {
        return SOURCE.getIcon();
    }
}
