package feature.integratedticket;

import java.awt.Component;

import feature.integratedticket.multisplit.MultiSplitPane;

/**
 * The splitter of an integrated ticket (bid book, right panel, ask book): a side shown or hidden
 * lays the ticket out again.
 */
class TicketSplitPane extends MultiSplitPane
{
   private static final long serialVersionUID = 1L;

   private final IntegratedTicketWindow window;

   TicketSplitPane(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void hideComponent(Component panel)
   {
      super.hideComponent(panel);
      window.refreshLayout();
   }

   @Override
   public void showComponent(Component panel)
   {
      super.showComponent(panel);
      window.refreshLayout();
   }
}
