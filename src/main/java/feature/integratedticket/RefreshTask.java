package feature.integratedticket;

/**
 * Lays a ticket without saved content out from its configuration: its right panel shows or not
 * as the chart flag says.
 */
class RefreshTask implements Runnable
{
   private final IntegratedTicketWindow window;

   RefreshTask(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void run()
   {
      if (IntegratedTicketWindow.configOf(window) == null)
      {
         return;
      }
      boolean chart = IntegratedTicketWindow.setChartVisible(window, IntegratedTicketWindow.configOf(window).isChartPanelVisible());
      if (chart)
      {
         IntegratedTicketWindow.runShowRightPanel(window);
      }
      else
      {
         IntegratedTicketWindow.runHideRightPanel(window);
      }
      if (IntegratedTicketWindow.layoutHelperOf(window) != null)
      {
         IntegratedTicketWindow.layoutHelperOf(window).apply();
      }
   }
}
