package feature.activitymonitor.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import brokerage.PriceUtils;

import feature.activitymonitor.ActivityMonitorHost;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

import jclient.Row;

import portfolio.OrderFilter;
import portfolio.asset.PositionAssetRow;

class ActivityMonitorPortfolioTableTest {

  private static ActivityMonitorHost host(final int id) {
    return new ActivityMonitorHost() {
      @Override
      public int getId() {
        return id;
      }

      @Override
      public boolean isActive() {
        return false;
      }
    };
  }

  private static PriceUtils position(int conid, String symbol, double quantity) {
    PriceUtils position = new PriceUtils(new AccountSpec("U123"), conid);
    position.setInstrument(new Instrument2(conid, symbol, SecurityType.STK, "SMART", "USD"));
    position.setQuantity(quantity);
    return position;
  }

  /** Waits until the table's update queue and refresh timer have run on the event thread. */
  private static void awaitRows(ActivityMonitorPortfolioTable table, int rows) throws Exception {
    for (int i = 0; i < 100 && table.getRowCount() != rows; i++) {
      Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> { });
    }
  }

  @Test
  void positionsOfThePortfolioBecomeRowsAndClosedOnesStayOut() throws Exception {
    ClientApp.create();
    ActivityMonitorPortfolioTable table = new ActivityMonitorPortfolioTable(host(7101));
    try {
      PriceUtils ibm = position(7101, "IBM", 100);
      PortfolioType.IB.portfolio().update(ibm);
      PortfolioType.IB.portfolio().update(position(7102, "FLAT", 0));
      awaitRows(table, 1);

      assertEquals(1, table.getRowModel().size());
      Position row = table.getRowModel().get(0);
      assertTrue(row instanceof PositionAssetRow);
      assertSame(ibm, ((PositionAssetRow) row).getRecord());
      assertEquals(1, table.getRowCount());

      // a second update of the same contract finds its row rather than adding one
      PortfolioType.IB.portfolio().update(position(7101, "IBM", 200));
      awaitRows(table, 1);
      assertEquals(1, table.getRowModel().size());
    } finally {
      table.destroy();
    }
  }

  @Test
  void aSecondRowOfASecurityTypeGroupsBothUnderAGroupRowFollowedByASpacer() throws Exception {
    ClientApp.create();
    ActivityMonitorPortfolioTable table = new ActivityMonitorPortfolioTable(host(7201));
    try {
      table.setSortOrder(OrderFilter.GROUP);
      PortfolioType.IB.portfolio().update(position(7201, "AAA", 10));
      awaitRows(table, 1);
      // a single row of its type stays ungrouped
      assertEquals(1, table.getRowModel().size());

      PortfolioType.IB.portfolio().update(position(7202, "BBB", -5));
      awaitRows(table, 4);

      assertEquals(4, table.getRowModel().size());
      Position group = table.getRowModel().get(0);
      assertTrue(group instanceof Row);
      assertEquals(2, group.getChildren().size());
      assertSame(group, table.getRowModel().get(1).getParent());
      assertSame(group, table.getRowModel().get(2).getParent());
      assertTrue(table.getRowModel().get(3) instanceof SpacerRow);
    } finally {
      table.destroy();
    }
  }

  private static PortfolioCashPosition cash(String currency, double balance) {
    PortfolioCashPosition cash = new PortfolioCashPosition();
    cash.setCurrency(currency);
    cash.setCashBalance(balance);
    return cash;
  }

  @Test
  void withFilteringOnACurrencyWithABalanceGetsACashRowButTheBaseEntryNever() throws Exception {
    ClientApp.create();
    ActivityMonitorHost host = host(7301);
    ActivityMonitorConfigs.forHost(host).setFilterEnabled(true);
    ActivityMonitorPortfolioTable table = new ActivityMonitorPortfolioTable(host);
    try {
      SwingUtilities.invokeAndWait(() -> {
        PortfolioType.IB.update(cash("BASE", 500));
        PortfolioType.IB.update(cash("CHF", 250));
      });

      assertTrue(table.getRowModel().find("CHF") instanceof portfolio.asset.CashAssetRow);
      assertNull(table.getRowModel().find("BASE"));
    } finally {
      table.destroy();
    }
  }
}
