/*
 * Describes the rolling weekly pivot study to the chart framework, with seven bands, S3 to R3,
 * computed by RollingPivotsIndicator. Two static output tables hold the same names, indices and
 * colors and differ only in line type. getOutputs hands out plain lines for intraday charts and
 * day lines otherwise, and the day lines are also the defaults. Line names and descriptions are
 * read from the output labels, while labels, series names and the view title are built on
 * getShortName.
 */
package com.ib.indicators.pivot;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.indicators.IndicatorCategory;
import com.ib.indicators.LabelContext;
import com.ib.support.indicator.ColorScheme;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor.ColoringType;
import com.ib.support.indicator.OutputDescriptor.OutputType;
import com.ib.support.indicator.SettingsEditor;
import com.ib.support.indicator.Settings;
import com.ib.support.indicator.OutputDescription;
import com.ib.support.indicator.view.IndicatorView;
import com.ib.support.indicator.view.PaneSettings;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import cybezo.settings.ConstantChartColor;

import ji18n.Language;

public class TTMRollingWeeklyPivotsIndicator extends AbstractIBIndicator<IndicatorCategory> {

	/**
	 * Order matters: RollingPivotsIndicator writes each band to the output slot of its ordinal,
	 * and the tables below give indices 1 to 7 in the same order.
	 */
	public enum Bands {
		S3, S2, S1, PP, R1, R2, R3;
	}

	private static final String CODE = "ROLLWKPVT";

	/**
	 * The one entry in this set is what getPeriods reports.
	 */
	private static final HashSet<Long> dayPeriods = new HashSet<>(Arrays.asList(new Long[] { Long.valueOf(86400000L) }));

