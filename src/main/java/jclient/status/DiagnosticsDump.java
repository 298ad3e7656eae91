/*
 * Writes a diagnostic snapshot of the running client to the log. dump creates one instance, writes
 * a header, runs writeAll and, outside limited mode, runs dumpData, then can tell the user where
 * the output went. The instance is passed as the writer to every subsystem's dump method. Before
 * each group of calls it sets a current category, and isEnabled reports whether that category was
 * requested; the code here also uses that answer to decide whether some sections run. A null
 * category marks a general section.
 */
package jclient.status;

import feature.clearing.diagnostics.ClearingDiagnostics;
import feature.diagnostics.DumpCategory;
import feature.diagnostics.state.DiagnosticState;
import feature.rss.RssWriter;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jalrotor.trades.TradeRecords;

import jibtypes.ExchangeTypeIndex;
import jibtypes.ExchangeTypeInfo;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.ClientApp;

import ixnorel.OrderTracker;

import pelbetec.selection.WindowGroups;

import jutils.Log;
import jutils.health.TraceFormatter;

import brokerage.PortfolioView;
import portfolio.PortfolioManager;

import trader.common.data.TimeSalesColumn;
import trader.common.factory.AccountSearchHandler;
import trader.exercise.OptionExerciseManager;
import trader.rebalance.RebalanceManager;
import trader.rebalance.RebalanceState;
import trader.workspace.predefined.PredefinedWorkspace;

import twslaunch.iserver.ServerContext;
import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.MessageWriter;
import twslaunch.jutils.SystemMessages;
import twslaunch.jutils.thread.ThreadRegistry;

public class DiagnosticsDump implements MessageWriter, StatusDump {
   private final ClientApp app;
   /**
    * Categories requested by the caller. When the set is empty, the header says only abbreviated
    * information follows, and isEnabled is false for every categorized group.
    */
   private final EnumSet<DumpCategory> categories;
   /**
    * Category of the group being dumped right now. It changes between groups, so a subsystem sees
    * whatever group is current when it calls isEnabled.
    */
   private DumpCategory category;

   /**
    * While the suspend flag is nonzero (guard 0), a null category always counts as enabled.
    * Otherwise the answer is whether the requested set holds the current category: for example,
    * set {ORDERS} with category DATA gives false.
    */
   @Override
   public boolean isEnabled() {
      int guard = StatusPanel.getGuardValue();
      if (guard == 0 && this.category == null) {
         return true;
      }

      return this.categories.contains(this.category);
   }

   private void setCategory(DumpCategory category) {
      this.category = category;
   }

   private DiagnosticsDump(ClientApp app, EnumSet<DumpCategory> categories) {
      this.app = app;
      this.categories = categories;
   }

   /**
    * Dumps with the completion message and no category set, which dump widens to every
    * DumpCategory.
    */
   public static void dumpDiagnostics() {
      dump(true, (EnumSet)null);
   }

   /**
    * Null categories are replaced only while the suspend flag is nonzero. Example: with
    * showMessage true and limited mode off, writeAll runs, then dumpData, then a message appears
    * over the main window.
    */
   public static void dump(boolean showMessage, EnumSet<DumpCategory> categories) {
      ClientApp app = ClientApp.getInstance();
      int flag = StatusPanel.getSuspendFlag();
      boolean limited = app.isLimitedMode();
      if (flag != 0) {
         if (categories == null) {
            categories = EnumSet.allOf(DumpCategory.class);
         }
      }

      Log.info("Starting dump");
      DiagnosticsDump dump = new DiagnosticsDump(app, categories);
      // For example, "Dumping full information for: [ORDERS, TRADES]".
      dump.writeLine(categories.isEmpty() ? "Dumping abbreviated information only" : "Dumping full information for: " + categories);
      dump.writeAll(dump);
      boolean result = limited;
      // result first holds limited mode, which skips dumpData. It then holds showMessage, which
      // decides whether a message is shown. Finally it holds limited mode again, which picks the
      // message's parent window.
      if (flag != 0) {
         if (!result) {
            dump.dumpData(dump);
         }

         result = showMessage;
      }

      if (flag != 0) {
         if (!result) {
            return;
         }

         result = limited;
      }

      Log.showMessage(result ? ClientApp.getDefaultParent() : app.getMainWindow(), "Diagnostics have been written to the log file");
   }

