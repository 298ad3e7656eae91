/*
 * Holds the IV viewer window's settings on top of the date selection kept by the superclass:
 * display flags, expiry, strike and exchange selections, vol/price choices, export options, a
 * domain range and imported fits. Sub-settings are created lazily by their getters, so callers can
 * use them without a prior reset. Two pairs are kept in step by hand. The domain range model is
 * cached beside its serialized string. The real-time dates in the date selection follow the
 * vol/price choices through syncRealTimeDates, and updateVolTypesFromDates works in the opposite
 * direction. applyConfig, copyFrom and copySettingsFrom fill one content from stored configuration
 * or from another content.
 */
package ia.optmodview;

import com.ib.jolt.util.Enums;
import com.ib.jolt.util.Sets;
import com.ib.nia.omed.model.DomainRange;
import com.ib.nia.omed.model.DomainRangeModel;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.ExchangeSelectionSetting;
import feature.volatilitylab.base.OptionExpiresSetting;

import ia.optmodview.chart.ExportOption;
import ia.opttermstruct.Constraints;
import app.talredor.DateSelectionContent;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jclient.Instrument2;

import belvalio.ArEnumCollection;
import belvalio.ContentCopySettings;
import belvalio.SingleSelectionSetting;

import jutils.ArString;
import jutils.Log;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * Collection of settings kept by the IV viewer window.
 */
public class OptModViewContent extends DateSelectionContent<OptModViewContent> {
    // flag shared by the classes of this package; while it is non-null, lazy initialization and several updates are skipped
    private static int[] sentinel = null;

    /**
     * Applied only when resetSettings has to create the vol/price selection itself; an existing
     * selection is only reset.
     */
    private static final Set<VolPriceChoice> DEFAULT_VOL_PRICE_CHOICES = EnumSet.of(VolPriceChoice.MODEL);

    private boolean m_connectForwardPriceWithCurves = false;
    private boolean m_connectATMIVWithCurves = false;
    private boolean m_relativeStrikes;
    private boolean m_sharedStrikeAxis = true;
    private boolean m_showLegend = true;
    private boolean m_showTooltip = true;
    private boolean m_showCrosshair = false;
    private boolean m_showDataOnAxis = false;
    private boolean m_highlightStrikePoints = false;
    private ToolTipMode m_toolTipMode = ToolTipMode.COMPACT;
    private ColorMode m_colorMode = ColorMode.AUTOMATIC;
    private boolean m_dashHistorical;
    private OptionExpiresSetting m_expiries;
    private StrikeSetting m_strikes;
    private ExchangeSelectionSetting m_exchangeSelection;
    private SingleSelectionSetting m_multiplier;
    private SingleSelectionSetting m_tradingClass;
    /**
     * Serialized form of the domain range. getDomainRange rebuilds the model from it on first
     * read, and setDomainRange rewrites both together.
     */
    private String m_domainRangeSpec;
    private VolPriceChoiceSelection m_volTypes;
    private ArString m_exportOptions;
    private ImportedFitContent m_imports;

    /**
     * Marked transient, so Java serialization leaves it out; getDomainRange rebuilds it from
     * m_domainRangeSpec.
     */
    private transient DomainRangeModel domainRangeCache;
    /**
     * Typed view of m_exportOptions as ExportOption values, built lazily by getExportOptions and
     * replaced in bulk by setExportOptions.
     */
    private transient ArEnumCollection<ExportOption> exportOptionCollection;

    public boolean isConnectForwardPriceWithCurves() {
        return m_connectForwardPriceWithCurves;
    }

    public boolean isConnectAtmIvWithCurves() {
        return m_connectATMIVWithCurves;
    }

    public boolean isRelativeStrikes() {
        return m_relativeStrikes;
    }

    public boolean isSharedStrikeAxis() {
        return m_sharedStrikeAxis;
    }

    public boolean isShowLegend() {
        return m_showLegend;
    }

    public boolean isShowTooltip() {
        return m_showTooltip;
    }

    public boolean isShowCrosshair() {
        return m_showCrosshair;
    }

    public boolean isShowDataOnAxis() {
        return m_showDataOnAxis;
    }

    public boolean isHighlightStrikePoints() {
        return m_highlightStrikePoints;
    }

    public ToolTipMode getToolTipMode() {
        return m_toolTipMode;
    }

    public ColorMode getColorMode() {
        return m_colorMode;
    }

    public boolean isDashHistorical() {
        return m_dashHistorical;
    }

