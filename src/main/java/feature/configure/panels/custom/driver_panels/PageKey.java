package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

/**
 * The display options page. It holds the second display options box, whose rows keep this page
 * as their owner.
 */
public class PageKey extends ConfigBoxPanel
{
    public PageKey()
    {
        super(true, false);
        addChildPanel(new DisplayOptionsPanel2(this));
    }
}
