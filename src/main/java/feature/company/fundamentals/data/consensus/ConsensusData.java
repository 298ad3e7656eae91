package feature.company.fundamentals.data.consensus;

/**
 * A consensus report as the consensus table shows it: its header, estimate groups, reported values, summaries and ratings.
 */
public class ConsensusData
{
	private final ConsensusHeader header;
	private final PeriodGroupList periodGroups;
	private final RowList rows;
	private final SummaryList summaries;
	private final RatingSection ratings;

	public ConsensusData(ConsensusHeader header, PeriodGroupList periodGroups, RowList rows, SummaryList summaries, RatingSection ratings)
	{
		this.header = header;
		this.periodGroups = periodGroups;
		this.rows = rows;
		this.summaries = summaries;
		this.ratings = ratings;
	}

	public ConsensusHeader header()
	{
		return header;
	}

	public PeriodGroupList periodGroups()
	{
		return periodGroups;
	}

	public RowList rows()
	{
		return rows;
	}

	public SummaryList summaries()
	{
		return summaries;
	}

	public RatingSection ratings()
	{
		return ratings;
	}
}
