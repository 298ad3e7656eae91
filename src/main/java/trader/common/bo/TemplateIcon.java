package trader.common.bo;

import javax.swing.Icon;

import trader.common.IconSource;

/**
 * The icon of the template menu item.
 */
public final class TemplateIcon {

    private static final IconSource SOURCE = new IconSource("template");

    private TemplateIcon() {
    }

    public static Icon get() {
        return SOURCE.getIcon();
    }
}
