/*
 * Holds the analytics window's stored preferences and turns stored keys back into typed values.
 * Volatility units, reference price type and beta method are kept as strings: getters convert
 * them, and setters store the key or the serialized form. restoreFromApplication runs after the
 * fields are loaded. It copies the portfolio update key from the application, cleans report text
 * once for records older than CURRENT_VERSION, and builds portfolio file-chooser settings from an
 * older directory field. Changing volatility units or local bid/ask IV also notifies other parts
 * of the client.
 */
package belvalio;

import com.ib.nia.Nia;
import com.ib.nia.NiaFeature;
import com.ib.risknav.beta.CalculationMethod;

import feature.font.FontType;

import brokerage.AppContext;

import iserver.ServerHosting;

import jclient.ClientApp;
import jclient.login.UserDirUsage;

import jfix.RefPriceType;
import jfix.VolType;

import veldaren.filechooser.FileChooserSettings;
import veldaren.filechooser.JtsFileChooser;

import jutils.Log;

import mivalia.ParseOnly;

import scanner.FrozenRiskMeasureValue;

public class AnalyticsSettings {

    public static final String PROPERTY_VOL_TYPE = "Volatility Units";
    public static final String DEFAULT_PORTFOLIO_UPDATE = Log.DEFAULT_UPDATE;

    /**
     * restoreFromApplication writes this version, and a stored m_version below it triggers the
     * one-time report cleanup there.
     */
    private static final int CURRENT_VERSION = 1;

    private int m_version;
    /**
     * Stored as the key string rather than the enum; getVolUnits converts it back with
     * VolType.fromKey on each call.
     */
    private String m_volUnits = VolType.DEFAULT.getKey();
    private String m_referencePriceType = RefPriceType.DEFAULT.getKey();
    @ParseOnly
    private boolean m_showVolup;
    @ParseOnly
    private boolean m_showVoldown;
    @ParseOnly
    private boolean m_showTdown;
    private boolean m_hedgeColumn = false;
    private boolean m_estimateOptMdlPrice;
    private boolean m_whatifOnIbisStartup = true;
    private boolean m_useLocalBidAskIV = false;
    private boolean m_showAbsoluteVolatilityChange = true;
    private String m_report1;
    private String m_report2;
    private String m_report3;
    private String m_report4;
    private String m_reportAutosave;
    /**
     * setBetaCalculationMethod writes this serialized form, and getBetaCalculationMethod hands it
     * to CalculationMethod.valueOf; a null value here reaches valueOf unchanged.
     */
    private String m_betaCalculationParamsRaw;
    private int m_actualReport = 2;
    private int m_clonedPfType = 0;
    private String m_portfolioUpdate = DEFAULT_PORTFOLIO_UPDATE;
    private IACheckRiskCacheType m_cacheCheckRisk = IACheckRiskCacheType.AUTO_OFF;
    private boolean m_risknavDraggableFramesFirstRun = true;

    /**
     * Older location that only restoreFromApplication reads; it copies it into
     * m_portfolioChooserSettings when no chooser settings were loaded.
     */
    @ParseOnly
    private String m_portfolioDirectory;
    /**
     * Null until restoreFromApplication migrates m_portfolioDirectory or
     * getPortfolioChooserSettings creates it lazily.
     */
    private FileChooserSettings m_portfolioChooserSettings;
    @ParseOnly
    private boolean m_visibleSingleSelectedAcccount;
    private String m_optModEdConfig;

    public VolType getVolUnits() {
        return VolType.fromKey(m_volUnits);
    }

    public RefPriceType getReferencePriceType() {
        return RefPriceType.fromKey(m_referencePriceType);
    }

    @Deprecated
    public boolean getShowVolup() {
        return m_showVolup;
    }

    @Deprecated
    public boolean getShowVoldown() {
        return m_showVoldown;
    }

    @Deprecated
    public boolean getShowTdown() {
        return m_showTdown;
    }

    public String getReport1() {
        return m_report1;
    }

    public String getReport2() {
        return m_report2;
    }

    public String getReport3() {
        return m_report3;
    }

    public String getReport4() {
        return m_report4;
    }

    public String getReportAutosave() {
        return m_reportAutosave;
    }

    public boolean isVolUnitsSpecial() {
        return getVolUnits() == VolType.SPECIAL;
    }

    public CalculationMethod getBetaCalculationMethod() {
        return CalculationMethod.valueOf(m_betaCalculationParamsRaw);
    }

    public int getActualReport() {
        return m_actualReport;
    }

    public String getOptModEdConfig() {
        return m_optModEdConfig;
    }

    public boolean isVisibleSingleSelectedAccount() {
        return m_visibleSingleSelectedAcccount;
    }

    public boolean isShowAbsoluteVolatilityChange() {
        return m_showAbsoluteVolatilityChange;
    }

    public int getClonedPfType() {
        return m_clonedPfType;
    }

