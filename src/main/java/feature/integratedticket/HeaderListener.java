package feature.integratedticket;

import java.awt.FocusTraversalPolicy;

import twslaunch.trader.common.traverse.Traverser;

/**
 * Hears the ticket's header change its fields: the keyboard's traversal order and the layout are
 * taken again.
 */
public class HeaderListener
{
   private final IntegratedTicketWindow window;

   HeaderListener(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   public void headerChanged()
   {
      FocusTraversalPolicy policy = window.getContentPane().getFocusTraversalPolicy();
      if (policy instanceof Traverser)
      {
         ((Traverser) policy).refresh();
      }
      window.refreshLayout();
   }
}
