package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.PositionModel;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

class RapidOrderPanelTest {

  @AfterEach
  void shutdown() {
    ClientApp.getInstance().shutdown();
  }

  /** A typed combo takes its definition; the bag's instrument enables submit and shows its quote. */
  @Test
  void theComboDefinitionMakesTheInstrumentWhoseQuoteIsShown() throws Exception {
    ClientApp app = ClientApp.create();
    app.register(Settings.class, new Settings());
    OrderHost host = new OrderHost(ClientApp.getSession(), new PositionModel());
    RapidOrderPanel[] panel = new RapidOrderPanel[1];
    SwingUtilities.invokeAndWait(() -> panel[0] = new RapidOrderPanel(host));
    assertFalse(RapidOrderPanel.getSubmitButton(panel[0]).isEnabled());

    Combo combo = RapidOrderPanel.storeCombo(panel[0], new Combo(null, null));
    panel[0].onComboEntry(new ComboEntry("265598_1_B;8314_2_S"));
    assertEquals(2, combo.getLegCount());
    assertEquals('2', combo.getLeg(1).getSide());

    BatchDefinition bag = new BatchDefinition();
    bag.setConid(28812380);
    bag.setSymbol("AAPL");
    bag.setSecurityType(SecurityType.BAG);
    DefinitionList definitions = new DefinitionList();
    definitions.add(bag);
    panel[0].process(new CachedValue("test", definitions));
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(RapidOrderPanel.getSubmitButton(panel[0]).isEnabled());
    assertEquals(2, bag.getLegs().size());

    Instrument2 instrument = (Instrument2) RapidOrderPanel.getInstrument(panel[0]);
    OptionQuote quote = new OptionQuote(instrument);
    quote.setBidPrice(1.25);
    quote.setBidSize(5);
    instrument.getRecord().publish(KeepAlivePreference.AS_IS, quote);
    assertEquals("5 @ " + quote.getBidPriceText(instrument.getMarketRules()), text(panel[0], "bidField"));
    assertEquals("", text(panel[0], "askField"));
  }

  /** The text of one of the panel's quote fields, which it keeps to itself. */
  private static String text(RapidOrderPanel panel, String name) throws Exception {
    java.lang.reflect.Field field = RapidOrderPanel.class.getDeclaredField(name);
    field.setAccessible(true);
    return ((javax.swing.JTextField) field.get(panel)).getText();
  }
}