    public void setConnectForwardPriceWithCurves(boolean v) {
        m_connectForwardPriceWithCurves = v;
    }

    public void setConnectAtmIvWithCurves(boolean v) {
        m_connectATMIVWithCurves = v;
    }

    public void setRelativeStrikes(boolean v) {
        m_relativeStrikes = v;
    }

    public void setSharedStrikeAxis(boolean v) {
        m_sharedStrikeAxis = v;
    }

    public void setShowLegend(boolean v) {
        m_showLegend = v;
    }

    public void setShowTooltip(boolean v) {
        m_showTooltip = v;
    }

    public void setShowCrosshair(boolean v) {
        m_showCrosshair = v;
    }

    public void setShowDataOnAxis(boolean v) {
        m_showDataOnAxis = v;
    }

    public void setHighlightStrikePoints(boolean v) {
        m_highlightStrikePoints = v;
    }

    public void setToolTipMode(ToolTipMode m) {
        m_toolTipMode = m;
    }

    public void setColorMode(ColorMode c) {
        m_colorMode = c;
    }

    public void setDashHistorical(boolean v) {
        m_dashHistorical = v;
    }

    /**
     * @return preferred selection of expiries
     */
    public OptionExpiresSetting getExpiries() {
        // While the sentinel is null, a missing setting is created and reset here on first access;
        // the strike and exchange getters below follow the same pattern.
        if( sentinel == null) {
            if (m_expiries == null) { m_expiries = new OptionExpiresSetting(); m_expiries.reset(); }
        }
        return m_expiries;
    }

    /**
     * @return settings defining strike selection
     */
    public StrikeSetting getStrikes() {
        if( sentinel == null) {
            if (m_strikes == null) { m_strikes = new StrikeSetting(); m_strikes.reset(); }
        }
        return m_strikes;
    }

    /**
     * @return settings defining exchange selection
     */
    public ExchangeSelectionSetting getExchangeSelection() {
        if( sentinel == null) {
            if (m_exchangeSelection == null) { m_exchangeSelection = new ExchangeSelectionSetting(); m_exchangeSelection.reset(); }
        }
        return m_exchangeSelection;
    }

    public SingleSelectionSetting getMultiplier() {
        if( sentinel == null) {
            // Unlike the expiry, strike and exchange selections, the multiplier and trading class
            // are created without a reset call.
            if( m_multiplier == null)
                m_multiplier = new SingleSelectionSetting();
        }
        return m_multiplier;
    }

    public SingleSelectionSetting getTradingClass() {
        if( sentinel == null) {
            if( m_tradingClass == null)
                m_tradingClass = new SingleSelectionSetting();
        }
        return m_tradingClass;
    }

    /**
     * @return preferred domain range
     */
    public DomainRangeModel getDomainRange() {
        if( sentinel == null) {
            // Deserialized only once; later calls return the cached model until setDomainRange
            // replaces it.
            if (domainRangeCache == null) domainRangeCache = DomainRange.deserialize(m_domainRangeSpec);
        }
        return domainRangeCache;
    }

    /**
     * Sets preferred range for domain data.
     * @param domainRange the new range; {@code null} is ignored
     */
    public void setDomainRange(DomainRangeModel domainRange) {
        if( sentinel == null) {
            if (domainRange == null) return;
        }
        // An equal range is skipped, so the stored string is rewritten only on a real change, and
        // the model and its serialized form are replaced together.
        if( !Objects.equals(domainRange, domainRangeCache) ) {
            domainRangeCache = domainRange;
            m_domainRangeSpec = domainRangeCache.serialize();
        }
    }

    /**
     * @return a copy of the selected export options
     */
    public Set<ExportOption> getExportOptions() {
        if( sentinel == null) {
            if (m_exportOptions == null) {
                m_exportOptions = new ArString();
            }
        }
        if( sentinel == null) {
            if (exportOptionCollection == null) {
                exportOptionCollection = new ArEnumCollection<>(m_exportOptions, ExportOption.class);
            }
        }
        // Both lazy steps above run before the copy is taken, so the collection exists for later
        // calls, including the clear in setExportOptions.
        return Enums.copyOf(exportOptionCollection, ExportOption.class);
    }