	/**
	 * Used for intraday charts; S bands get the support color, PP the pivot color and R bands the
	 * resistance color.
	 */
	private static final OutputDescription[] lineOutputs = new OutputDescription[] {
			new OutputDescription(Bands.S3.name()).withIndex(1).withType(OutputType.LINE).withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.SUPPORT),
			new OutputDescription(Bands.S2.name()).withIndex(2).withType(OutputType.LINE).withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.SUPPORT),
			new OutputDescription(Bands.S1.name()).withIndex(3).withType(OutputType.LINE).withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.SUPPORT),
			new OutputDescription(Bands.PP.name()).withIndex(4).withType(OutputType.LINE).withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.PIVOT),
			new OutputDescription(Bands.R1.name()).withIndex(5).withType(OutputType.LINE).withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.RESISTANCE),
			new OutputDescription(Bands.R2.name()).withIndex(6).withType(OutputType.LINE).withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.RESISTANCE),
			new OutputDescription(Bands.R3.name()).withIndex(7).withType(OutputType.LINE).withColoring(ColoringType.RECOMMENDED).withColor(ConstantChartColor.RESISTANCE)
	};
	/**
	 * Same entries as lineOutputs except for the DAY_LINE type; keep both tables in step when
	 * bands change.
	 */
	private static final OutputDescription[] dayLineOutputs = new OutputDescription[] {
			new OutputDescription(Bands.S3.name())
					.withIndex(1)
					.withType(OutputType.DAY_LINE)
					.withColoring(ColoringType.RECOMMENDED)
					.withColor(ConstantChartColor.SUPPORT),
			new OutputDescription(Bands.S2.name())
					.withIndex(2)
					.withType(OutputType.DAY_LINE)
					.withColoring(ColoringType.RECOMMENDED)
					.withColor(ConstantChartColor.SUPPORT),
			new OutputDescription(Bands.S1.name())
					.withIndex(3)
					.withType(OutputType.DAY_LINE)
					.withColoring(ColoringType.RECOMMENDED)
					.withColor(ConstantChartColor.SUPPORT),
			new OutputDescription(Bands.PP.name())
					.withIndex(4)
					.withType(OutputType.DAY_LINE)
					.withColoring(ColoringType.RECOMMENDED)
					.withColor(ConstantChartColor.PIVOT),
			new OutputDescription(Bands.R1.name())
					.withIndex(5)
					.withType(OutputType.DAY_LINE)
					.withColoring(ColoringType.RECOMMENDED)
					.withColor(ConstantChartColor.RESISTANCE),
			new OutputDescription(Bands.R2.name())
					.withIndex(6)
					.withType(OutputType.DAY_LINE)
					.withColoring(ColoringType.RECOMMENDED)
					.withColor(ConstantChartColor.RESISTANCE),
			new OutputDescription(Bands.R3.name())
					.withIndex(7)
					.withType(OutputType.DAY_LINE)
					.withColoring(ColoringType.RECOMMENDED)
					.withColor(ConstantChartColor.RESISTANCE)
	};

	@Override
	public boolean isOverlay() {
		return true;
	}

	@Override
	public boolean isPriceBased() {
		return true;
	}

	@Override
	public String getDisplayName() {
		return Language.get("TTM_Rolling_Weekly_Pivots");
	}

	@Override
	public InputDescriptor[] getInputDescriptors() {
		return new InputDescriptor[] { InputDescriptor.CONTRACT };
	}

	@Override
	public String[] getSeriesNames() {
		String[] bandNames = getLineNames();
		final String[] names = new String[bandNames.length];
		for (int i = 0; i < names.length; ++i) {
			// Each entry is the short name, a space and the matching line name, one per band.
			names[i] = getShortName() + " " + bandNames[i];
		}
		return names;
	}

	@Override
	public OutputDescription[] getDefaultOutputs() {
		return dayLineOutputs;
	}

	@Override
	public OutputDescription[] getOutputs(boolean isIntraday) {
		// The flag picks between the two tables; both have seven entries in the same order, so
		// output indexes stay valid either way.
		return isIntraday ? lineOutputs : getDefaultOutputs();
	}

	@Override
	public IndicatorView createView(int viewId) {
		return new IndicatorView(getOutputIndexes(),
				new PaneSettings(getShortName(), ColorScheme.DEFAULT, Double.MAX_VALUE), this);
	}

	public String getDisplayTitle() {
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
	public String[] getLineNames() {
		// Names come from lineOutputs whatever the chart type; the day-line table has the same
		// names in the same order.
		final String[] lineNames = new String[lineOutputs.length];
		for (int i = 0; i < lineOutputs.length; ++i) {
			lineNames[i] = lineOutputs[i].getLabel().getName();
		}
		return lineNames;
	}

	@Override
	public String[] getLineDescriptions() {
		final String[] lineNames = new String[lineOutputs.length];
		for (int i = 0; i < lineOutputs.length; ++i) {
			lineNames[i] = lineOutputs[i].getLabel().getDescription();
		}
		return lineNames;
	}

	@Override
	protected String buildLabel(int periods, String strategyName, Settings settings, LabelContext context) {
		final String label = getLabel(strategyName, settings);
		// Example: short name SN and strategy ST give "SN ST(", then the context's formatting of
		// periods, then ")".
		return label + "(" + context.format(periods, this) + ")";
	}

	protected String prefixWithTitle(String strategyName) {
		return getShortName() + " " + strategyName;
	}

	@Override
	public SettingsEditor createState() {
		// Uses the same settings editor type as PivotPointsIndicator.
		return new PivotSettingsEditor();
	}

	@Override
	public String getClassName() {
		// Names the class that computes the seven values; its output slots follow Bands order.
		return RollingPivotsIndicator.class.getName();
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
	public String getCode() {
		// Returns a fixed code, whereas PivotPointsIndicator returns null.
		return CODE;
	}

	@Override
	public Collection<Long> getPeriods() {
		return dayPeriods;
	}

	@Override
	protected OutputDescription[] getSupplementaryOutputs() {
		// There are no outputs beyond the seven bands.
		return null;
	}

}
