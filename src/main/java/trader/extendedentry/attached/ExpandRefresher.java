package trader.extendedentry.attached;

import java.awt.Component;

import qmor.ap.TransitionHost;

import trader.common.ComponentFactory;

/**
 * The second layout pass after a panel expanded, once its new rows know their sizes.
 */
class ExpandRefresher implements Runnable
{
   private final AttachedOrderEntryPanel panel;
   private final TransitionHost host;

   ExpandRefresher(AttachedOrderEntryPanel panel, TransitionHost host) {
      this.panel = panel;
      this.host = host;
   }

   @Override
   public void run() {
      panel.revalidate();
      ComponentFactory.refreshLayout((Component) host);
   }
}
