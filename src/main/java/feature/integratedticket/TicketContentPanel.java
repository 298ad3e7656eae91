package feature.integratedticket;

import java.awt.Component;

import feature.integratedticket.multisplit.SidePanelContainer;

/**
 * The content of the ticket between its two button columns: the left buttons, the ticket's main
 * panel and the right buttons. Each column shows while the configuration asks for it.
 */
class TicketContentPanel extends SidePanelContainer
{
   private static final long serialVersionUID = 1L;

   TicketContentPanel(IntegratedTicketWindow window, Component rightButtons, Component center, Component leftButtons)
   {
      super(leftButtons, center, rightButtons);
      if (IntegratedTicketWindow.configOf(window) != null)
      {
         if (!IntegratedTicketWindow.configOf(window).isShowLeftButtons())
         {
            hideLeftButtons();
         }
         if (!IntegratedTicketWindow.configOf(window).isShowRightButtons())
         {
            hideRightButtons();
         }
      }
   }
}
