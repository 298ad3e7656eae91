/*
 * Pairs a destination with an exchange, upper-casing the exchange each time it is set so that
 * names given in different case compare equal; equals and hashCode both work on the two fields
 * through Log's helpers.
 */
package belvalio;

import jutils.Log;

public class AwayLocation {
    private String m_destination;
    private String m_exchange;

    public String getDestination() {
        return m_destination;
    }

    public String getExchange() {
        return m_exchange;
    }

    public void setDestination(String destination) {
        m_destination = destination;
    }

    public void setExchange(String exchange) {
        // Setting "abc" on one instance and "ABC" on another stores ABC in both, so with equal
        // destinations equals returns true; null stays null.
        m_exchange = exchange != null ? exchange.toUpperCase() : null;
    }

    @Override
    public String toString() {
        // A null field prints as the word null.
        return m_destination + " " + m_exchange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AwayLocation)) return false;

        AwayLocation that = (AwayLocation) obj;
        return Log.areEqual( m_destination, that.m_destination) && Log.areEqual(m_exchange, that.m_exchange);
    }

    @Override
    public int hashCode() {
        return Log.hash((Object) m_destination) + Log.hash((Object) m_exchange);
    }
}
