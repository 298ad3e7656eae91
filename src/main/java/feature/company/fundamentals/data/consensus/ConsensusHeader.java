package feature.company.fundamentals.data.consensus;

/**
 * The header of a consensus report.
 */
public class ConsensusHeader
{
	private final ConsensusInfo info;

	public ConsensusHeader(ConsensusInfo info)
	{
		this.info = info;
	}

	public ConsensusInfo info()
	{
		return info;
	}
}