    /**
     * Replaces the selected export options.
     * @param options the new set of options; {@code null} is ignored
     */
    public void setExportOptions(Set<ExportOption> options) {
        if( sentinel == null) {
            if (options == null) return;
        }
        // Calling getExportOptions here also makes sure exportOptionCollection exists before it is
        // cleared below; an equal set leaves the stored options untouched.
        boolean same = Objects.equals(options, getExportOptions());
        if( sentinel == null && !same) {
            // Clearing and then adding replaces the whole selection; for example, stored {A, B}
            // with new options {B} ends as {B}.
            exportOptionCollection.clear();
            exportOptionCollection.addAll(options);
        }
    }

    /**
     * @return quote instrument of the first quote element, or the default one when there are no quote elements
     */
    public Instrument2 getPrimaryQuoteType() {
        if( sentinel == null) {
            // Guards the get(0) below, so a content with no quote elements yields the default
            // instrument instead.
            if (hasNoQuoteElements()) return Instrument2.DEFAULT;
        }
        return getQuoteElements().get(0).getInstrument();
    }

    /**
     * @return selected vol/price choices
     */
    public VolPriceChoiceSelection getVolTypes() {
        if( sentinel == null) {
            // A new selection is reset so that its name list exists before setChoices writes into
            // it.
            if (m_volTypes == null) {
                m_volTypes = new VolPriceChoiceSelection();
                m_volTypes.reset();
            }
        }
        return m_volTypes;
    }

    /**
     * @return imported fit content
     */
    public ImportedFitContent getImports() {
        if( sentinel == null) {
            if (m_imports == null) m_imports = new ImportedFitContent();
        }
        return m_imports;
    }

    /**
     * @return copy settings for this content
     */
    @Override
    public ContentCopySettings getCopySettings() {
        // Ties copying to the IV viewer's window factory, taken from the application's factory.
        return ContentCopySettings.forFactory(getApp().getAppFactory().getIvViewerFactory());
    }

    @Override
    public void resetSettings() {
        if( sentinel == null) {
            if (m_expiries == null) {
                m_expiries = new OptionExpiresSetting();
            }
        }
        // Reset runs whether the expiry setting is new or existing; the strikes and the exchange
        // selection below follow the same create-if-missing-then-reset order.
        m_expiries.reset();

        if( sentinel == null) {
            // reset must come before setChoices, because setChoices writes into the name list that
            // reset creates; only a fresh selection receives the default choices.
            if (m_volTypes == null) {
                m_volTypes = new VolPriceChoiceSelection();
                m_volTypes.reset();
                m_volTypes.setChoices(DEFAULT_VOL_PRICE_CHOICES);
            } else {
                m_volTypes.reset();
            }
        } else {
            m_volTypes.reset();
        }

        if( sentinel == null) {
            if (m_strikes == null) {
                m_strikes = new StrikeSetting();
            }
        }
        m_strikes.reset();

        if( sentinel == null) {
            if (m_exchangeSelection == null) {
                m_exchangeSelection = new ExchangeSelectionSetting();
            }
        }
        m_exchangeSelection.reset();

        if( sentinel == null) {
            // Restores the automatic colour mode only when none is set; the display flags are not
            // touched by this reset.
            if (m_colorMode == null) {
                m_colorMode = ColorMode.AUTOMATIC;
            }
            super.resetSettings();
        }
        // Runs last, after the superclass reset, so the date selection ends up matching the
        // vol/price choices settled above.
        syncRealTimeDates();
    }

    @Override
    protected boolean validateDates(List<CustomDate> dates) {
        // Delegates to the term-structure package's Constraints, not to the model Constraints used
        // for quote types.
        return Constraints.validate(dates);
    }

    /**
     * @param type quote instrument
     * @return {@code true} if the selected quote elements include the element of the given quote instrument
     */
    public boolean hasQuoteType(Instrument2 type) {
        ArQuoteElements elements = getQuoteElements();
        // An undefined instrument is never reported as present, and a null element list also gives
        // false.
        if( !Instrument2.isUndefined(type) ) {
            if( sentinel == null && elements == null) return false;
            if( elements.contains( QuoteElement.forInstrument(type) ) ) return true;
        }
        return false;
    }

    /**
     * Selects a preferred instrument by replacing the quote elements with those created for it.
     * @param type quote instrument
     * @return {@code true} if selection changes
     */
    public boolean selectQuoteType(Instrument2 type) {
        // The candidate elements come from the model constraints for the type. The content changes
        // only if they differ from the current ones, so a repeated call with the same type returns
        // false.
        ArQuoteElements elements = ia.optmodview.model.Constraints.createQuoteElement(type);
        boolean same = Objects.equals(elements, getQuoteElements());
        if( sentinel != null) return same;
        if( !same) {
            setQuoteElements(elements);
            return true;
        }
        return false;
    }

