/*
 * Describes the pivot points study to the chart framework: its five bands, its DAY_LINE outputs,
 * its labels and names, and its single contract input. getClassName points at
 * DailyPivotsIndicator, which does the calculation. Most labels are built from getShortName, which
 * asks the running client's chart settings on each call. The output descriptions are created on
 * first use and then shared.
 */
package com.ib.indicators.pivot;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.indicators.IndicatorCategory;
import com.ib.support.ib.BuiltInIndicators;
import com.ib.support.ib.BuiltInProvider;
import com.ib.support.indicator.ColorScheme;
import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.OutputDescriptor.OutputType;
import com.ib.support.indicator.SettingsEditor;
import com.ib.support.indicator.Settings;
import com.ib.support.indicator.OutputDescription;
import com.ib.support.indicator.view.IndicatorView;
import com.ib.support.indicator.view.PaneSettings;

import java.util.Collection;

import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;

public class PivotPointsIndicator implements IndicatorDefinition<IndicatorCategory>, BuiltInProvider {
	private static final String DEFAULT_NAME = "Pivot_points";

	/**
	 * Declared in the same order as the output slots 0 to 4 that DailyPivotsIndicator fills, so
	 * label i describes output i.
	 */
	public enum Bands {
		R2, R1, PP, S1, S2
	}

	@Override
	public String getDisplayName() {
		return Language.get(DEFAULT_NAME);
	}

	@Override
	public String getShortName() {
		return ClientApp.instance().getChartSettings().getIndicatorNames().shortNameOf(this);
	}

	@Override
	public String getCode() {
		return null;
	}

	@Override
	public boolean isOverlay() {
		return false;
	}

	@Override
	public boolean isPriceBased() {
		return true;
	}

	@Override
	public OutputDescription[] getOutputs(boolean isIntraday) {
		return getDefaultOutputs();
	}

	@Override
	public InputDescriptor[] getInputDescriptors() {
		return new InputDescriptor[] { InputDescriptor.CONTRACT };
	}

	@Override
	public String[] getSeriesNames() {
		String[] bandNames = getLineNames();
		String[] names = new String[bandNames.length];
		for (int i = 0; i < names.length; ++i) {
			// getLineNames already starts with the short name, so with short name SN the first
			// entry reads "SN SN (R2)".
			names[i] = getShortName() + " " + bandNames[i];
		}
		return names;
	}

	@Override
	public IndicatorView createView(int viewId) {
		// View indexes are derived from the default outputs, one per band, and the pane is titled
		// with the short name.
		return new IndicatorView(getInputIndexes(),
				new PaneSettings(getShortName(), ColorScheme.DEFAULT, Double.MAX_VALUE), this);
	}

	protected final int[] getInputIndexes() {
		return ArrayUtils.indexRangeOf(getDefaultOutputs());
	}

	public String getTitle() {
		return getShortName();
	}

	@Override
	public String getLabel(String strategyName, Settings settings) {
		return prefixWithTitle(strategyName);
	}

	@Override
	public boolean isMultiLine() {
		return true;
	}

	@Override
	public String[] getLabels(String strategyName, Settings settings) {
		// Example: short name SN and strategy ST give labels running from "SN ST (R2)" through "SN
		// ST (S2)".
		return formatBandLabels(getLabel(strategyName, settings));
	}

	private String[] formatBandLabels(String prefix) {
		String[] labels = new String[Bands.values().length];
		for (int i = 0; i < Bands.values().length; ++i) {
			labels[i] = formatBandLabel(prefix, Bands.values()[i]);
		}
		return labels;
	}

	@Override
	public String[] getSeriesLabels(String strategyName, Settings settings) {
		return getLabels(strategyName, settings);
	}

	private String formatBandLabel(String strategyName, Bands band) {
		// Puts the band name in parentheses after the prefix, so prefix "SN" and PP give "SN
		// (PP)".
		return strategyName + " (" + band.name() + ")";
	}

	@Override
	public String[] getLineNames() {
		String title = getShortName();
		return formatBandLabels(title);
	}

	@Override
	public String[] getLineDescriptions() {
		return getLineNames();
	}

	protected String prefixWithTitle(String strategyName) {
		return getShortName() + " " + strategyName;
	}

	@Override
	public SettingsEditor createState() {
		// Uses the same settings editor type as TTMRollingWeeklyPivotsIndicator.
		return new PivotSettingsEditor();
	}

	@Override
	public String getFullName() {
		return "Pivot Points";
	}

	@Override
	public String getClassName() {
		// Names the class that computes the five values described here.
		return DailyPivotsIndicator.class.getName();
	}

	@Override
	public String getInputName(int i) {
		// Only index 0 exists, since getInputDescriptors returns one descriptor.
		return AbstractIBIndicator.inputNameOf(getInputDescriptors()[i]);
	}

	@Override
	public String getInputDescription(int i) {
		return AbstractIBIndicator.inputDescriptionOf(getInputDescriptors()[i]);
	}

	@Override
	public IndicatorCategory getType(Settings settings) {
		return IndicatorCategory.OVERLAY;
	}

	@Override
	public boolean isTimeBased() {
		return true;
	}

	@Override
	public boolean isIntraday() {
		return false;
	}

	@Override
	public int getMaxSize() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isDailyOnly() {
		return false;
	}

	@Override
	public BuiltInIndicators getBuiltInType() {
		return BuiltInIndicators.PIVOT;
	}

	@Override
	public boolean isRecalculated() {
		return false;
	}

	/**
	 * Built on the first call to getDefaultOutputs and reused on every later call.
	 */
	private OutputDescription[] m_outputs;

	@Override
	public OutputDescription[] getDefaultOutputs() {
		if (m_outputs == null) {
			// Output indices run 1 to 5 in Bands order, each drawn as a DAY_LINE.
			m_outputs = new OutputDescription[] {
					new OutputDescription(Bands.R2.name())
							.withIndex(1).withType(OutputType.DAY_LINE),
					new OutputDescription(Bands.R1.name())
							.withIndex(2).withType(OutputType.DAY_LINE),
					new OutputDescription(Bands.PP.name())
							.withIndex(3).withType(OutputType.DAY_LINE),
					new OutputDescription(Bands.S1.name())
							.withIndex(4).withType(OutputType.DAY_LINE),
					new OutputDescription(Bands.S2.name())
							.withIndex(5).withType(OutputType.DAY_LINE)
			};
		}
		return m_outputs;
	}

	@Override
	public Collection<Long> getPeriods() {
		// No fixed periods are listed for this study.
		return null;
	}

	@Override
	public boolean usesDailyData() {
		return true;
	}

	@Override
	public InputPrice getInputPrice() {
		return InputPrice.SOURCE_CLOSE;
	}
}
