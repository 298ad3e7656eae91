/*
 * Supplies the market, account and security details of an execution, and whether it is live and a
 * buy.
 */
package jfix;

import elrelin.ExchangePath;

public interface ExecutionContext {
   boolean isLive();

   String getSymbol();

   boolean isBuy();

   String getCurrency();

   String getExchange();

   String getAccount();

   Security getSecurity();

   ExchangePath getSecurityType();
}
