package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.junit.jupiter.api.Test;

import feature.font.FontType;
import trader.common.tag.TagType;

class ComponentFactoryTest {

   @Test
   void linkLineRunsItsTaskOnlyWhenClicked() {
      Box box = Box.createVerticalBox();
      AtomicInteger runs = new AtomicInteger();
      ComponentFactory.addHyperlinkLine(box, "{0}{1}x{2}{3}", runs::incrementAndGet);
      JTextPane pane = (JTextPane) box.getComponent(0);
      for (HyperlinkListener listener : pane.getHyperlinkListeners()) {
         listener.hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ENTERED, null, "x"));
         listener.hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, "x"));
      }
      assertEquals(1, runs.get());
   }

   @Test
   void checkBoxTakesTheGivenFont() {
      JCheckBox check = ComponentFactory.createCheckBox(TagType.PROFIT_TAKER, FontType.ORDER_ENTRY);
      assertEquals(FontType.ORDER_ENTRY.font(), check.getFont());
   }
}
