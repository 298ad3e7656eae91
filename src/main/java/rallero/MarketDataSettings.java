/*
 * Holds market data display preferences: show and auto-show flags for frozen data, kept separately
 * for index and non-index instruments, plus bond net price, high precision FX quotes and several
 * delayed data lists picked by service and subscription type. Most branches depend on whether
 * DeepLimits.primaryMode() or fallbackMode() is zero, which chooses between two behaviours for
 * defaults, migrations and setters. setDefaults fills missing lists and applies the frozen data
 * defaults, recorded in the upgrade history. loadFromSettings and migrateBondNetPrice carry
 * earlier values over. Two transient change flags tell callers whether the last bond net price or
 * FX precision setter call changed anything.
 */
package rallero;

import iserver.ServerConnection;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;

import jconnection.service.ServiceType;

import jfix.SecurityType;

import belvalio.AccountSettings;
import belvalio.DelayedMarketDataList;
import belvalio.Settings;
import belvalio.UpgradeHistory;

import mivalia.DontObfuscate;

public class MarketDataSettings implements DontObfuscate {
    private boolean m_showBondNetPrice;
    private boolean m_realPaperDisclaimerAcked;
    private boolean m_hasSeenAllowOrderFromAnyMD;
    /**
     * Starts true, and isShowIndexCapability also returns true when the app enables index
     * capability, so clearing this field alone does not hide the capability.
     */
    private boolean m_showIndexCapability = true;
    private boolean m_showFrozenMarketData;
    private ESignalSettings m_esignal;
    private boolean m_autoShowFrozenMarketData;
    /**
     * Set by loadFromSettings once account-level flags have been carried over; in a nonzero
     * primary mode later loads then return early.
     */
    private boolean m_paperIntroMigrated;
    private DelayedMarketDataList m_historicalDataAvailability;
    private DelayedMarketDataList m_deepDataAggBookList;
    /**
     * Transient, so Java serialization leaves it out; setShowBondNetPrice sets it to whether its
     * last call changed the value.
     */
    private transient boolean bondNetPriceChanged;
    private DelayedMarketDataList m_delayedMarketDataList;
    private boolean m_showNativeTop;
    private boolean m_highPrecisionFxQuotes;
    private DelayedMarketDataList m_autoShownDelayedMarketDataList;
    private boolean m_autoShowFrozenMarketDataForIndex;
    private DelayedMarketDataList m_deepDataList;
    private DelayedMarketDataList m_topDataAggBookList;
    /**
     * Transient like bondNetPriceChanged; set by setHighPrecisionFxQuotes and cleared when read
     * through consumeHighPrecisionFxChanged.
     */
    private transient boolean highPrecisionFxChanged;
    private boolean m_showFrozenMarketDataForIndex;
    private boolean m_calculatedIndex;
    private boolean m_filterInactiveContracts;

    public MarketDataSettings() {
        super();
    }

    // ----------------------------------------------------
    // Accessors
    // ----------------------------------------------------
    public ESignalSettings getESignalSettings() { return m_esignal; }

    public DelayedMarketDataList getHistoricalDataAvailability() {
        return m_historicalDataAvailability;
    }

    public DelayedMarketDataList getDelayedMarketDataList() {
        return m_delayedMarketDataList;
    }

    public DelayedMarketDataList getDeepDataList()  {
        return m_deepDataList;
    }

    public DelayedMarketDataList getAutoShownDelayedMarketDataList()  {
        return m_autoShownDelayedMarketDataList;
    }

    public boolean isShowFrozenMarketDataForIndex()  {
        return m_showFrozenMarketDataForIndex;
    }

    public boolean isShowFrozenMarketData()  {
        return m_showFrozenMarketData;
    }

    public boolean isShowIndexCapability() {
        return m_showIndexCapability || clientApp().isIndexCapabilityEnabled();
    }

    public boolean isShowNativeTop() {
        return m_showNativeTop;
    }

    public boolean isShowBondNetPrice() {
        return m_showBondNetPrice;
    }

    /** True when the instrument's quotes are subscribed as net prices: a bond while net price is shown. */
    public boolean useNetPrice(Instrument2 instrument) {
        // A null instrument or a null security type gives false rather than throwing.
        return m_showBondNetPrice && instrument != null && instrument.getSecurityType() != null && instrument.getSecurityType().isBond();
    }

    public boolean isBondNetPriceChanged() {
        return bondNetPriceChanged;
    }

