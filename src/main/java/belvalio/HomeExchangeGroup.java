/*
 * Describes an exchange group for the ExchangeGroup interface: a short name that also serves as
 * its id, a long name, a group flag, an exchange type and a list of exchange codes. Equality and
 * hashing use only the short name and the exchange type's text. Groups that differ only in long
 * name, flag or exchanges are therefore equal. US_STOCKS_HOME_EXCHANGE_GROUP is a shared constant
 * with no exchange list.
 */
package belvalio;

import feature.exchangegroup.ExchangeGroup;
import feature.exchangegroup.ExchangeType;

import java.util.Collections;
import java.util.List;

import jfix.SecurityType;

import jutils.ArString;
import jutils.Log;

import mivalia.DontObfuscate;

public class HomeExchangeGroup implements DontObfuscate, ExchangeGroup
{
    /**
     * Short name USSTK, marked as a group of type STOCK.
     */
    public static final HomeExchangeGroup US_STOCKS_HOME_EXCHANGE_GROUP;
    private String m_shortName;
    private ExchangeType m_exchangeType;
    private String m_longName;
    private boolean m_isGroup;
    private ArString m_exchanges;
    
    @Override
    public String getId() {
        return this.m_shortName;
    }
    
    @Override
    public String getShortName() {
        return this.m_shortName;
    }
    
    @Override
    public String getLongName() {
        return this.m_longName;
    }
    
    @Override
    public boolean isGroup() {
        return this.m_isGroup;
    }
    
    @Override
    public ExchangeType getExchangeType() {
        return this.m_exchangeType;
    }
    
    /**
     * Always empty; no security types are kept for a group.
     */
    @Override
    public List<SecurityType> getSecurityTypes() {
        return Collections.emptyList();
    }
    
    public void setGroup(final boolean isGroup) {
        this.m_isGroup = isGroup;
    }
    
    public void setLongName(final String longName) {
        this.m_longName = longName;
    }
    
    /** The description of the group is its long name. */
    public void setDescription(final String description) {
        this.m_longName = description;
    }
    
    /** The codes of the exchanges in the group, as the loaded groups list them; none until then. */
    @Override
    public List<String> getExchanges() {
        return (this.m_exchanges != null) ? this.m_exchanges : Collections.<String>emptyList();
    }
    
    public void setExchanges(final List<String> exchanges) {
        // Wraps the given codes in a new ArString; null clears them, after which getExchanges
        // returns the empty list.
        this.m_exchanges = (exchanges != null) ? new ArString(exchanges) : null;
    }
    
    /**
     * Leaves every field at its Java default, so the exchange type is null and getExchanges
     * returns the empty list.
     */
    public HomeExchangeGroup() {
    }
    
    static {
        US_STOCKS_HOME_EXCHANGE_GROUP = new HomeExchangeGroup("USSTK", "United States Stocks", true, ExchangeType.STOCK);
    }
    
    public HomeExchangeGroup(final String shortName, final String longName, final boolean isGroup, final ExchangeType exchangeType) {
        this.m_shortName = shortName;
        this.m_longName = longName;
        this.m_isGroup = isGroup;
        // A null type becomes NONE, so equals and hashCode can call toString on it.
        this.m_exchangeType = ((exchangeType != null) ? exchangeType : ExchangeType.NONE);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof HomeExchangeGroup) {
            final HomeExchangeGroup homeExchangeGroup = (HomeExchangeGroup)o;
            if (!Log.areEqual(this.m_shortName, homeExchangeGroup.m_shortName)) {
                return false;
            }
            // Types are compared by their text: two USSTK groups of type STOCK are equal even with
            // different long names.
            return Log.areEqual(this.m_exchangeType.toString(), homeExchangeGroup.m_exchangeType.toString());
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same two strings that equals compares, keeping equal groups in the same hash
        // bucket.
        return Log.hashOf((Object[])new String[] { this.m_shortName, this.m_exchangeType.toString() });
    }
    
    @Override
    public String toString() {
        // Exchange codes are left out of the text.
        final StringBuilder sb = new StringBuilder();
        sb.append("shortName: ").append(this.m_shortName);
        sb.append(", longName: ").append(this.m_longName);
        sb.append(", isGroup: ").append(this.m_isGroup);
        sb.append(", exchangeType: ").append(this.m_exchangeType);
        return sb.toString();
    }
}
