package brokerage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The risk listener of each portfolio's listeners: the risk view that analyses the portfolio.
 */
public class PortfolioListenerRegistry {

   private static final PortfolioListenerRegistry INSTANCE = new PortfolioListenerRegistry();

   private final Map<PortfolioListeners, RiskPortfolioListener> listeners = new ConcurrentHashMap<>();

   public static PortfolioListenerRegistry instance() {
      return INSTANCE;
   }

   /** Makes the listener the risk view of the portfolio and adds it to the portfolio's listeners. */
   public void register(PortfolioListeners portfolio, RiskPortfolioListener listener) {
      listeners.put(portfolio, listener);
      portfolio.addPortfolioListener(listener);
   }

   /** The risk listener of the portfolio, or null when no risk view analyses it. */
   public RiskPortfolioListener listenerFor(PortfolioListeners portfolio) {
      return listeners.get(portfolio);
   }
}