    public boolean isHighPrecisionFxQuotes() {
        return m_highPrecisionFxQuotes;
    }

    public void setHighPrecisionFxQuotes(boolean isToShow ) {
    	// Changes only in a nonzero primary mode and only on a real change; for example, passing
    	// true while already true takes the else branch and clears the change flag.
    	if (DeepLimits.primaryMode() != 0 && m_highPrecisionFxQuotes != isToShow ) {
    		m_highPrecisionFxQuotes = isToShow;
    		highPrecisionFxChanged = true;
    		// When notifications are suppressed the listener is skipped, but the change flag stays
    		// set for consumeHighPrecisionFxChanged to report.
    		if (!clientApp().isNotificationSuppressed()) {
    			clientApp().settings().listeners().marketDataListener().onHighPrecisionFXQuotesChanged();
    		}
    	} else {
    		highPrecisionFxChanged = false;
    	}
    	
    }

    
    /** Whether an index's ticker shows its calculated value. */
    public boolean isCalculatedIndex() {
        return m_calculatedIndex;
    }

    public void setCalculatedIndex(boolean calculatedIndex) {
        m_calculatedIndex = calculatedIndex;
    }

    /** Whether inactive contracts are left out of the market data subscriptions. */
    public boolean filterInactiveContracts() {
        return m_filterInactiveContracts;
    }

    /** Precise FX quotes are the high precision FX quotes (setHighPrecisionFxQuotes). */
    public void setPreciseFx(boolean precise) {
        setHighPrecisionFxQuotes(precise);
    }

    public boolean hasSeenAllowOrderFromAnyMD() {
    	return m_hasSeenAllowOrderFromAnyMD;
    }

   
    public boolean isRealPaperDisclaimerAcked() {
    	return m_realPaperDisclaimerAcked;
    }

    public DelayedMarketDataList getTopDataAggBookList() {
        return m_topDataAggBookList;
    }

    public DelayedMarketDataList getDeepDataAggBookList() {
        return m_deepDataAggBookList;
    }
    
    
    // ----------------------------------------------------
    // Mutators
    // ----------------------------------------------------
    public void setShowNativeTop(boolean showIt) {
        m_showNativeTop = showIt;
    }

    public void setShowIndexCapability( boolean isToSet ) {
        m_showIndexCapability = isToSet;
    }

    public void setBondNetPriceChanged( boolean isToSet ) {
        bondNetPriceChanged = isToSet;
    }
    
    public void setHasSeenAllowOrderFromAnyMD( boolean isToSet ) {
    	m_hasSeenAllowOrderFromAnyMD = isToSet;
    }

    public void setRealPaperDisclaimerAcked( boolean isToSet ) {
    	m_realPaperDisclaimerAcked = isToSet;
    }

    private static ClientApp clientApp() {
        return ClientApp.instance();
    }

    private static UpgradeHistory getUpdHist() {
        return clientApp().settings().getUpgradeHistory();
    }

    public void setShowFrozenMarketDataForIndex(boolean isToShow )  {
        m_showFrozenMarketDataForIndex = isToShow;
        // An explicit choice turns index auto-show off, so isAutoShowFrozenMarketData for an index
        // then depends only on the app-wide checks.
        m_autoShowFrozenMarketDataForIndex = false;
    }

    public void setShowFrozenMarketData(boolean isToShow )    {
        m_showFrozenMarketData = isToShow;
        // An explicit choice turns non-index auto-show off, so only the app-wide checks in
        // isAutoShowFrozenMarketData can still make it true.
        m_autoShowFrozenMarketData = false;
    }

    public boolean isSameInstrumentType( Instrument2 i1, Instrument2 i2) {
        // True when both are indexes or neither is; for example, a stock and a future count as the
        // same type. Both instruments must be non-null.
        return (i1.getSecurityType() == SecurityType.INDEX) == (i2.getSecurityType() == SecurityType.INDEX);
    }

    /**
     * Stores the auto-show flag for index instruments or for all other instruments.
     */
    public void setAutoShowFrozenMarketData(boolean autoShowFrozenMarketData, Instrument2 instrument )  {
        // In primary mode zero the instrument type is not consulted, so the non-index flag is
        // written even for an index.
        if (DeepLimits.primaryMode() != 0) {
            if (instrument.getSecurityType() == SecurityType.INDEX) {
                m_autoShowFrozenMarketDataForIndex = autoShowFrozenMarketData;
            } else {
                m_autoShowFrozenMarketData = autoShowFrozenMarketData;
            }
        } else {
            m_autoShowFrozenMarketData = autoShowFrozenMarketData;
        }
    }

