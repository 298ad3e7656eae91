/*
 * Narrows the superclass's contract-field tags for ticker entry. With Gate.check() non-null, when
 * the owner is in ticker entry and tickerOnly is set, only CONTRACT_EDITOR_TICKER and TICKER are
 * kept; otherwise LISTING_EXCHANGE and DIRECTED_EXCHANGE are removed and the rest kept in order.
 */
package feature.crossentry;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractFieldTag;

import jfix.SecurityInfo;

class CrossEntryTickerTagFilter extends
		veldaren.contract.ContractFieldTagProvider
{
	/**
	 * Fixed at construction; nothing here reassigns it.
	 */
	private boolean tickerOnly;

	final TickerEntrySource	owner;

	public CrossEntryTickerTagFilter( final TickerEntrySource owner, final boolean tickerOnly )
	{
		super();
		this.owner = owner;
		this.tickerOnly = tickerOnly;
	}

	@Override
	public List<ContractFieldTag> getFields( final SecurityInfo securityType )
	{
		String[] checks = Gate.check();
		List<ContractFieldTag> allTags = super.getFields( securityType );
		List<ContractFieldTag> result = new ArrayList<ContractFieldTag>( allTags.size() );

		// tickerOnly alone changes nothing: it narrows the output only while owner.isTickerEntry()
		// is true.
		boolean tickerMode = owner.isTickerEntry();
		if( checks != null )
			if( tickerMode )
				tickerMode = tickerOnly;

		if( tickerMode )
		{
			for( ContractFieldTag tag : allTags )
			{
				if( checks == null )
					return result;

				if( tag == ContractFieldTag.CONTRACT_EDITOR_TICKER )
					result.add( tag );
				else if( tag == ContractFieldTag.TICKER )
					result.add( tag );
			}

			if( checks != null )
				return result;
		}

		for( ContractFieldTag tag : allTags )
		{
			if( checks != null )
			{
				if( tag != ContractFieldTag.LISTING_EXCHANGE && tag != ContractFieldTag.DIRECTED_EXCHANGE )
					result.add( tag );
			}
			else if( tag != ContractFieldTag.LISTING_EXCHANGE )
				result.add( tag );

			if( checks == null )
				break;
		}
		return result;
	}

}
