/*
 * Describes the ZigZag indicator to the charting layer. It is drawn on the price pane, takes a
 * single contract input and produces one ZigZag line. createPosition builds the settings from the
 * chart context each time it is called. The algorithm is named by class, and appendSettings
 * assembles the settings text from three values and an optional high/low flag.
 */
package com.ib.indicators.zigzag;

import com.ib.indicators.NameBuilder;
import com.ib.support.indicator.Context;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.LineName;
import com.ib.support.indicator.SettingsEditor;
import com.ib.support.indicator.OutputDescription;
import com.ib.support.indicator.ViewType;
import com.ib.support.indicator.view.IndicatorView;

import ji18n.Language;

public class ZigZagIndicator extends NameBuilder<ZigZagSettings>
{

	private static final String ZIGZAG = "ZigZag";

	@Override
	public String getName()
	{
		return Language.a( ZIGZAG);
	}

	@Override
	public boolean hasSeparatePane()
	{
		// False keeps the line over the price bars instead of in a pane of its own.
		return false;
	}

	@Override
	public InputDescriptor[] getInputDescriptors()
	{
		return new InputDescriptor[] { InputDescriptor.CONTRACT};
	}

	@Override
	public String getAlgoClassName()
	{
		return ZigZagAlgo.class.getName();
	}

	@Override
	public SettingsEditor createSettings()
	{
		return new ZigZagSettingsEditor();
	}

	@Override
	public ZigZagSettings createPosition( Context context)
	{
		return new ZigZagSettings( context);
	}

	@Override
	protected StringBuilder appendSettings( StringBuilder builder, Context context)
	{
		final boolean addParameter = ZigZagSettings.isHighLowEnabled();
		final ZigZagSettings settings = createPosition( context);
		// Produces text such as "(a, b, c, HL)". Fresh settings are built from the context on
		// each call.
		StringBuilder result = builder.append( "(").append( settings.getFirst()).append( ", ").append( settings.getSecond()).append( ", ").append( settings.getThird());
		result = result.append( ", ");
		// With the static switch on, HL or - reflects this settings object's high/low choice; with
		// it off, nothing is added here.
		result = result.append( addParameter ? (settings.isHighLow() ? "HL" : "-") : "");
		result = result.append( ")");
		return result;
	}

	@Override
	protected IndicatorView createDefaultView()
	{
		return createView( ViewType.DEFAULT, Double.MAX_VALUE);
	}

	@Override
	protected OutputDescription[] getLines()
	{
		// Both parts of the line name are ZigZag.
		return new OutputDescription[] { new OutputDescription( new LineName( "ZigZag", "ZigZag"))};
	}

}
