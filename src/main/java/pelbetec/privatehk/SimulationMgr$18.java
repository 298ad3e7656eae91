/*
 * Requests contract details for each 'conId,sector' entry in the semicolon-separated input. All
 * entries share one set through their DetailsCheckListener.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.HashSet;

import jclient.ClientApp;

class SimulationMgr$18 extends SimulationMgr.DLVChecker {
   final SimulationMgr this$0;

   SimulationMgr$18(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = flags();
      if (this.getInput() != null) {
         HashSet set = new HashSet();
         // For example, '123,A;456,B' produces two requests: 123 with sector A and 456 with sector
         // B.
         String[] lines = this.getInput().split(";");
         int count = lines.length;

         for(int i = 0; i < count; ++i) {
            String line = lines[i];
            String[] parts = line.split(",");
            // A non-numeric id throws NumberFormatException, and an entry without a comma throws
            // ArrayIndexOutOfBoundsException; neither is caught here.
            int conId = Integer.parseInt(parts[0]);
            String sector = parts[1];
            client.contractDetails().request(conId, sector, "", new DetailsCheckListener(this, set));
            // When flags() returns null, only the first entry is requested.
            if (flags == null) {
               break;
            }
         }
      }

   }
}
