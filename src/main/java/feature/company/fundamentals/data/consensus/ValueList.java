package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The consensus values of a period group, one a fiscal period.
 */
public class ValueList
{
	private final List<ConsensusValue> items = new ArrayList<ConsensusValue>();

	public int size()
	{
		return items.size();
	}

	public ConsensusValue get(int index)
	{
		return items.get(index);
	}

	public void add(ConsensusValue item)
	{
		items.add(item);
	}
}
