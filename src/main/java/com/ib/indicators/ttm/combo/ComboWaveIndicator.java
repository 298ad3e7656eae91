/*
 * Declares the combo wave study for the chart and hands the calculation to ComboWaveStudy. That
 * class runs an 8/89 wave and an 8/377 wave on the same price input. The descriptor sets three
 * lines with recommended colors (Wave 1, Wave 2 and Zero), a contract price as the only input, a
 * separate non-overlay panel, default parameters and the TTM extension.
 */
package com.ib.indicators.ttm.combo;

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

public class ComboWaveIndicator extends SharedPlottingIndicator<StudyParams> {
    /**
     * Unlike the shared code of the Wave A, B and C descriptors, this code is used only by the
     * combo indicator.
     */
    private static final String CODE = "TTMCOMBO";
    private static final String DISPLAY_KEY = "TTM_Combo_Wave";

    public ComboWaveIndicator() {
    }

    @Override
    public OutputLine[] getOutputs() {
        int[] sentinelInts = ComboWaveStudy.getSentinelInts();

        // Both wave lines and the Zero line each request a recommended color.
        OutputLine[] dataOut = new OutputLine[]{
                new OutputLine("Wave 1" ).withIndex(1).withType(OutputDescriptor.OutputType.LINE).withColoring(OutputDescriptor.ColoringType.RECOMMENDED).withColor(ConstantChartColor.COMBO_WAVE_LINE),
                new OutputLine("Wave 2").withIndex(2).withType(OutputDescriptor.OutputType.LINE).withColoring(OutputDescriptor.ColoringType.RECOMMENDED).withColor(ConstantChartColor.WAVE_TWO_LINE),
                new OutputLine("Zero").withIndex(3).withType(OutputDescriptor.OutputType.LINE).withColoring(OutputDescriptor.ColoringType.RECOMMENDED).withColor( ConstantChartColor.ZERO_LINE)
        };

        if (sentinelInts == null) {
            Log.setSentinels(new Log[1]);
        }


        return dataOut;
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
        // Uses the two-argument createRange, not the three-argument form that the Wave A, B and C
        // descriptors call.
        return createRange(RangeType.DEFAULT, Double.MAX_VALUE);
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
        // Produces the label built from the series string, then the formatted value, then the
        // series string again.
        return getSeriesLabel(sizeOfValuePriorToFormattingString, chartSettings) + formatter.format(decimals, this) + sizeOfValuePriorToFormattingString;
    }

    @Override
    public StudyParams createParams(IndicatorSettings indicatorSettings) {
        return StudyParams.DEFAULT;
    }

    @Override
    public String getStudyClassName() {
        // The framework loads ComboWaveStudy by this fully qualified name.
        return ComboWaveStudy.class.getName();
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public StudyExtension createExtension() {
        return new TtmExtension();
    }
}
