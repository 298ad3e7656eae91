package feature.spreadanalyzer;

import brokerage.RiskNavServices;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.GreeksType;
import feature.performance.PerformanceDetailsType;
import feature.performance.RatioType;

import java.awt.Color;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.GroupKey;
import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * The content of a spread analyzer chart that draws the profile of its contracts at two expiries, a
 * near and a far one, in two sub-plots (top and bottom) that each show one data type. It keeps the
 * reference contract the profile is drawn against, the range factor of the domain and the domain
 * range each group of graphs was last drawn with.
 */
public class SpreadAnalyzerDualExpiryContent extends SpreadAnalyzerContent
{
	/** The two sub-plots of the chart, each with the data type it starts with. */
	public enum SubPlot
	{
		TOP(SpreadAnalyzerContent$DataType.PnL),
		BOTTOM(SpreadAnalyzerContent$DataType.Delta);

		private final SpreadAnalyzerContent$DataType defaultType;

		SubPlot(SpreadAnalyzerContent$DataType defaultType)
		{
			this.defaultType = defaultType;
		}

		public SpreadAnalyzerContent$DataType defaultType()
		{
			return defaultType;
		}
	}

	private final Instrument2 instrument;
	private final Set<Instrument2> ecs = new LinkedHashSet<Instrument2>();
	private final Map<Instrument2, Integer> ratios = new HashMap<Instrument2, Integer>();
	private final Map<Expiry, Color> colors = new HashMap<Expiry, Color>();
	private final Map<GroupKey, Double> domainRanges = new HashMap<GroupKey, Double>();
	private final Map<SubPlot, SpreadAnalyzerContent$DataType> dataTypes = new EnumMap<SubPlot, SpreadAnalyzerContent$DataType>(SubPlot.class);
	private final ChartConfig chartConfig;
	private final PerformanceDetailsType performanceDetailsType;
	private final Object chartKey;
	private RiskNavServices.IaClientId clientId = RiskNavServices.IaClientId.OptStrategy;
	private GreeksType greeksType = GreeksType.PNL;
	private boolean updateImmediate;
	private Expiry expiry;
	private Expiry farExpiry;
	private Double rangeFactor;
	private Instrument2 reference;
	private Color referenceColor;
	private int referenceWidth;
	private boolean referenceVisible;
	private boolean hasRejectedContracts;

	/**
	 * @param chartKey what identifies the chart the content is shown in
	 */
	public SpreadAnalyzerDualExpiryContent(Instrument2 instrument, Set<Instrument2> ecs, Object chartKey,
			PerformanceDetailsType performanceDetailsType)
	{
		this.instrument = instrument;
		this.ecs.addAll(ecs);
		this.chartKey = chartKey;
		this.performanceDetailsType = performanceDetailsType;
		this.chartConfig = new ChartConfig(performanceDetailsType.debugArea());
	}

	@Override
	public boolean acceptsEc(Instrument2 ec)
	{
		return ecs.contains(ec);
	}

	@Override
	public int getEcCount()
	{
		return ecs.size();
	}

	@Override
	public boolean isUpdateImmediate()
	{
		return updateImmediate;
	}

	public void setUpdateImmediate(boolean updateImmediate)
	{
		this.updateImmediate = updateImmediate;
	}

	@Override
	public ChartConfig getChartConfig()
	{
		return chartConfig;
	}

	@Override
	public void requestEcs(DefinitionCallback callback)
	{
		for (Instrument2 ec : ecs)
		{
			callback.onInstrument(ec);
		}
	}

	@Override
	public Instrument2 getInstrument()
	{
		return instrument;
	}

	/** One of each contract unless setRatio says otherwise. */
	@Override
	public int getRatio(Instrument2 ec)
	{
		Integer ratio = ratios.get(ec);
		return ratio == null ? 1 : ratio.intValue();
	}

	public void setRatio(Instrument2 ec, int ratio)
	{
		ratios.put(ec, Integer.valueOf(ratio));
	}

	/** The dual-expiry chart counts its contracts by plain ratio: no ratio type. */
	@Override
	public RatioType getRatioType(Instrument2 ec)
	{
		return null;
	}

