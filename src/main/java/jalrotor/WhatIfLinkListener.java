package jalrotor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A click on the portfolio margin link of the what-if dialog opens it through the dialog.
 */
class WhatIfLinkListener implements HyperlinkListener
{
    final WhatIfDialog dialog;

    WhatIfLinkListener(WhatIfDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            dialog.refresh();
        }
    }
}
