package trader.action;

import java.awt.Component;

import jtoolbar.ActionButtonBuilder;
import trader.common.IconSource;

/**
 * An action of a panel's tool area, shown as a toolbar item of its text and icon.
 */
public abstract class ActionBase extends ActionItem {

    protected ActionBase(String name, IconSource icon) {
        super(name, icon == null ? null : icon.getIcon());
    }

    public ActionButtonBuilder createButton() {
        return new ActionButtonBuilder(this);
    }

    public Component createComponent() {
        return createButton();
    }
}
