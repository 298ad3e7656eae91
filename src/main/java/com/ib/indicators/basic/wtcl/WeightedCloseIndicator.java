/*
 * Describes the weighted close study to the charting framework. It takes one contract input and
 * produces one line output, drawn as an overlay on the price panel rather than in a panel of its
 * own. The values come from WeightedCloseCalculator, named through getStudyClassName, and the
 * settings editor is WeightedCloseUi. Settings are always IndicatorSettings.EMPTY, because the
 * study has no parameters.
 */
package com.ib.indicators.basic.wtcl;

import com.ib.indicators.IndicatorSettings;
import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.ValueFormatter;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;
import com.ib.support.indicator.OutputKey;
import com.ib.support.indicator.OutputLine;
import com.ib.support.indicator.RangeType;
import com.ib.support.indicator.SettingsEditor;
import com.ib.support.indicator.StudyExtension;
import com.ib.support.indicator.view.ValueRange;

import ji18n.Language;

import jutils.Log;

/**
 * Represents a weighted close price indicator.
 */
public class WeightedCloseIndicator
        extends SharedPlottingIndicator<IndicatorSettings>
{
    @Override
    public InputDescriptor[] getInputs()
    {
        return new InputDescriptor[] { InputDescriptor.CONTRACT };
    }

    @Override
    public OutputLine[] getOutputs()
    {
        Log[] dependencies = WeightedCloseUi.getDependencies();
        // Only one line of width 1 is declared. Its key pairs the short name with the same fixed
        // "WeightedClose" text that getCode returns.
        OutputLine[] descriptors = new OutputLine[] { new OutputLine(new OutputKey(getShortName(), "WeightedClose")).withWidth(1).withType(OutputDescriptor.OutputType.LINE) };
        if (dependencies == null)
            Log.setInstances(new Log[2]);
        return descriptors;
    }

    @Override
    public String getStudyClassName()
    {
        // The name comes from the class literal, so it follows the calculator if that class is
        // renamed or moved.
        return WeightedCloseCalculator.class.getName();
    }

    public SettingsEditor createUi()
    {
        return new WeightedCloseUi();
    }

    /** The line is drawn over the prices: no extension of its own. */
    @Override
    public StudyExtension createExtension()
    {
        return new StudyExtension();
    }

    @Override
    public String getCode()
    {
        return "WeightedClose";
    }

    @Override
    public boolean hasOwnPanel()
    {
        return false;
    }

    @Override
    public boolean isOverlay()
    {
        return true;
    }

    public boolean isVolumeBased()
    {
        return false;
    }

    @Override
    public String getDisplayName()
    {
        return Language.get("Weighted_Close");
    }

    @Override
    public String getSeriesLabel(String settingsId, com.ib.support.indicator.IndicatorSettings parent) {
        // The label is the short name, a space, and the settings id.
        return getShortName() + " " + settingsId;
    }

    @Override
    public ValueRange getDefaultRange(){
        return createRange(RangeType.DEFAULT, Double.MAX_VALUE);
    }

    @Override
    public IndicatorSettings createParams(com.ib.support.indicator.IndicatorSettings argz)
    {
        return IndicatorSettings.EMPTY;
    }

    @Override
    protected String formatValue(int scale, String desc, com.ib.support.indicator.IndicatorSettings parent, ValueFormatter describer )
    {
        // Only the scale and this indicator are passed on, so the describer alone decides the
        // text.
        return describer.format(scale, this);
    }

}
