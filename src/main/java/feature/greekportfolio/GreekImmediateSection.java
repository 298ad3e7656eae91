/*
 * Adds every incoming entry to the context at once and keeps the non-last entries for publishing
 * on flush. The last entry sets the contract model's partial-fill indicator.
 */
package feature.greekportfolio;

import java.util.ArrayList;
import java.util.Iterator;

public class GreekImmediateSection extends GreekSectionBase
{
private final ArrayList<GreekEntry>
		entries = new ArrayList<GreekEntry>();
public GreekImmediateSection(PortfolioContext context)
{
	super(context);
}

@Override
public void onClear()
{
	entries.clear();
}

@Override
public void handleEntry(GreekEntry entry)
{
	getContext().addEntry(entry);
	String[] flags = GreekPortfolioData.getFlags();
	boolean stored = entry.isLast();
	int diff;
	if( flags==null )
	{
		if( stored )
		{
			// flags entries below 95% of the position quantity
			double diff1 = Math.abs(entry.getQuantity());
			diff1 -= Math.abs(getContext().getPosition().getQuantity() * 0.95);
			diff = diff1<0 ? -1 : Double.compare(diff1, 0);
			// Example: with a position of 100 and an entry of 90, the difference is -5, so diff
			// goes to -1 and then to 1, and the fill is marked partial. An entry of 96 gives 1 and
			// then 0.
			diff = flags==null ? diff < 0 ? 1 : 0 : diff;
			getContext().getContractModel().getFillIndicator().setPartial(diff != 0);
			return;
		}
		entries.add(entry);
	}
}

@Override
public void onFlush()
{
	String[] flags = GreekPortfolioData.getFlags();
	Iterator<GreekEntry> iterator = entries.iterator();
	while( iterator.hasNext() )
	{
		iterator.next().publish();
		if( flags!=null )
			break;
	}
}
}
