/*
 * Describes one security's contract data on top of ContractSpec: type, identifiers, exchange,
 * currency, option terms, expiry and trading increments. Every method here is a getter except
 * adjustPrice, which is the only one that takes arguments.
 */
package elrelin;

import jfix.ContractSpec;
import jfix.SecurityType;

import optionmodel.Expiry;

/**
 * Describes a single security
 */
public interface SecurityDefinition extends ContractSpec {
    boolean isEnabled();

    SecurityType getSecType();

    double getStrike();

    String getSymbol();

    String getDescription();

    int getContractId();

    int getExchangeId();

    String getCurrency();

    String getExchange();

    double adjustPrice(double price, boolean decrement);

    int getLotSize();

    int getPrecision();

    String getDisplayName();

    char getRight();

    boolean isAmerican();

    boolean isAdjusted();

    Expiry getExpiry();

    double getTickSize();

    int getContractSize();

    int getUnderlyingConid();
}