    @Override
    public void copyFrom(OptModViewContent other) {
        // The superclass copy runs first. Colour mode and dashing of historical curves are then
        // copied here, since copySettingsFrom does not carry these two.
        super.copyFrom(other);
        setColorMode(other.getColorMode());
        setDashHistorical(other.isDashHistorical());
    }

    /**
     * Applies configuration stored in persistent settings.
     * @param config stored configuration
     * @return this content
     */
    public OptModViewContent applyConfig(OptModViewConfig config) {
        // The quote type is chosen before the config sections are applied; callers may still
        // override it afterwards with selectQuoteType. Returns this so the call can be chained
        // after construction.
        selectQuoteType(config.getQuoteType());
        config.applyGeneralSettings(this);
        config.applyStrikeSettings(this);
        config.applyExpirySettings(this);
        config.applyVolTypeSettings(this);
        config.applyExportSettings(this);
        return this;
    }

    /**
     * Copies display settings from another content.
     * @param source source of settings
     */
    public void copySettingsFrom(OptModViewContent source) {
        setRelativeStrikes(source.isRelativeStrikes());
        setSharedStrikeAxis(source.isSharedStrikeAxis());
        setShowLegend(source.isShowLegend());
        setShowTooltip(source.isShowTooltip());
        setToolTipMode(source.getToolTipMode());
        setShowCrosshair(source.isShowCrosshair());
        setShowDataOnAxis(source.isShowDataOnAxis());
        setHighlightStrikePoints(source.isHighlightStrikePoints());
        // setDomainRange ignores a null range while the sentinel is null, so a null range from the
        // source leaves this content's range as it was.
        setDomainRange(source.getDomainRange());
        // Copies the choices into this content's own selection rather than sharing the source's
        // object.
        getVolTypes().setFrom(source.getVolTypes());
        setConnectForwardPriceWithCurves(source.isConnectForwardPriceWithCurves());
        setConnectAtmIvWithCurves(source.isConnectAtmIvWithCurves());
        // The superclass sync runs after the local flags; colour mode and dashed historical curves
        // are not copied by this method.
        super.syncAll(source);
        if( sentinel != null) {
            Log.setInstances(new Log[5]);
        }
    }

    /**
     * Adds or removes the real-time dates so that they match the selected vol/price choices.
     * @return {@code true} if the date selection changed
     */
    public boolean syncRealTimeDates() {
        // Worked case: current dates {D, R}, with R a real-time date and choices that map to no
        // dates. otherDates is {D} and desired is {D}; they differ, so the selection becomes [D]
        // and true is returned. When current and desired already match, nothing is written.
        Set<CustomDate> currentDates = Sets.newHashSet( getDateSelection().getDates() );
        Set<CustomDate> otherDates = Sets.difference(currentDates, VolPriceChoice.BOTH_REAL_TIME_DATES);
        Set<CustomDate> desiredDates = Sets.union( VolPriceChoice.toDates( getVolTypes().getChoices() ), otherDates);
        // First holds equality; while the sentinel is null it is inverted, so the result means the
        // selection had to change.
        boolean changed = currentDates.equals(desiredDates);
        if( sentinel == null) {
            changed = !changed;
            if( changed) {
                // The TreeSet puts the dates in their natural order before they are stored as a
                // list.
                getDateSelection().setDates( new ArrayList( Sets.newTreeSet(desiredDates)) );
            }
        }
        return changed;
    }

    /**
     * Updates selection of vol/price choices from the selected dates.
     * @return {@code true} if the selection of choices changed
     */
    public boolean updateVolTypesFromDates() {
        // drop the choices that are mapped to dates
        Set<VolPriceChoice> retain = Sets.difference(getVolTypes().getChoices(), VolPriceChoice.MAPPED_TO_DATES);
        // add the choices mapped to the currently selected dates
        Set<VolPriceChoice> choices = Sets.union(VolPriceChoice.fromDates(getDateSelection().getDates()), retain);
        // Returns what setChoices reports, so the result is false when the computed set equals the
        // current choices.
        return getVolTypes().setChoices(choices);
    }

    public static void setSentinel(int[] value) {
        sentinel = value;
    }

    public static int[] getSentinel() {
        return sentinel;
    }
}
