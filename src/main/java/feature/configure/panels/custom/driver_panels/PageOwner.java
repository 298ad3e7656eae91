package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

/**
 * The order display options page. It holds the order display box, whose rows keep this page as
 * their owner.
 */
public class PageOwner extends ConfigBoxPanel
{
    public PageOwner()
    {
        super(true, false);
        addChildPanel(new OrderDisplayPanel(this));
    }
}
