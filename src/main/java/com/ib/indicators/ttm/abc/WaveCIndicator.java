/*
 * Declares the Wave C study for the chart and hands the calculation to WaveStudy. With its
 * no-argument constructor, WaveStudy runs two wave calculators with fast period 8 and slow periods
 * 233 and 377. The descriptor sets three lines, each with a recommended color, a contract price
 * input, a separate non-overlay panel, default parameters and the TTM extension.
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

public class WaveCIndicator extends SharedPlottingIndicator<StudyParams> {
    /**
     * The same code appears in the Wave A and Wave B descriptors.
     */
    private final static String CODE = "TTMWAVEABC";
    private final static String DISPLAY_KEY = "TTM_Wave_C";

    public WaveCIndicator() {
    }

    @Override
    public OutputLine[] getOutputs() {
        Log[] sentinels = WaveStudy.getSentinelLogs();

        // Unlike the Wave A and B descriptors, both wave lines here request recommended colors of
        // their own in addition to the Zero line.
        OutputLine[] dd =  new OutputLine[]{
                new OutputLine("Wave 1" ).withIndex(1).withType(OutputDescriptor.OutputType.LINE).withColoring(OutputDescriptor.ColoringType.RECOMMENDED).withColor(ConstantChartColor.WAVE_C_LINE),
                new OutputLine("Wave 2").withIndex(2).withType(OutputDescriptor.OutputType.LINE).withColoring(OutputDescriptor.ColoringType.RECOMMENDED).withColor(ConstantChartColor.WAVE_TWO_LINE),
                new OutputLine("Zero").withIndex(3).withType(OutputDescriptor.OutputType.LINE).withColoring(OutputDescriptor.ColoringType.RECOMMENDED).withColor( ConstantChartColor.ZERO_LINE)
        };

        if(sentinels == null) {
            Log.setSentinels(new Log[4]);
        }

        return dd;
    }

    // display name
    @Override
    public String getDisplayName() {
        return Language.getText(DISPLAY_KEY);
    }

    @Override
    public InputDescriptor[] getInputs() {
        return new InputDescriptor[]{InputDescriptor.CONTRACT};
    }

    @Override
    public ValueRange getDefaultRange() {
        // Passes Double.MAX_VALUE and false to createRange for the default range type.
        return createRange(RangeType.DEFAULT, Double.MAX_VALUE, false);
    }


    @Override
    public String getSeriesLabel(String series, IndicatorSettings settings) {
        // For example, the series "Wave 1" becomes the short name, a space, then "Wave 1".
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
        // The series string appears both inside the label prefix and again after the formatted
        // value.
        return getSeriesLabel(sizeOfValuePriorToFormattingString, chartSettings) + formatter.format(decimals, this) + sizeOfValuePriorToFormattingString;
    }

    @Override
    public StudyParams createParams(IndicatorSettings indicatorSettings) {
        return StudyParams.DEFAULT;
    }

    @Override
    public String getStudyClassName() {
        // WaveStudy is loaded through its default constructor, which fixes the slow periods at 233
        // and 377.
        return WaveStudy.class.getName();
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