    public boolean isFrozenMarketDataShown(Instrument2 instrument)    {
        boolean retVal = false;
        // The instrument must be non-null; indexes read their own flag and every other type shares
        // one.
        if( instrument.getSecurityType()==SecurityType.INDEX) {
            retVal = m_showFrozenMarketDataForIndex;
        } else {
            retVal = m_showFrozenMarketData;
        }
        return retVal;
    }

    public MarketDataSettings copy() {
        // Only the two show-frozen flags are carried over; every other field of the copy keeps its
        // declared initial value, such as m_showIndexCapability true and all lists null.
        MarketDataSettings dataSettingsCopy = new MarketDataSettings();
        dataSettingsCopy.m_showFrozenMarketDataForIndex = m_showFrozenMarketDataForIndex;
        dataSettingsCopy.m_showFrozenMarketData = m_showFrozenMarketData;
        return dataSettingsCopy;
    }

    public boolean isAutoShowFrozenMarketData(Instrument2 instrument, boolean ignoreFrozenSetting) {

        // App-wide checks win first: auto-show enabled in config together with
        // ignoreFrozenSetting, or an app that always shows frozen data. Otherwise the stored
        // per-type flag decides.
        boolean isAutoShowed = ( clientApp().getConfig().isAutoShowMarketDataEnabled() && ignoreFrozenSetting ) || clientApp().alwaysShowsFrozenMarketData();
        if( !isAutoShowed) {
            if( instrument.getSecurityType()==SecurityType.INDEX) {
                isAutoShowed = m_autoShowFrozenMarketDataForIndex;
            } else {
                isAutoShowed = m_autoShowFrozenMarketData;
            }
        }

        return isAutoShowed;
    }

    /**
     * Returns the data list for the given service type, or null if there is none.
     */
    public DelayedMarketDataList getDataListFor(ServiceType dataType, MarketDataType marketDataSubscription) {
        DelayedMarketDataList dataList = null;

        // In primary mode zero only MARKET_DATA maps to a list, the historical availability one.
        // Otherwise MARKET_DATA with DEEP gives the deep list, MARKET_DATA with any other
        // subscription gives the delayed list, HISTORICAL_DATA gives historical availability, and
        // any other service gives null.
        if (DeepLimits.primaryMode() == 0) {
            dataList = (dataType == ServiceType.MARKET_DATA) ? m_historicalDataAvailability : null;
        } else {
            if( dataType == ServiceType.MARKET_DATA ) {
                dataList = (marketDataSubscription ==  MarketDataType.DEEP) ?   m_deepDataList: m_delayedMarketDataList;
            }  else {
                dataList =  (dataType == ServiceType.HISTORICAL_DATA) ? m_historicalDataAvailability : null;
            }
        }
        return dataList;
    }

    public void setDefaults() {
        // Read once, so every block below sees the same mode.
        int mode = DeepLimits.fallbackMode();

        // In a nonzero mode the existing settings object is used as it is, without creating one.
        ESignalSettings esignal = m_esignal;
        if (mode == 0) {
            if (m_esignal == null)
                m_esignal = new ESignalSettings();
            esignal = m_esignal;
        }
        esignal.setDefaults();

        // last list to get its defaults after the blocks below
        DelayedMarketDataList lastList = m_delayedMarketDataList;

        if (mode == 0) {
            if (m_delayedMarketDataList == null)
                m_delayedMarketDataList = new DelayedMarketDataList();
            m_delayedMarketDataList.setDefaults();
        }

        if (mode == 0) {
            if (m_autoShownDelayedMarketDataList == null)
                m_autoShownDelayedMarketDataList = new DelayedMarketDataList();
            m_autoShownDelayedMarketDataList.setDefaults();
        }

        if (mode == 0) {
            if (m_historicalDataAvailability == null)
                m_historicalDataAvailability = new DelayedMarketDataList();
            m_historicalDataAvailability.setDefaults();
        }

        if (mode == 0) {
            if (m_deepDataList == null)
                m_deepDataList = new DelayedMarketDataList();
            m_deepDataList.setDefaults();
        }

        if (mode == 0) {
            if (m_topDataAggBookList == null)
                m_topDataAggBookList = new DelayedMarketDataList();
            m_topDataAggBookList.setDefaults();
        }

        if (mode == 0) {
	        if (m_deepDataAggBookList == null)
                m_deepDataAggBookList = new DelayedMarketDataList();
            // In mode zero the aggregated deep list takes the delayed list's place as the last
            // list, so the delayed list is not given defaults twice.
            lastList = m_deepDataAggBookList;
        }
        
        // In a nonzero mode none of the blocks above ran, so only the delayed list gets its
        // defaults here.
        lastList.setDefaults();

        // -- Setup AutoShowFrozenData
        
        if (mode == 0) {
            // In mode zero the frozen data defaults are applied once per upgrade history; in any
            // other mode they are applied on every call.
            if( getUpdHist().isFrozenDataDefaultsApplied() ) {
                return;
            }
        }
        // The upgrade history is marked before the four flags are set, so a later mode-zero call
        // returns at the check above.
        getUpdHist().setFrozenDataDefaultsApplied(true);
        // -- Default settings
        m_showFrozenMarketDataForIndex = true;
        m_showFrozenMarketData = true;   // start with this enabled
        m_autoShowFrozenMarketDataForIndex = true;
        m_autoShowFrozenMarketData = true;
    }


