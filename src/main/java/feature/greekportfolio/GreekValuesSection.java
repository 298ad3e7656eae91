/*
 * Gathers gamma, delta, theta and vega values from each entry into four lists, which onClear
 * empties. On flush it schedules a PublishRunnable on the Swing event thread. publishSeries sorts
 * one list and sends its extremes to the Greek panel. Plain series go as raw values, and text
 * series go as strings from the shared GreekNumberFormat.
 */
package feature.greekportfolio;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.SwingUtilities;

import belvalio.greekportfolio.GreekContent;

import jutils.GreekNumberFormat;

import trader.common.tag.TagDescription;

// 各希腊字母
public class GreekValuesSection extends GreekSectionBase
{
private final static NumberFormat formatter
		= GreekNumberFormat.getNumberFormat();

private final ArrayList<Double>
		gammas = new ArrayList<Double>();

private final ArrayList<Double>
		vegas = new ArrayList<Double>();

private final ArrayList<Double>
		thetas = new ArrayList<Double>();

private final ArrayList<Double>
		deltas = new ArrayList<Double>();
public GreekValuesSection(PortfolioContext context)
{
	super(context);
}

@Override
public void onClear()
{
	gammas.clear();
	vegas.clear();
	thetas.clear();
	deltas.clear();
}

@Override
public void handleEntry(GreekEntry entry)
{
	// The argument order is gammas, deltas, thetas, vegas, which differs from the field order.
	entry.collectGreeks(gammas, deltas, thetas, vegas);
}

@Override
public void onFlush()
{
	// invokeLater defers publishing so the panel is touched only on the Swing event thread.
	SwingUtilities.invokeLater(new PublishRunnable(this));
}

private GreekPortfolioParts getPortfolio()
{
	return getContext().getContractModel();
}

// publishes the two lowest and two highest values of the sorted series
private void publishSeries(TagDescription tagDescription, ArrayList<Double> list)
{
	// The sort is in place, so the section's own list stays sorted afterwards.
	Collections.sort(list);
	Object[] series = list.toArray();
	String[] flags = GreekPortfolioData.getFlags();
	String source = GreekContent.getSeriesLabel(getPortfolio().getGreekPanel().getPortfolio(), tagDescription);
	Object[] min2 = new Object[2];
	Object[] max2;
	if( flags==null )
	{
		// Example: sorted [1,2,3,4,5] gives min2 [1,2] and max2 [4,5]. With [1,2,3], the middle
		// value lands in both. With two or fewer values, both arrays are the whole series.
		if( series.length > 2 )
		{
			max2 = new Object[2];
			min2[0] = series[0];
			min2[1] = series[1];
			max2[0] = series[series.length - 2];
			max2[1] = series[series.length - 1];
		}
		else
		{
			min2 = series;
			max2 = series;
		}
	}
	else
	{
		max2 = series;
	}

	// A count of 1 marks a text series, and only text series are formatted to strings. count then
	// becomes max2's length to size desc.
	int count = GreekContent.isTextSeries(tagDescription) ? 1 : 0;
	if( flags==null )
	{
		if( count==0 )
		{
			getPortfolio().getGreekPanel().updateQuoteSeries(tagDescription, min2, max2, source, source);
			return;
		}
		count = max2.length;
	}
	String[] desc = new String[count];
	String[] asc = new String[min2.length];
	// desc gets the formatted max2 values and asc the formatted min2 values. i is reset to 0
	// between the two loops.
	int i = 0;
	while( true )
	{
		if( i >= max2.length )
		{
			i = 0;
			break;
		}
		desc[i] = formatter.format(max2[i]);
		i++;
		if( flags!=null )
			break;
	}
	while( true )
	{
		if( i < min2.length )
		{
			asc[i] = formatter.format(min2[i]);
			i++;
			if( flags!=null )
				break;
			continue;
		}
		getPortfolio().getGreekPanel().updateQuoteSeries(tagDescription, asc, desc, source, source);
		break;
	}
	if( flags==null )
		return;
	getPortfolio().getGreekPanel().updateQuoteSeries(tagDescription, min2, max2, source, source);
}

static ArrayList getGammasOf(GreekValuesSection section)
{
	return section.gammas;
}

static void publishSeriesOf(GreekValuesSection section, TagDescription tagDescription, ArrayList list)
{
	section.publishSeries(tagDescription, list);
}

static ArrayList getThetasOf(GreekValuesSection section)
{
	return section.thetas;
}

static ArrayList getDeltasOf(GreekValuesSection section)
{
	return section.deltas;
}

static ArrayList getVegasOf(GreekValuesSection section)
{
	return section.vegas;
}
}
