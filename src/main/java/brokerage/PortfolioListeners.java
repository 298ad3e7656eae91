package brokerage;

import java.awt.Window;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.models.ModelDefaults;

/**
 * What listens to one portfolio: the risk views that analyse it, the analysed portfolios fed from
 * it and the windows that show it. While the portfolio is edited (a basket is imported into it),
 * the risk views hear of it only when the edit is finished. instance() is the default portfolio's.
 */
public class PortfolioListeners {

   private static final Map<PortfolioView, PortfolioListeners> BY_PORTFOLIO = new ConcurrentHashMap<>();

   private final PortfolioView portfolio;
   private final Set<PortfolioView> analysed = ConcurrentHashMap.newKeySet();
   private final Set<Window> windows = ConcurrentHashMap.newKeySet();
   private final List<RiskPortfolioListener> riskListeners = new CopyOnWriteArrayList<>();
   private volatile boolean edited;

   private PortfolioListeners(PortfolioView portfolio) {
      this.portfolio = portfolio;
   }

   /** The listeners of the default portfolio. */
   public static PortfolioListeners instance() {
      return of(ModelDefaults.get());
   }

   /** The listeners of the portfolio, made on first use. */
   public static PortfolioListeners of(PortfolioView portfolio) {
      return BY_PORTFOLIO.computeIfAbsent(portfolio, PortfolioListeners::new);
   }

   public PortfolioView getPortfolio() {
      return portfolio;
   }

   public void register(PortfolioView analysedPortfolio) {
      analysed.add(analysedPortfolio);
   }

   public void unregister(PortfolioView analysedPortfolio) {
      analysed.remove(analysedPortfolio);
   }

   /** Registers the window; it leaves when it is disposed. */
   public void register(Window window) {
      if (window != null && windows.add(window)) {
         window.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
               windows.remove(window);
            }
         });
      }
   }

   public void addPortfolioListener(RiskPortfolioListener listener) {
      if (listener != null && !riskListeners.contains(listener)) {
         riskListeners.add(listener);
      }
   }

   public void removePortfolioListener(RiskPortfolioListener listener) {
      riskListeners.remove(listener);
   }

   public boolean isEdited() {
      return edited;
   }

   public void setEdited(boolean edited) {
      this.edited = edited;
   }

   /** Ends the edit: the risk views hear that the portfolio changed. */
   public void finishEdit() {
      edited = false;
      for (RiskPortfolioListener listener : riskListeners) {
         listener.portfolioChanged(portfolio);
      }
   }
}