    public IACheckRiskCacheType getCacheCheckRisk() {
        int[] flags = AbstractContent.getStateFlags();
        IACheckRiskCacheType iaCheckRisk = m_cacheCheckRisk;

        // A null stored value reads as AUTO_OFF, the value the field starts with, so callers on
        // this path get a non-null type.
        if (flags == null)
            iaCheckRisk = ((iaCheckRisk != null) ? m_cacheCheckRisk : IACheckRiskCacheType.AUTO_OFF);

        return iaCheckRisk;
    }

    public boolean isHedgeColumn() {
        return m_hedgeColumn;
    }

    public boolean isEstimateOptMdlPrice() {
        return m_estimateOptMdlPrice;
    }

    public boolean isWhatifOnIbisStartup() {
        return m_whatifOnIbisStartup;
    }

    public boolean isRisknavDraggableFramesFirstRun() {
        return m_risknavDraggableFramesFirstRun;
    }

    public boolean isUseLocalBidAskIV() {
        return m_useLocalBidAskIV;
    }

    public void setReferencePriceType(RefPriceType rptype) {
        m_referencePriceType = rptype.getKey();
    }

    public void setReport1(String rep1) {
        m_report1 = rep1;
    }

    public void setReport2(String rep2) {
        m_report2 = rep2;
    }

    public void setReport3(String rep3) {
        m_report3 = rep3;
    }

    public void setReport4(String rep4) {
        m_report4 = rep4;
    }

    public void setReportAutosave(String repAutosave) {
        m_reportAutosave = repAutosave;
    }

    public void setBetaCalculationMethod(CalculationMethod betaCalculationParams) {
        int[] flags = AbstractContent.getStateFlags();
        String raw;
        // A null method is stored as null here instead of calling serialize on it.
        if (flags == null) {
            raw = (betaCalculationParams == null) ? null : betaCalculationParams.serialize();
        } else {
            raw = betaCalculationParams.serialize();
        }
        m_betaCalculationParamsRaw = raw;
    }

    public void setActualReport(int actualReport) {
        m_actualReport = actualReport;
    }

    public void setOptModEdConfig(String optModEdConfig) {
        m_optModEdConfig = optModEdConfig;
    }

    public void setShowAbsoluteVolatilityChange(boolean isEnabled) {
        m_showAbsoluteVolatilityChange = isEnabled;
    }

    public void setClonedPfType(int clonedPfType) {
        m_clonedPfType = clonedPfType;
    }

    public void setCacheCheckRisk(IACheckRiskCacheType cacheCheckRisk) {
        m_cacheCheckRisk = cacheCheckRisk;
    }

    public void setHedgeColumn(boolean hedgeColumn) {
        m_hedgeColumn = hedgeColumn;
    }

    public void setEstimateOptMdlPrice(boolean showMdlPrice) {
        m_estimateOptMdlPrice = showMdlPrice;
    }

    public void setWhatifOnIbisStartup(boolean showWhatifIbis) {
        m_whatifOnIbisStartup = showWhatifIbis;
    }

    public void setRisknavDraggableFramesFirstRun(boolean isFirstRun) {
        m_risknavDraggableFramesFirstRun = isFirstRun;
    }

    public void setUseLocalBidAskIV(boolean useLocalBidAskIV) {
        int[] flags = AbstractContent.getStateFlags();
        AnalyticsSettings byTypeLimit = this;
        // Equal values end the call before notifyLocalBidAskIvChanged, so re-applying the same
        // value does not log again or touch the bid-ask service.
        if (flags == null) {
            if (byTypeLimit.m_useLocalBidAskIV == useLocalBidAskIV) {
                return; // bez zmeny
            }
            byTypeLimit.m_useLocalBidAskIV = useLocalBidAskIV;
            byTypeLimit = this;
        }
        byTypeLimit.notifyLocalBidAskIvChanged();
    }

    public AnalyticsSettings() {
        m_hedgeColumn = false;
    }

