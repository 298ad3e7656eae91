package pelbetec;

import trader.common.tag.TagType;

/**
 * Hotkey action that opens the alerts page.
 */
public class ShowAlertsAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowAlertsAction() {
        super(TagType.ALERTS, "Alerts");
    }
}
