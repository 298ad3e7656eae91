package ia.optmodview;

import feature.volatilitylab.base.OptionExpiresSetting;

import ia.optmodview.chart.ExportOption;

import java.util.EnumSet;
import java.util.Set;

import jclient.Instrument2;

import mivalia.DontObfuscate;

/**
 * The stored settings that a new IV viewer starts from (kept in the volatility lab's settings):
 * the quote type, the display settings, the strikes, expiries, vol/price choices and export
 * options. Each group is applied to a viewer's content on its own; a group never stored leaves
 * the content's own defaults.
 */
public class OptModViewConfig implements DontObfuscate {
    private Instrument2 m_quoteType;
    private boolean m_relativeStrikes;
    private boolean m_sharedStrikeAxis = true;
    private boolean m_showLegend = true;
    private boolean m_showTooltip = true;
    private ToolTipMode m_toolTipMode = ToolTipMode.COMPACT;
    private boolean m_showCrosshair;
    private boolean m_showDataOnAxis;
    private boolean m_highlightStrikePoints;
    private boolean m_connectForwardPriceWithCurves;
    private boolean m_connectAtmIvWithCurves;
    private StrikeSetting m_strikes;
    private OptionExpiresSetting m_expiries;
    private VolPriceChoiceSelection m_volTypes;
    private Set<ExportOption> m_exportOptions;

    /** The quote type a new viewer selects; the default instrument while none is stored. */
    public Instrument2 getQuoteType() {
        return m_quoteType == null ? Instrument2.DEFAULT : m_quoteType;
    }

    public void applyGeneralSettings(OptModViewContent content) {
        content.setRelativeStrikes(m_relativeStrikes);
        content.setSharedStrikeAxis(m_sharedStrikeAxis);
        content.setShowLegend(m_showLegend);
        content.setShowTooltip(m_showTooltip);
        if (m_toolTipMode != null) {
            content.setToolTipMode(m_toolTipMode);
        }
        content.setShowCrosshair(m_showCrosshair);
        content.setShowDataOnAxis(m_showDataOnAxis);
        content.setHighlightStrikePoints(m_highlightStrikePoints);
        content.setConnectForwardPriceWithCurves(m_connectForwardPriceWithCurves);
        content.setConnectAtmIvWithCurves(m_connectAtmIvWithCurves);
    }

    public void applyStrikeSettings(OptModViewContent content) {
        if (m_strikes != null) {
            content.getStrikes().copyFrom(m_strikes);
        }
    }

    public void applyExpirySettings(OptModViewContent content) {
        if (m_expiries != null) {
            content.getExpiries().copyFrom(m_expiries);
        }
    }

    public void applyVolTypeSettings(OptModViewContent content) {
        if (m_volTypes != null) {
            content.getVolTypes().setFrom(m_volTypes);
        }
    }

    public void applyExportSettings(OptModViewContent content) {
        if (m_exportOptions != null) {
            content.setExportOptions(m_exportOptions.isEmpty() ? EnumSet.noneOf(ExportOption.class) : EnumSet.copyOf(m_exportOptions));
        }
    }
}
