package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of a consensus report.
 */
public class NoteList
{
	private final List<Note> items = new ArrayList<Note>();

	public int size()
	{
		return items.size();
	}

	public Note get(int index)
	{
		return items.get(index);
	}

	public void add(Note item)
	{
		items.add(item);
	}
}
