package ia.portfolio;

import com.ib.jolt.ref.interest.Currency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import brokerage.Combo;
import brokerage.PortfolioView;

import jclient.ClientApp;

/**
 * The lock of one portfolio: who edits its positions or reads them for the risk analysis holds it.
 * An edit may end on another thread than it began (a basket import ends in a server callback), so
 * any thread may unlock. The lock keeps the currency rates asked for the portfolio's cash.
 */
public class PortfolioLock {
   private final PortfolioView portfolio;
   private final Semaphore lock = new Semaphore(1);
   private final Map<Currency, Double> rates = new ConcurrentHashMap<>();

   PortfolioLock(PortfolioView portfolio) {
      this.portfolio = portfolio;
   }

   public PortfolioView getPortfolio() {
      return portfolio;
   }

   public void lock() {
      lock.acquireUninterruptibly();
   }

   /** Takes the lock if it is free, without waiting. */
   public boolean tryLock() {
      return lock.tryAcquire();
   }

   public void unlock() {
      lock.release();
   }

   /** Marks a portfolio the user built as changed since it was saved. */
   public void markPositionEdited() {
      if (portfolio instanceof Combo) {
         ((Combo) portfolio).markPositionEdited();
      }
   }

   /**
    * Takes the rates of both currencies of a pair (into the account's base currency) as the client
    * knows them; a currency whose rate is still unknown is left out.
    */
   public void requestRates(Currency base, Currency quote) {
      for (Currency currency : new Currency[] { base, quote }) {
         double rate = ClientApp.getInstance().getClientConfig().getExchangeRate(currency.getCode());
         if (rate != Double.MAX_VALUE) {
            rates.put(currency, rate);
         }
      }
   }

   /** The rate taken for the currency, or null. */
   public Double getRate(Currency currency) {
      return rates.get(currency);
   }
}
