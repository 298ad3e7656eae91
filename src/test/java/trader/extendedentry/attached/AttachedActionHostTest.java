package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

class AttachedActionHostTest {

   private static Action named(String name, List<String> ran) {
      return new AbstractAction(name) {
         @Override
         public void actionPerformed(ActionEvent e) {
            ran.add(name + "@" + e.getID());
         }
      };
   }

   private static void activate(AttachedActionHost host, String href) {
      host.fireHyperlinkUpdate(new HyperlinkEvent(host, HyperlinkEvent.EventType.ACTIVATED, null, href));
   }

   @Test
   void aLinkRunsTheActionOfItsIndexAndOtherLinksDoNothing() {
      List<String> ran = new ArrayList<String>();
      AttachedActionHost host = new AttachedActionHost(named("Edit", ran), named("Delete", ran));
      activate(host, "1");
      activate(host, "5");
      activate(host, "x");
      host.fireHyperlinkUpdate(new HyperlinkEvent(host, HyperlinkEvent.EventType.ENTERED, null, "0"));
      assertEquals(List.of("Delete@1"), ran);
   }
}