    public void loadFromSettings(Settings setting)
    {
    	AccountSettings accountSettings = setting.getAccountSettings();
    	int mode = DeepLimits.primaryMode();
    	
    	// Null account settings leave everything unchanged, including the migration flag.
    	if (accountSettings != null) {
    		if (mode != 0) {
    			if (m_paperIntroMigrated) {
    				return;
    			}
    			// Flags are only raised from the account settings, never cleared, so a value that
    			// is already true stays true.
    			if (accountSettings.hasSeenAllowOrderFromAnyMD()) {
    				this.m_hasSeenAllowOrderFromAnyMD = true;
    			}
    			if (accountSettings.isRealPaperDisclaimerAcked()) {
    				m_realPaperDisclaimerAcked = true;
    			}
    		} else if (!m_paperIntroMigrated) {
    			// In mode zero the disclaimer counts as acknowledged without consulting the
    			// account settings, but only before the first migration.
    			m_realPaperDisclaimerAcked = true;
    		}
    		// Marked in both modes, so a nonzero-mode load returns early from then on.
    		this.m_paperIntroMigrated = true;
    	}
    }
    
    
    public void migrateBondNetPrice() {
    	int mode = DeepLimits.fallbackMode();
    	// Starts as the upgrade history's migrated flag and in mode zero is replaced by the config
    	// default.
    	boolean showBondNetPrice = getUpdHist().isBondNetPriceMigrated();
    	if (mode == 0) {
    		// Mode zero trace: already migrated returns at once; otherwise a config default of
    		// true marks the history and turns net price on, and false leaves everything
    		// unchanged.
    		if (showBondNetPrice) {
    			return;
    		}
    		showBondNetPrice = clientApp().getConfig().isShowBondNetPriceDefault();
    	}
        // In a nonzero mode an already migrated history marks itself again and turns net price on;
        // otherwise nothing changes.
        if (showBondNetPrice) {
            getUpdHist().setBondNetPriceMigrated(true);
            m_showBondNetPrice =  true;
        }
    }
    
    public void setShowBondNetPrice(boolean isToShow) {
    	// A change happens only in fallback mode zero and only when the value differs; every other
    	// call clears the change flag.
    	if (DeepLimits.fallbackMode() == 0 && m_showBondNetPrice != isToShow) {
    		m_showBondNetPrice = isToShow;
    		bondNetPriceChanged = true;
    	} else {
    		bondNetPriceChanged = false;
    	}
    }

    public boolean consumeHighPrecisionFxChanged() {
        // Read then cleared, so a second call returns false until the setter records another
        // change.
        final boolean result = highPrecisionFxChanged;
        highPrecisionFxChanged = false;
        return result;
    }

    public static boolean isServerConnected() {
        // Static and independent of any settings instance; it reports the shared server connection
        // state.
        return ServerConnection.instance().isConnected();
    }

    @Override
    public String toString() {

        // Covers only the frozen flags, the eSignal settings and three of the lists; the other
        // flags and lists are not included.
        return "MarketDataSettings: " + " showFrozenMarketData=" + m_showFrozenMarketData + " showFrozenMarketDataForIndex="
                + m_showFrozenMarketDataForIndex + " esignal=" + m_esignal + " marketDataAvailList="
                + m_delayedMarketDataList + " deepDataList=" + m_deepDataList + " historicalDataAvailability="
                + m_historicalDataAvailability;
    }
}