    public void restoreFromApplication(ClientApp app) {
        int[] flags = AbstractContent.getStateFlags();
        // The application's current portfolio update key replaces whatever was loaded into this
        // field.
        m_portfolioUpdate = app.getSettings().getPortfolioUpdate().getKey();
        AnalyticsSettings iAnalyticsSettings = this;
        if (flags == null) {
            // Records saved before version 1 have single-space blank lines removed from reports 1
            // to 3. The version stamp at the end keeps this from running again.
            if (iAnalyticsSettings.m_version < CURRENT_VERSION) {
                // migrate old report parameters
                m_report1 = trimBlankLines(m_report1);
                m_report2 = trimBlankLines(m_report2);
                m_report3 = trimBlankLines(m_report3);
            }
            iAnalyticsSettings = this;
        }
        FileChooserSettings fileChooserSettings = iAnalyticsSettings.m_portfolioChooserSettings;
        if (flags == null) {
            // The old directory is migrated only when no chooser settings were loaded and the
            // server does not disable session directories.
            if (fileChooserSettings == null && flags == null) {
                iAnalyticsSettings = this;
                if (flags == null) {
                    if (iAnalyticsSettings.m_portfolioDirectory != null && !ServerHosting.getInstance().isSessionDirDisabled()) {
                        this.m_portfolioChooserSettings = new FileChooserSettings();
                        this.m_portfolioChooserSettings.setDirectory(m_portfolioDirectory);
                    }
                    iAnalyticsSettings = this;
                }
            }
            if (flags != null) {
                iAnalyticsSettings.m_version = CURRENT_VERSION;
                return;
            }
            // Re-read so that FileChooserSettings created just above also receives the session
            // directory below.
            fileChooserSettings = iAnalyticsSettings.m_portfolioChooserSettings;
        }

        if (fileChooserSettings != null) {
            // The session directory may be null when the application is absent or session
            // directories are disabled (see getSessionDirectory).
            this.m_portfolioChooserSettings.setSessionDirectory(getSessionDirectory(app));
        }
        iAnalyticsSettings = this;
        // Stamped last, so a later call sees the record as current and skips the report cleanup.
        iAnalyticsSettings.m_version = CURRENT_VERSION;
    }

    private FileChooserSettings getPortfolioChooserSettings() {
        int[] flags = AbstractContent.getStateFlags();
        FileChooserSettings fileChooserSettings = m_portfolioChooserSettings;
        if (flags == null) {
            // Created lazily, so getPortfolioChooser has settings to pass even if
            // restoreFromApplication never built them.
            if (fileChooserSettings == null) {
                m_portfolioChooserSettings = new FileChooserSettings();
            }
        }
        return m_portfolioChooserSettings;
    }

    public JtsFileChooser getPortfolioChooser() {
        // Builds a new chooser on each call from the shared settings, the RISKNAV font and the
        // running application's session directory.
        return JtsFileChooser.create(getPortfolioChooserSettings(),
                FontType.RISKNAV, getSessionDirectory(ClientApp.instance()));
    }

    public void setVolUnits(VolType volType) {
        int[] flags = AbstractContent.getStateFlags();
        // The old value is captured before the key is overwritten, so the property change event
        // carries both old and new units.
        VolType volUnits = getVolUnits();
        m_volUnits = volType.getKey();
        if (flags == null) {
            // Without a running application the key is still stored, but no event fires and
            // FrozenRiskMeasureValue is not told.
            if (!ClientApp.isRunning()) {
                return;
            }
            ClientApp.instance().getPropertySupport().firePropertyChange(PROPERTY_VOL_TYPE, volUnits, volType);
        }
        FrozenRiskMeasureValue.onVolatilityTypeChanged();
    }

    // the session directory is only used when the server environment allows it
    private static String getSessionDirectory(ClientApp app) {
        // Null when app is null or hosting disables session directories; otherwise the user's
        // SESSION directory path.
        return app != null && !ServerHosting.getInstance().isSessionDirDisabled() ? app.getUserDirectories().getPath(UserDirUsage.SESSION) : null;
    }

    /**
     * Remove empty lines with space, eg. occurences of "\n \n".
     */
    private static String trimBlankLines(String s) {
        // Null input is returned as is. Only a newline followed by lines holding exactly one space
        // collapses: "a\n \n \nb" (7 chars) becomes "a\nb" (3 chars) and logs "IA: trimmed report
        // 7 -> 3". "\n\n" and lines with two spaces stay.
        int[] flags = AbstractContent.getStateFlags();
        String trimmed = s;
        if (flags == null) {
            if (trimmed == null)
                return s;
            trimmed = s;
        }
        final int l1 = trimmed.length();
        trimmed = s.replaceAll("\n( \n)+", "\n");
        final int l2 = trimmed.length();
        if (l1 > l2) {
            Log.log("IA: trimmed report " + l1 + " -> " + l2);
        }
        return trimmed;
    }

    private void notifyLocalBidAskIvChanged() {
        int[] flags = AbstractContent.getStateFlags();
        // Reads the already-stored flag, so setUseLocalBidAskIV must write the field before
        // calling this.
        final boolean enable = m_useLocalBidAskIV;
        Log.logFormat("IA: Fire local bidaskiv mode change (%s)", new Object[]{enable ? "local" : "default"});
        AppContext ia = AppContext.getInstance();
        boolean available = enable;
        if (flags == null) {
            // Turning local mode on enables the FRONTEND_BIDASK_IV feature before availability is
            // checked; turning it off leaves the feature registry alone.
            if (enable) {
                ia.getFeatureRegistry().enable(NiaFeature.FRONTEND_BIDASK_IV);
            }
            available = ia.isAvailable(Nia.class);
        }
        // When Nia is unavailable the change is only logged, not forwarded to the bid-ask
        // settings.
        if (!available) {
            return;
        }
        ia.getNiaClient().service().getBidAskSettings().setLocal(enable);
    }
}