	@Override
	public GreeksType getGreeksType()
	{
		return greeksType;
	}

	public void setGreeksType(GreeksType greeksType)
	{
		this.greeksType = greeksType;
	}

	@Override
	public Color getColor(Expiry expiry)
	{
		return expiry == null ? null : colors.get(expiry);
	}

	public void setColor(Expiry expiry, Color color)
	{
		colors.put(expiry, color);
	}

	public Object getChartKey()
	{
		return chartKey;
	}

	public PerformanceDetailsType getPerformanceDetailsType()
	{
		return performanceDetailsType;
	}

	/** @return the analytics client the content's data is requested for */
	public RiskNavServices.IaClientId getClientId()
	{
		return clientId;
	}

	public void setClientId(RiskNavServices.IaClientId clientId)
	{
		this.clientId = clientId;
	}

	/** @return the near expiry, null until one is chosen */
	public Expiry getExpiry()
	{
		return expiry;
	}

	public void setExpiry(Expiry expiry)
	{
		this.expiry = expiry;
	}

	/** @return the far expiry, null while the chart draws only the near one */
	public Expiry getFarExpiry()
	{
		return farExpiry;
	}

	public void setFarExpiry(Expiry farExpiry)
	{
		this.farExpiry = farExpiry;
	}

	/** @return the factor the domain's range is scaled by, null for the range of the data */
	public Double getRangeFactor()
	{
		return rangeFactor;
	}

	public void setRangeFactor(Double rangeFactor)
	{
		this.rangeFactor = rangeFactor;
	}

	/** @return the domain range (price change percentage) the group of the key was drawn with, null before */
	public Double valueFor(GroupKey key)
	{
		return domainRanges.get(key);
	}

	public void setValueFor(GroupKey key, Double domainRange)
	{
		domainRanges.put(key, domainRange);
	}

	public SpreadAnalyzerContent$DataType getDataType(SubPlot subPlot)
	{
		SpreadAnalyzerContent$DataType type = dataTypes.get(subPlot);
		return type == null ? subPlot.defaultType() : type;
	}

	public void setDataType(SubPlot subPlot, SpreadAnalyzerContent$DataType type)
	{
		dataTypes.put(subPlot, type);
	}

	public Instrument2 getReference()
	{
		return reference;
	}

	/** The contract the profile is drawn against, with the color, width and visibility of its line. */
	public void setReference(Instrument2 reference, Color color, int width, boolean visible)
	{
		this.reference = reference;
		this.referenceColor = color;
		this.referenceWidth = width;
		this.referenceVisible = visible;
	}

	public Color getReferenceColor()
	{
		return referenceColor;
	}

	public int getReferenceWidth()
	{
		return referenceWidth;
	}

	public boolean isReferenceVisible()
	{
		return referenceVisible;
	}

	public boolean hasRejectedContracts()
	{
		return hasRejectedContracts;
	}

	public void setHasRejectedContracts(boolean hasRejectedContracts)
	{
		this.hasRejectedContracts = hasRejectedContracts;
	}

	/** Forgets the chosen expiries, the reference and the rejected contracts: the content starts over. */
	public void reset()
	{
		expiry = null;
		farExpiry = null;
		reference = null;
		hasRejectedContracts = false;
		domainRanges.clear();
	}

	/** Hands what the user chose on this content to another: expiries, range factor, types, reference. */
	public void copyStateTo(SpreadAnalyzerDualExpiryContent another)
	{
		another.expiry = expiry;
		another.farExpiry = farExpiry;
		another.rangeFactor = rangeFactor;
		another.greeksType = greeksType;
		another.dataTypes.putAll(dataTypes);
		another.colors.putAll(colors);
		another.setReference(reference, referenceColor, referenceWidth, referenceVisible);
	}

	@Override
	public String toString()
	{
		return "DualExpiry[" + (instrument == null ? null : instrument.shortDescription()) + " ecs=" + ecs.size()
				+ " expiry=" + expiry + " far=" + farExpiry + "]";
	}
}
