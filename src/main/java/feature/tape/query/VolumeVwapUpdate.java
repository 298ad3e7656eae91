package feature.tape.query;

import java.util.Iterator;
import java.util.Map;

import jutils.CalendarWrapper;

/**
 * Puts the ticks that a query answered into its trading day's chunks: the chunks that lie within
 * the span the answer covers (previous to current) give way to it, and the day's chunks stay
 * ordered by their first tick.
 */
class VolumeVwapUpdate
{
	private final Request request;
	private final String previous;
	private final String current;
	private final EventChunk chunk;
	private final Map<String, ChunkList> chunksByDay;

	VolumeVwapUpdate(Request request, String previous, String current, EventChunk chunk, Map<String, ChunkList> chunksByDay)
	{
		this.request = request;
		this.previous = previous;
		this.current = current;
		this.chunk = chunk;
		this.chunksByDay = chunksByDay;
	}

	void apply()
	{
		// an empty answer adds nothing: the chunk searches read each chunk's first and last tick
		if (chunk.isEmpty())
			return;

		ChunkList chunks = chunksByDay.get(request.getTradingDay());
		if (chunks == null)
		{
			chunks = new ChunkList();
			chunksByDay.put(request.getTradingDay(), chunks);
		}

		long from = timeOf(previous, chunk.get(0).getTime());
		long to = timeOf(current, chunk.get(chunk.size() - 1).getTime());

		for (Iterator<EventChunk> it = chunks.iterator(); it.hasNext(); )
		{
			EventChunk old = it.next();
			if (old.isEmpty() || (old.get(0).getTime() >= from && old.get(old.size() - 1).getTime() <= to))
				it.remove();
		}

		int index = 0;
		while (index < chunks.size() && chunks.get(index).get(0).getTime() <= chunk.get(0).getTime())
			index++;
		chunks.add(index, chunk);
	}

	/** The time the text names, or the fallback when there is none. */
	private static long timeOf(String text, long fallback)
	{
		CalendarWrapper time = CalendarWrapper.parse(text);
		return time == null ? fallback : time.getTimeInMillis();
	}
}
