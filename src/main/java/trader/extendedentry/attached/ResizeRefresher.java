package trader.extendedentry.attached;

import java.awt.Component;

import qmor.ap.TransitionHost;

import trader.common.ComponentFactory;

/**
 * Lays out an attached orders panel and its host again after its rows changed size.
 */
class ResizeRefresher implements Runnable
{
   private final AttachedOrderEntryPanel panel;

   ResizeRefresher(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      panel.revalidate();
      TransitionHost host = TransitionHost.find(panel);
      if (host != null) {
         ComponentFactory.refreshLayout((Component) host);
      }
   }
}