   /**
    * Logs the symbol, then one line per exchange with the type info looked up by symbol, exchange
    * and security type, until the iterator runs out. If CollectionHelper reports the list empty,
    * only the product line is logged.
    */
   public static void dumpProducts(Instrument2 instrument) {
      List exchanges = instrument.getExchanges();
      int guard = StatusPanel.getGuardValue();
      Log.info("product [" + instrument.getSymbol() + "]");
      if (!CollectionHelper.isEmpty((Collection) exchanges)) {
         ExchangeTypeIndex index = ClientApp.getInstance().getExchangeTypeIndex();
         Iterator iterator = exchanges.iterator();

         do {
            if (!iterator.hasNext()) {
               return;
            }

            String exchange = (String)iterator.next();
            ExchangeTypeInfo types = index.lookup(instrument.getSymbol(), exchange, instrument.getSecType());
            Log.info("exchange [" + exchange + "] types [" + types + "]");
         } while(guard == 0);
      }

   }

   /**
    * Each setCategory must come before the dumps it covers, because a subsystem sees only the
    * category current at its call. The order of groups is: general, DATA, ORDERS, DATA, general
    * (order tracker), DATA, ORDERS, DATA, TRADES, then general again for connection, trace,
    * threads and state.
    */
   private void writeAll(DiagnosticsDump writer) {
      writer.setCategory((DumpCategory)null);
      int guard = StatusPanel.getGuardValue();
      dumpSystemProperties(writer);
      SystemMessages.getInstance().dump(writer);
      writer.setCategory(DumpCategory.DATA);
      this.app.getServices().getRequestRegistry().dump("BatchRequests", writer);
      this.app.getMarketDataManager().dump(writer);
      this.app.getQuoteManager().dump(writer);
      writer.setCategory(DumpCategory.ORDERS);
      this.app.getOrderManager().dump(writer);
      writer.setCategory(DumpCategory.DATA);
      this.app.getHistoricalDataManager().dump(writer);
      writer.setCategory((DumpCategory)null);
      OrderTracker tracker = this.app.getOrderTracker();
      if (guard == 0) {
         if (tracker != null) {
            tracker.dump(writer);
         }

         writer.setCategory(DumpCategory.DATA);
         this.app.getScannerManager().dump(writer);
         this.app.getChartManager().dump(writer);
         this.app.getServices().getMarketDepthService().dump(writer);
         this.app.getServices().getTickService().dump(writer);
         writer.setCategory(DumpCategory.ORDERS);
         this.app.getExchangeTypeIndex().dump(writer);
         this.app.getExecutionManager().dump(writer);
         this.app.getOrderBook().getOpenOrders().dump(writer);
         this.app.getOrderBook().getCompletedOrders().dump(writer);
         this.app.getServices().getAllocationService().dump(writer);
         writer.setCategory(DumpCategory.DATA);
      }

      TimeSalesColumn xmlQuery = (TimeSalesColumn)ClientApp.getInstance().getServices().getService("XMLQuery");
      AccountSearchHandler service = xmlQuery;
      if (guard == 0) {
         if (service != null) {
            xmlQuery.dump(writer);
         }

         this.app.getNewsManager().dump(writer);
         writer.setCategory(DumpCategory.TRADES);
         this.app.getTradeManager().dump(writer);
         // service is reused for the DailyPnLMgr lookup, and the cast below turns it into the P&L
         // manager. If that service is missing, it stays null and the dump is skipped.
         service = (AccountSearchHandler)this.app.getServices().getService("DailyPnLMgr");
      }

      feature.pnl.DailyPnLManager pnlManager = (feature.pnl.DailyPnLManager)service;
      if (guard == 0) {
         if (pnlManager != null) {
            pnlManager.dump(writer);
         }

         this.app.getServices().getTradeLog().dump(writer);
         TradeRecords.dump(writer);
      }

      // The account summary is written only while the TRADES category is enabled and a summary
      // exists.
      boolean enabled = writer.isEnabled();
      if (guard == 0) {
         if (enabled) {
            DiagnosticsDump current = this;
            if (guard == 0) {
               if (current.app.getServices().getAccountSummary() != null) {
                  this.app.getServices().getAccountSummary().dump(writer);
               }

               current = writer;
            }

            enabled = current.isEnabled();
         }
      }

      label: {
         if (guard == 0) {
            if (enabled) {
               // Account service output needs both the TRADES category and the feature setting
               // that enables account dumps.
               enabled = this.app.getFeatureSettings().isAccountDumpEnabled();
               if (guard != 0) {
                  break label;
               }

               if (enabled) {
                  this.app.getServices().getAccountService().dump(writer);
               }
            }

            // Back to a general section, so connection and trace output do not depend on the
            // requested categories.
            writer.setCategory((DumpCategory)null);
            this.app.getConnectionManager().dump(writer);
            TraceFormatter.dump(writer);
            if (guard != 0) {
               return;
            }

            // enabled now holds the server connection state. Threads are dumped only when the
            // server context reports no connection.
            enabled = ServerContext.getInstance().isConnected();
         }
      }

      if (!enabled) {
         ThreadRegistry.getInstance().dump(writer);
      }

      DiagnosticState.getInstance().dump(writer);
   }

