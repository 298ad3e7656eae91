package feature.spreadanalyzer;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.Instrument2;

/**
 * The contracts (ecs) that a spread analyzer chart's current content requested, in the order they
 * arrived. An analysis request carries them along.
 */
public class AnalysisParams
{
	private final Set<Instrument2> ecs = new LinkedHashSet<Instrument2>();

	public synchronized void add(Instrument2 ec)
	{
		ecs.add(ec);
	}

	public synchronized void clear()
	{
		ecs.clear();
	}

	/** @return a copy of the requested contracts */
	public synchronized Set<Instrument2> getEcs()
	{
		return new LinkedHashSet<Instrument2>(ecs);
	}
}
