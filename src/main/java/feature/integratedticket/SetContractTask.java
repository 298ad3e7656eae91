package feature.integratedticket;

import jclient.Instrument2;

/**
 * Puts a contract that a definition dialog chose into the ticket, on the event thread.
 */
class SetContractTask implements Runnable
{
   private final IntegratedTicketWindow window;
   private final Instrument2 contract;

   SetContractTask(IntegratedTicketWindow window, Instrument2 contract)
   {
      this.window = window;
      this.contract = contract;
   }

   @Override
   public void run()
   {
      window.setContract(contract);
   }
}
