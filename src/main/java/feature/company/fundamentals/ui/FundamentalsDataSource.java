package feature.company.fundamentals.ui;

import feature.rss.CopyrightInfo;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;
import feature.rss.newswire.SourcePreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public enum FundamentalsDataSource implements NewswireSource {

    COMPANY_OVERVIEW,
    CORPORATE_EVENT,
    OWNERSHIP_SHORT_SALE,
    STREET_INSIDER_RATINGS;


    public boolean isSubscribed()
    {
        return false;
    }

    public boolean isSettingsOn() 
    
    {      
        return false;
    }

    public String requestDefaultCode()
    {
        return "";
    }

    /**
     * Every constant returns the same code, so callers that collect source codes get "ALL" for
     * each one.
     */
    public String sourceCode()
    {
        return "ALL";
    }

    public boolean isPaid()
    {
        return false;
    }

    public String ccpNewsCode()
    {
        return null;
    }

    public Set<String> serviceId()
    {
        return NewswireSource.NO_SERVICE_IDS;
    }

    /**
     * Returns the shared DEFAULT_SOURCE constant rather than a copy of this constant.
     */
    public NewswireSource copy()
    {
        return DEFAULT_SOURCE;
    }

    @Override
    public SourcePreference preference() {
        return SourcePreference.NONE;
    }

    /**
     * Matches any capability set, including an empty one, so these sources are never filtered out
     * by capability.
     */
    public boolean matches(SourceCapability... cap)
    {
        return true;
    }

    public boolean matches(Collection<SourceCapability> cap) {
        return true;
    }

    /**
     * Returns a new mutable list each call with the three overview sources; STREET_INSIDER_RATINGS
     * is excluded.
     */
    public static List<NewswireSource> overviewDataSources()
    {
        List<NewswireSource> result = new ArrayList<NewswireSource>();
        result.add(COMPANY_OVERVIEW);
        result.add(CORPORATE_EVENT);
        result.add(OWNERSHIP_SHORT_SALE);
        return result;
    }

    public CopyrightInfo copyright()
    {
        return CopyrightInfo.NONE;
    }

    
    @Override
    public boolean isDowJones() {
        return false;
    }


	@Override
	public boolean isSocialSentiment() {
		return false;
	}
}
