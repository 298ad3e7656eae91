package trader.action.rfq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.MibsxSettings;
import belvalio.Settings;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.SessionFixMessage;
import jfix.SecurityType;

import jibtypes.OrderType;

import talrenex.SizeOpDefaults;

class RfqActionTest {

  @TempDir
  File dir;

  private ClientApp app;

  @BeforeEach
  void start() {
    System.setProperty("jclient.install.dir", dir.getPath());
    app = ClientApp.create();
    app.register(Settings.class, new Settings());
    app.register(OrdersManager.class, new OrdersManager());
  }

  @AfterEach
  void stop() {
    app.shutdown();
    System.clearProperty("jclient.install.dir");
  }

  @Test
  void sizeButtonsAndChosenSizesLastFromSessionToSession() {
    MibsxSettings settings = app.getSettings().getMibsxSettings();
    settings.setFirst(2);
    settings.setFourth(50);

    RfqAction first = new RfqAction();
    // no file yet: an empty vector, and the defaults come from the settings
    assertFalse(first.loadSizeOpModifyVector(false));
    assertEquals(2, SizeOpDefaults.first);
    assertEquals(50, SizeOpDefaults.fourth);

    first.getSizeOpModifyVector().addAll(Arrays.asList(25, 0, 10));
    SizeOpDefaults.first = 7;
    first.saveSizeOpModifyVector();
    assertEquals(7, settings.getFirst());

    RfqAction next = new RfqAction();
    assertTrue(next.loadSizeOpModifyVector(true));
    assertEquals(Arrays.asList(10, 25), next.getSizeOpModifyVector());
    assertEquals(7, SizeOpDefaults.first);
  }

  @Test
  void aSizeNoticeLimitsTheSideItNames() {
    Instrument2 bond = new Instrument2(4711, "XYZ", SecurityType.OPTION, "IBSX", "USD", "20270115", 50, "C", 100, null);
    bond.setAttribute(Instrument2.Attribute.RFQ_MODE, true);
    bond.setAttribute(Instrument2.Attribute.MAX_SIZE_SET, true);
    OpenOrder order = new OpenOrder(17, bond, OpenOrder.BUY, 1, OrderType.LIMIT, null);
    app.getOrderBook().register(order, bond);

    RfqAction action = new RfqAction();
    action.handleRfqSizeUpdate(new SessionFixMessage("35=U\u000111=17.1\u000154=2\u000138=250\u0001"));
    assertEquals(2, bond.getOrderRow().getSizeLimits().getMaxSellSize());
    assertEquals(Integer.MAX_VALUE, bond.getOrderRow().getSizeLimits().getMaxBuySize());

    action.handleRfqSizeUpdate(new SessionFixMessage("35=U\u000111=17\u000154=1\u000138=500\u0001"));
    assertEquals(5, bond.getOrderRow().getSizeLimits().getMaxBuySize());
  }

  @Test
  void aModifyThatIsNotSentLeavesTheOrderAsItWas() throws Exception {
    Instrument2 bond = new Instrument2(4711, "XYZ", SecurityType.OPTION, "IBSX", "USD", "20270115", 50, "C", 100, null);
    OpenOrder order = new OpenOrder(17, bond, OpenOrder.BUY, 10, OrderType.LIMIT, null);
    order.setLimitPrice(1.5);
    bond.setOpenOrder(order);
    ModifyRfqDialog dialog = new ModifyRfqDialog(new RfqPanel() {
      @Override
      public Frame getOwnerFrame() {
        return null;
      }
    }, bond, app.getMessageCenter());
    JPanel fields = (JPanel) dialog.getContentPane().getComponent(0);
    ((JTextField) fields.getComponent(1)).setText("20");
    ((JTextField) fields.getComponent(3)).setText("2.5");

    // no server connection: the change is not sent, the user is told so (closed here), and the
    // order keeps its size and price
    CompletableFuture<Boolean> sent = CompletableFuture.supplyAsync(dialog::apply);
    for (int i = 0; i < 500 && !sent.isDone(); i++) {
      Thread.sleep(20);
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && w != dialog) {
          SwingUtilities.invokeAndWait(w::dispose);
        }
      }
    }
    assertFalse(sent.get(10, TimeUnit.SECONDS));
    assertEquals(10, order.getSizeValue());
    assertEquals(1.5, order.getLimitPrice());
    dialog.dispose();
  }
}