   /**
    * Copying into a new HashMap leaves the "restart" entry out of the output without touching the
    * live system properties.
    */
   private static void dumpSystemProperties(MessageWriter writer) {
      Map properties = new HashMap<>(System.getProperties());
      properties.remove("restart");
      CollectionHelper.dumpMap(properties, "System properties", writer);
   }

   /**
    * Window groups are dumped under DATA. Alerts, accounts, watchlists and status bar history
    * follow under the RSS writer's category, or under its detail category when the first one is
    * enabled. General sections come next: workspace, portfolio, clearing diagnostics for the
    * active table, rebalance orders and events. Each optional part is skipped when it is null.
    */
   private void dumpData(DiagnosticsDump writer) {
      int guard = StatusPanel.getGuardValue();
      writer.setCategory(DumpCategory.DATA);
      this.app.getWorkspace().getGroupManager().dump(writer);
      RssWriter rssWriter = this.app.getServices().getRssWriter();
      writer.setCategory(rssWriter.getCategory());
      DiagnosticsDump current = writer;
      if (guard == 0) {
         if (current.isEnabled()) {
            writer.setCategory(rssWriter.getDetailCategory());
         }

         this.app.getAlertManager().dump(writer);
         this.app.getAccountManager().dump(writer);
         this.app.getWatchlistManager().dump(writer);
         this.app.getSettings().getStatusBarSettings().getHistory().dump(writer);
         current = this;
      }

      OptionExerciseManager exerciseManager = (OptionExerciseManager)current.app.getServices().getService("OptionExerciseMgr");
      if (guard == 0) {
         if (exerciseManager != null) {
            exerciseManager.dump(writer);
         }

         writer.setCategory((DumpCategory)null);
         this.app.getLayoutManager().refresh();
         PredefinedWorkspace.getInstance().dump(writer);
         ClientApp.getInstance().getServices().getAlertService().dump(writer);
      }

      ClientApp application = this.app;
      if (guard == 0) {
         // The portfolio view is dumped only when the account manager, portfolio manager and view
         // are all present. On every path the category is null before the clearing diagnostics.
         if (application.getAccountManager() != null) {
            PortfolioManager portfolioManager = this.app.getAccountManager().getPortfolioManager();
            if (guard == 0) {
               if (portfolioManager != null) {
                  PortfolioView view = portfolioManager.getPortfolioView();
                  if (guard == 0) {
                     if (view != null) {
                        view = portfolioManager.getPortfolioView();
                        view.dump(writer);
                     }
                  } else {
                     view.dump(writer);
                  }
               }

               writer.setCategory((DumpCategory)null);
            }
         } else {
            writer.setCategory((DumpCategory)null);
         }

         application = this.app;
      }

      CustomTable table = application.getTableManager().getActiveTable();
      if (guard == 0) {
         if (table != null) {
            ClearingDiagnostics.dump(WindowGroups.forTable(table), writer, false);
         }
      } else {
         ClearingDiagnostics.dump(WindowGroups.forTable(table), writer, false);
      }

      RebalanceManager rebalanceManager = this.app.getWorkspace().getRebalanceManager();
      if (guard == 0) {
         if (rebalanceManager != null) {
            RebalanceState state = rebalanceManager.getState();
            if (guard == 0) {
               if (state != null) {
                  state = rebalanceManager.getState();
                  // Only the order list of the current rebalance plan is written.
                  state.getPlan().getOrders().dump(writer);
               }
            } else {
               state.getPlan().getOrders().dump(writer);
            }
         }

         ClientApp.getInstance().getServices().getEventService().dump(writer);
      }

   }

   /**
    * Every line, including the header, goes to MessageWriter.DEFAULT whatever the category.
    * Filtering happens only where callers check isEnabled.
    */
   @Override
   public void writeLine(String line) {
      MessageWriter.DEFAULT.writeLine(line);
   }
}
