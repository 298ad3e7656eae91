package belvalio.chart;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The zoom steps of a chart axis, the latest first: zooming in pushes a range, zooming out polls it.
 */
public class SavedRangeStack {
	private final Deque<SavedRange> m_ranges = new ArrayDeque<SavedRange>();

	public void push(SavedRange range) { m_ranges.push(range); }

	/** The latest range, or null when none is stored. */
	public SavedRange peekFirst() { return m_ranges.peekFirst(); }

	/** Takes the latest range off, or null when none is stored. */
	public SavedRange pollFirst() { return m_ranges.pollFirst(); }

	/** Puts the range in place of the latest one, so no zoom step is added; pushes it when none is stored. */
	public void replaceTop(SavedRange range) {
		m_ranges.pollFirst();
		m_ranges.push(range);
	}

	public boolean isEmpty() { return m_ranges.isEmpty(); }
	public int size() { return m_ranges.size(); }
	public void clear() { m_ranges.clear(); }

	/** Keeps the range as the latest one, in place of the latest stored. */
	public void store(SavedRange range) { replaceTop(range); }
}
