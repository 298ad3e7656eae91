package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.BasicAction;
import trader.common.tag.Tag;

/**
 * The button of the what-if dialog: closes it.
 */
class WhatIfAction extends BasicAction
{
    final WhatIfDialog dialog;

    WhatIfAction(WhatIfDialog dialog, Tag tag)
    {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void onAction(ActionEvent event)
    {
        dialog.dispose();
    }
}
