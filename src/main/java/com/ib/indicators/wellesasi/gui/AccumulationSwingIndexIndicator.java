/*
 * Describes the accumulation swing index as the built-in ASI indicator. It reuses the swing-index
 * settings editor, exposes one short name and names AccumulationSwingIndexAlgo as its algorithm
 * class.
 */
package com.ib.indicators.wellesasi.gui;

import com.ib.indicators.wellesasi.SwingIndexSettingsEditor;
import com.ib.indicators.wellesasi.SwingIndexIndicator;
import com.ib.indicators.wellesasi.algo.AccumulationSwingIndexAlgo;
import com.ib.support.ib.BuiltInIndicators;
import com.ib.support.ib.IndicatorProvider;
import com.ib.support.indicator.SettingsEditor;

import ji18n.Language;

public class AccumulationSwingIndexIndicator extends SwingIndexIndicator implements IndicatorProvider
{

	private static final String SHORT_NAME = "ASI";

	@Override
	public String getName()
	{
		return Language.a( SHORT_NAME);
	}

	@Override
	public SettingsEditor createSettings()
	{
		return new SwingIndexSettingsEditor();
	}

	@Override
	public String[] getShortNames()
	{
		// Only the inherited short name is listed, as a one-element array.
		return new String[] { getShortName()};
	}

	@Override
	public String getAlgoClassName()
	{
		// The algorithm is given by its fully qualified class name, not as an instance.
		return AccumulationSwingIndexAlgo.class.getName();
	}

	@Override
	public BuiltInIndicators getBuiltInIndicator()
	{
		return BuiltInIndicators.ASI;
	}

}
