/*
 * Size display type that shows derivatives through a MarketPriceCalculator, available either when
 * the base filter passes or, failing that, for unsupported but market-enabled instruments.
 */
package belvalio;

import feature.market.MarketDataProvider;
import feature.market.MarketPriceCalculator;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 *  定义面值显示类型
 */
public class SizeDisplayType$FaceValueLongType extends SizeDisplayType
{
	SizeDisplayType$FaceValueLongType() 
	{
		super("FaceValueLong");
	}

	@Override
	public MarketDataProvider createDisplay(Instrument2 instrument, KeepAlivePreference keepAlivePreference)
	{
		return createDisplay(instrument, keepAlivePreference, TopView.REGULAR);
	}

	@Override
	public MarketDataProvider createDisplay(Instrument2 rhs1,
			                                KeepAlivePreference rhs2, 
			                                TopView rhs3)
	{
		// The trailing false is the only difference from the FaceValueShort type, which passes
		// true.
		return new MarketPriceCalculator(rhs1, rhs3, rhs2, false);
	}

	public Object readResolve()
	{
		// Swaps a deserialized copy for the shared constant so == checks like isFaceValue still
		// match.
		return FACE_VALUE_LONG;
	}

	@Override
	public boolean isAvailable(final Instrument2 rhs1)
	{
		boolean b;
		if(super.isAvailable(rhs1))
		{
			b = rhs1.getSecurityType().isDerivative();
		} 
		else 
		{
			b = !Instrument2.isSupported(rhs1)
					&& rhs1.getMarketInfo().isEnabled()
					&& rhs1.getSecurityType().isDerivative();
		} 
		return b;
	}
}
