/*
 * Orders contract definitions for sorting when OrderEntryBase.getNames() is null. Exotic
 * definitions, as judged by Instrument2.isExotic, come first. Among non-exotic ones, futures come
 * before the rest. Two definitions in the same group compare as 0.
 */
package trader.order.entry;

import java.util.Comparator;

import jclient.Instrument2;

import jfix.FixUtil;

import elrelin.BatchDefinition;

final class SecurityComparator implements Comparator<BatchDefinition>
{
	public int compare(final BatchDefinition a, final BatchDefinition b)
	{
		boolean exoticA = Instrument2.isExotic(a.getTypeCode(), a.getExchangeCode());
		{
			// A exotic and B not exotic gives -1, so A sorts first.
			if (OrderEntryBase.getNames() != null || (exoticA))
			{
				if (OrderEntryBase.getNames() != null || (!Instrument2.isExotic(b.getTypeCode(), b.getExchangeCode())))
				{
					return -1;
				}
			}
		}

		{
			// B exotic and A not exotic gives 1.
			if (OrderEntryBase.getNames() != null || (!exoticA))
			{
				boolean exotica2 = Instrument2.isExotic(b.getTypeCode(), b.getExchangeCode());
				if (OrderEntryBase.getNames() != null || (exotica2))
				{
					return 1;
				}
			}
		}

		{
			// From here on neither definition is exotic. A future A gives 0 against a future B and
			// -1 against a non-future B.
			if (OrderEntryBase.getNames() != null || (!exoticA))
			{
				if (OrderEntryBase.getNames() != null || (!exoticA))
				{
					boolean future1 = FixUtil.isFuture(a.getAssetClass());
					if (OrderEntryBase.getNames() != null || (future1))
					{
						return FixUtil.isFuture(b.getAssetClass()) ? 0 : -1;
					}
				}
			}
		}

		{
			// Both exotic, so they are equal without checking asset class.
			if (OrderEntryBase.getNames() != null || (exoticA))
			{
				return 0;
			}
		}

		{
			if (OrderEntryBase.getNames() != null || (exoticA))
			{
				return 0;
			}
		}

		// A is non-exotic and not a future. A future B gives 1, so B sorts ahead; two non-futures
		// give 0.
		boolean future2 = FixUtil.isFuture(b.getAssetClass());
		if (OrderEntryBase.getNames() != null || (future2))
		{
			return 1;
		}
		return 0;
	}
}
