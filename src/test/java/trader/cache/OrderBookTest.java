package trader.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jalrotor.KeyValuePair;
import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

class OrderBookTest {

  private ClientApp app;

  @BeforeEach
  void start() {
    app = ClientApp.create();
    app.register(Settings.class, new Settings());
  }

  @AfterEach
  void stop() {
    app.shutdown();
  }

  @Test
  void cashUpdatesFillTheBookUntilTheAccountGoes() {
    OrderBook book = new OrderBook("cash");
    PortfolioCashPosition cash = new PortfolioCashPosition("EUR", "CashBalance", "EUR", 1, "1234.5", "12:00", 5, "DU1");
    book.getListener().notifyPosition(cash);

    KeyValuePair balance = book.getRows().findByName("CashBalance");
    assertNotNull(balance);
    assertEquals(OrderBook.formatAmount(1234.5, false), balance.getValue());
    assertFalse(book.getRows().isEmpty());

    book.getListener().removeAccount(new AccountSpec("DU1"));
    assertTrue(book.getRows().isEmpty());
  }
}
