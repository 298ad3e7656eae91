package com.ib.indicators.basic.wtcl;

import com.ib.indicators.Describer;
import com.ib.indicators.IndicatorSettings;
import com.ib.indicators.SharedPlottingIndicator;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;
import com.ib.support.indicator.OutputKey;
import com.ib.support.indicator.RefreshRunnable;
import com.ib.support.indicator.TimeSalesData;
import com.ib.support.indicator.ViewType;
import com.ib.support.indicator.view.IndicatorView;

import ji18n.Language;

import jutils.Log;

/**
 * Represents a weighted close price indicator.
 */
public class WeightedCloseIndicator
        extends SharedPlottingIndicator<IndicatorSettings>
{
    @Override
    public InputDescriptor[] getInputDescriptors()
    {
        // A single contract input.
        return new InputDescriptor[] { InputDescriptor.CONTRACT };
    }

    @Override
    public TimeSalesData[] getOutputDescriptors()
    {
        Log[] dependencies = WeightedCloseUi.getDependencies();
        // One line output, one pixel wide, keyed by the short name and "WeightedClose".
        TimeSalesData[] descriptors = new TimeSalesData[] { new TimeSalesData(new OutputKey(getShortName(), "WeightedClose")).withWidth(1).withType(OutputDescriptor.OutputType.LINE) };
        if (dependencies == null)
            Log.setInstances(new Log[2]);
        return descriptors;
    }

    @Override
    public String getImplementationName()
    {
        // Uses the fully qualified class name, so it follows a rename or move of the calculator.
        return WeightedCloseCalculator.class.getName();
    }

    @Override
    public RefreshRunnable createUi()
    {
        return new WeightedCloseUi();
    }

    @Override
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
    public String getTitle(String settingsId, IndicatorArgs parent) {
        // For settings id "1" the title is the short name followed by " 1".
        return getShortName() + " " + settingsId;
    }

    @Override
    public IndicatorView createChartView(){
        return createView(ViewType.DEFAULT, Double.MAX_VALUE);
    }

    @Override
    public IndicatorSettings createSettings(IndicatorArgs argz)
    {
        // There are no settings to keep, so every instance shares the same empty object.
        return IndicatorSettings.EMPTY;
    }

    @Override
    protected String describe(int scale, String desc, IndicatorArgs parent, Describer describer )
    {
        return describer.describe(scale, this);
    }

}
