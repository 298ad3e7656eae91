/*
 * Describes the Wave A study to the charting framework. It declares three plotted lines (Wave 1,
 * Wave 2, and a Zero line in the recommended zero-line color), a contract price as the only input,
 * and a separate non-overlay panel. It also supplies default parameters and the TTM extension. The
 * framework loads the computing class by the name that getStudyClassName returns.
 */
package com.ib.indicators.ttm.abc;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.StudyParams;
import com.ib.indicators.ValueFormatter;
import com.ib.indicators.ttm.TtmExtension;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;
import com.ib.support.indicator.OutputLine;
import com.ib.support.indicator.RangeType;
import com.ib.support.indicator.StudyExtension;
import com.ib.support.indicator.view.ValueRange;

import cybezo.settings.ConstantChartColor;

import ji18n.Language;

import jutils.Log;

public class WaveAIndicator extends SharedPlottingIndicator<StudyParams> {
    /**
     * The same code is used by the Wave B and Wave C descriptors, so this value alone does not
     * tell them apart.
     */
    private final static String CODE = "TTMWAVEABC";
    private final static String DISPLAY_KEY = "TTM_Wave_A";

    public WaveAIndicator() {
    }

    @Override
    public OutputLine[] getOutputs() {
        WaveStudy.getSentinelLogs();

        // Wave 1 and Wave 2 take default coloring; only the Zero line asks for a recommended
        // color.
        OutputLine[] lines = new OutputLine[]{
                new OutputLine("Wave 1" ).withIndex(1).withType(OutputDescriptor.OutputType.LINE),
                new OutputLine("Wave 2").withIndex(2).withType(OutputDescriptor.OutputType.LINE),
                new OutputLine("Zero").withIndex(3).withType(OutputDescriptor.OutputType.LINE).withColoring(OutputDescriptor.ColoringType.RECOMMENDED).withColor( ConstantChartColor.ZERO_LINE)
        };

        if (Log.getSentinels() != null) {
            WaveStudy.setSentinelLogs(new Log[3]);
        }

        return lines;
    }

    // display name
    @Override
    public String getDisplayName() {
        // The label comes from the localized text table, so the key must exist there.
        return Language.getText(DISPLAY_KEY);
    }

    @Override
    public InputDescriptor[] getInputs() {
        return new InputDescriptor[]{InputDescriptor.CONTRACT};
    }

    @Override
    public ValueRange getDefaultRange() {
        // Passes Double.MAX_VALUE and false to the inherited createRange for the default range
        // type.
        return createRange(RangeType.DEFAULT, Double.MAX_VALUE, false);
    }


    @Override
    public String getSeriesLabel(String series, IndicatorSettings settings) {
        // For example, the series "Wave 2" becomes the short name, a space, then "Wave 2".
        return getShortName() + " " + series;
    }

    @Override
    public boolean hasOwnPanel() {
        return true;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    protected String formatValue(int decimals, String sizeOfValuePriorToFormattingString, IndicatorSettings chartSettings, ValueFormatter formatter) {
        // The series string is used twice: once to build the label prefix, and again after the
        // formatted value.
        return getSeriesLabel(sizeOfValuePriorToFormattingString, chartSettings) + formatter.format(decimals, this) + sizeOfValuePriorToFormattingString;
    }

    @Override
    public StudyParams createParams(IndicatorSettings indicatorSettings) {
        return StudyParams.DEFAULT;
    }

    @Override
    public String getStudyClassName() {
        // Returned as a fully qualified name, so renaming or moving WaveAStudy changes which class
        // the framework loads.
        return WaveAStudy.class.getName();
    }

    @Override
    public StudyExtension createExtension() {
        return new TtmExtension();
    }

    @Override
    public String getCode() {
        return CODE;
    }
}
