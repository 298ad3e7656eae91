package torlerel;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * Tells how a tick tag addresses a contract: the contract id, security type and exchanges its
 * requests and displays use.
 */
public interface TickTagHandler {
    int getConid(Instrument2 contract);

    SecurityType getSecurityType(Instrument2 contract);

    String getTickExchange(Instrument2 contract);

    String getDisplayExchange(Instrument2 contract);
}
