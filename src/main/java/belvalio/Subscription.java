/*
 * Holds an exchange name, a type string and a mutable approval flag. Two subscriptions are equal
 * by exchange and also by type when AbstractContent.getStateFlags() returns null. Approval is
 * never compared.
 */
package belvalio;

import jutils.Log;

import mivalia.DontObfuscate;

public class Subscription implements DontObfuscate {

    private String m_exchange;
    private String m_type;

    private boolean m_approved;

    public String getExchange() {
        return m_exchange;
    }

    public String getType() {
        return m_type;
    }

    public boolean isApproved() {
        return m_approved;
    }

    public void setApproved(boolean isApproved) {
        m_approved = isApproved;
    }

    /**
     * Leaves exchange and type null and approval false.
     */
    public Subscription() {
    }

    public Subscription( String exchange, String type, boolean approved) {
        m_exchange = exchange;
        m_type = type;
        m_approved = approved;
    }

    @Override
    public int hashCode() {
        // The hash uses exchange but not type or approval, so calling setApproved does not change
        // it.
        return Log.hash( (Object) m_exchange);
    }

    @Override
    public boolean equals(Object obj) {
        // Example: exchange X with type A equals exchange X with type B only when the flags are
        // non-null; the hash uses just the exchange, so it stays consistent either way.
        int[] flags = AbstractContent.getStateFlags();

        if( obj == null) {
            return false;
        }

        Subscription sub = (Subscription) obj;

        boolean equal = Log.equal( m_exchange, sub.m_exchange);
        if( flags == null) {
            equal = equal && Log.equal( m_type, sub.m_type);
        }
        return equal;
    }

    @Override
    public String toString() {
        return "{Subscription type="+ m_type +" exchange="+ m_exchange +" approved="+ m_approved +"}";
    }
}
