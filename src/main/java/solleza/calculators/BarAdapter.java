package solleza.calculators;

import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.InputSeries;
import com.ib.support.indicator.Series;

import solleza.data.NewsSection;

import java.util.logging.Level;

/**
 * The bars of a chart's section as the input of an indicator: the input price picks the value an
 * indicator reads of each bar.
 */
public class BarAdapter implements InputSeries
{
	private final NewsSection section;
	private final Series series;
	private final InputPrice price;

	/**
	 * @param series the chart series the bars are plotted in, null for a chart that draws nothing
	 */
	public BarAdapter(NewsSection section, Series series, InputPrice price)
	{
		this.section = section;
		this.series = series;
		this.price = price;
	}

	@Override
	public int size()
	{
		return section.size();
	}

	@Override
	public long getTime(int i)
	{
		return section.getTime(i);
	}

	@Override
	public double getValue(int i)
	{
		switch (price) {
			case High:
				return getHigh(i);
			case Low:
				return getLow(i);
			case Volume:
				return getVolume(i);
			case Wap:
				return getWap(i);
			case HL2:
				double high = getHigh(i);
				double low = getLow(i);
				return high == Double.MAX_VALUE || low == Double.MAX_VALUE ? Double.MAX_VALUE : (high + low) / 2;
			default:
				return getClose(i);
		}
	}

	@Override
	public double getRawValue(int i)
	{
		return getClose(i);
	}

	@Override
	public double getHigh(int i)
	{
		return section.getValue(i, NewsSection.HIGH);
	}

	@Override
	public double getLow(int i)
	{
		return section.getValue(i, NewsSection.LOW);
	}

	@Override
	public double getOpen(int i)
	{
		return section.getValue(i, NewsSection.OPEN);
	}

	@Override
	public double getClose(int i)
	{
		return section.getValue(i, NewsSection.CLOSE);
	}

	@Override
	public double getWap(int i)
	{
		return section.getValue(i, NewsSection.WAP);
	}

	@Override
	public double getVolume(int i)
	{
		return section.getValue(i, NewsSection.VOLUME);
	}

	@Override
	public boolean isValid(int i)
	{
		return i >= 0 && i < size() && getValue(i) != Double.MAX_VALUE;
	}

	/** The size of the first bar, in seconds; 0 while there is none. */
	@Override
	public long getBarSize()
	{
		return size() == 0 ? 0 : section.getDuration(0) / 1000;
	}

	@Override
	public IndicatorInfo getInfo()
	{
		return IndicatorInfo.getDefault();
	}

	@Override
	public Series getSeries()
	{
		return series;
	}

	@Override
	public void appendTo(StringBuilder stringBuilder, Level level)
	{
		stringBuilder.append("BarAdapter[").append(price).append(", ").append(size()).append(" bars]");
	}
}
