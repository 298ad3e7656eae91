package feature.company.fundamentals.data.consensus;

/**
 * What a consensus report tells of itself: its tags and notes.
 */
public class ConsensusInfo
{
	private final TagList tags;
	private final NoteList notes;

	public ConsensusInfo(TagList tags, NoteList notes)
	{
		this.tags = tags;
		this.notes = notes;
	}

	public TagList tags()
	{
		return tags;
	}

	public NoteList notes()
	{
		return notes;
	}
}
