package ia.portfolio;

import com.ib.jolt.ref.interest.Currency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import jclient.ClientApp;

/**
 * The lock of one portfolio: who edits its positions or reads them for the risk analysis holds it.
 * It keeps the currency rates asked for the portfolio's cash.
 */
public class PortfolioLock {
   private final ReentrantLock lock = new ReentrantLock();
   private final Map<Currency, Double> rates = new ConcurrentHashMap<>();

   PortfolioLock() {
   }

   public void lock() {
      lock.lock();
   }

   public void unlock() {
      lock.unlock();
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
