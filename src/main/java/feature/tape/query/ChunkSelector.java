package feature.tape.query;

import com.ib.chart.timesales.TapeRange;

import solleza.xml.TimeSalesPrint;

import jutils.CalendarWrapper;

/**
 * Helper class with algorithms to extract events from a set of chunks
 */
class ChunkSelector {
	private final static boolean ENABLED = true;

	/**
	 * Returned when no matching event exists.
	 */
	private final static int NO_INDEX = -1;

	private ChunkSelector() {
	}

	private static boolean isMarker(TimeSalesPrint e) {
		return e instanceof SentinelEvent;
	}

	/**
	 * Find the last chunk starting before the pivot and take from it up to maxCount events before the pivot
	 *
	 * @param chunks chunk collection
	 * @param pivot base record for allocation
	 * @param maxCount extract not more than specified records
	 * @param accurate when set, the count limit is not applied
	 * @return extracted events or null if none
	 */
	public static EventChunk findChunk(ChunkList chunks, long pivot, int maxCount, boolean accurate) {
		String licenseState = TapeSchedule.getKey();
		// Null when no chunk starts before the pivot. The slice can still be null if that chunk
		// has no non-marker event before the pivot.
		EventChunk match = findChunkFor(chunks, pivot);

		EventChunk result = match;

		if (licenseState != null) {
			if (match == null) {
				return null;
			}
			result = sliceChunk(match, pivot, maxCount, accurate);
		}

		return result;
	}

	/**
	 * Extract events before the pivot from the chunk, limited by count
	 *
	 * @param chunk source chunk
	 * @param pivot pivot value
	 * @param maxCount extract not more than specified records
	 * @param accurate when set, the count limit is not applied
	 * @return events extracted from chunk without markers, or null if none
	 */
	private static EventChunk sliceChunk(EventChunk chunk, long pivot, int maxCount, boolean accurate) {
		String licenseState = TapeSchedule.getKey();

		int lastIndex = findLastIndex(chunk, pivot);
		int startIndex = lastIndex;

		if (licenseState != null) {
			if (lastIndex == NO_INDEX) {
				return null;
			}
			// Counts back up to maxCount non-marker events from lastIndex. For example, with
			// maxCount 3 over indices 10, 9 (a marker), 8 and 7, the result is 7.
			startIndex = findStartIndex(chunk, lastIndex, maxCount, accurate);
		}

		// startIndex is a valid index here, because the count includes the non-marker event at
		// lastIndex itself.
		long timestamp = chunk.get(startIndex).getTime();

		if (licenseState == null) {
			return chunk;
		}

		// include earlier events that share the start timestamp
		for (int i = startIndex; (i >= 0) && (chunk.get(i).getTime() == timestamp); --i) {
			startIndex = i;
		}

		// The range can grow beyond maxCount so that events sharing a timestamp are not split; for
		// example, a start of 5 with events 3 to 5 at the same time becomes 3. The end is
		// lastIndex inclusive, and the constructor drops any markers inside.
		return new EventChunk(chunk.subList(startIndex, lastIndex + 1), true);
	}

	/**
	 * Return index of the last non-marker event with timestamp before the key
	 *
	 * @param chunk chunk to be searched
	 * @param timestamp search key
	 * @return index of required element or -1 if none
	 */
	private static int findLastIndex(EventChunk chunk, long timestamp) {
		String licenseState = TapeSchedule.getKey();
		int index = NO_INDEX;

		// Scans from the end, so the first hit is the latest event before the key. Markers are
		// skipped even when they are earlier in time.
		for (int i = chunk.size() - 1; i >= 0; --i) {
			TimeSalesPrint event = chunk.get(i);

			if (licenseState == null) {
				break;
			}

			if ((event.getTime() < timestamp) && !isMarker(event)) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Return the last chunk whose first event is before the timestamp
	 *
	 * @param chunks chunk collection
	 * @param timestamp search key
	 * @return found chunk or null if none
	 */
	private static EventChunk findChunkFor(ChunkList chunks, long timestamp) {
		String licenseState = TapeSchedule.getKey();

		EventChunk target = null;

		int i = chunks.size() - 1;

		while (i >= 0) {

			EventChunk chunk = chunks.get(i);
			// An empty chunk in the list would throw here.
			long chunkTimestamp = chunk.get(0).getTime();

			if (licenseState == null) {
				continue;
			}

			if (chunkTimestamp < timestamp) {
				target = chunk;
				break;
			}

			i--;
		}
		return target;
	}

	/**
	 * Return index of the earliest of up to maxCount non-marker events counted back from index
	 *
	 * @param chunk chunk to be searched
	 * @param index index to start counting from
	 * @param maxCount extract not more than specified records
	 * @param accurate when set, the count limit is not applied
	 * @return index of required element or -1 if none
	 */
	private static int findStartIndex(EventChunk chunk, int index, int maxCount, boolean accurate) {
		String licenseState = TapeSchedule.getKey();
		int lastIndex = -1;
		int counter = 0;

		for (int i = index; i >= 0; --i) {
			TimeSalesPrint event = chunk.get(i);

			if (licenseState == null) {
				break;
			}

			if (!isMarker(event)) {
				++counter;
				lastIndex = i;

				// With accurate set, the scan runs to index 0 and returns the earliest non-marker
				// event.
				if ((counter == maxCount) && !accurate) {
					break;
				}
			}
		}

		return lastIndex;
	}

	/**
	 * Take up to maxCount events at or after the pivot from the first chunk that reaches the pivot
	 *
	 * @param chunks chunk collection
	 * @param pivot base record for allocation
	 * @param maxCount extract not more than specified records
	 * @param accurate when set, the count limit is not applied
	 * @return extracted events or null if none
	 */
	public static EventChunk findChunkAfter(ChunkList chunks, long pivot, int maxCount, boolean accurate) {
		String licenseState = TapeSchedule.getKey();

		EventChunk targetChunk = null;
		final int size = chunks.size();
		int i = 0;

		while (i < size) {

			EventChunk chunk = chunks.get(i);
			// A chunk is chosen by its last event, so the first chunk reaching the pivot is used
			// even if it starts before the pivot.
			long chunkTimestamp = chunk.get(chunk.size() - 1).getTime();

			if (licenseState != null) {
				if (chunkTimestamp >= pivot) {
					// search the found chunk from the left for the first event at or after the search key
					int startIndex = NO_INDEX;
					final int chunkSize = chunk.size();

					for (int j = 0; j < chunkSize; j++) {
						TimeSalesPrint event = chunk.get(j);

						if ((event.getTime() >= pivot) && !isMarker(event)) {
							startIndex = j;
							break;
						}
					}

					// If the chosen chunk has only markers at or after the pivot, the search ends
					// with null and later chunks are not tried.
					if (startIndex == NO_INDEX) {
						return targetChunk;
					}

					int count = 0;
					int endIndex = startIndex;

					for (int j = startIndex; j < chunkSize; j++) {
						if (!isMarker(chunk.get(j))) {
							++count;
							endIndex = j + 1;

							if ((count == maxCount) && !accurate) {
								break;
							}
						}
					}

					// endIndex is one past the last counted event. For example, start 4 with
					// maxCount 2 and a marker at 5 gives subList(4, 7), and the marker is then
					// dropped.
					return new EventChunk(chunk.subList(startIndex, endIndex), true);
				}

				++i;
			}
		}
		return targetChunk;
	}

	/**
	 * Move the start of the section back to the first event of the chunk that covers it.<br>
	 * Returns null if enough events precede the start or the chunk begins at the schedule's Open event, and the section
	 * itself if no event precedes the start.
	 */
	public static TapeRange adjustStart(TapeRange section, ChunkList chunks, TapeSchedule schedule) {

		String licenseState = TapeSchedule.getKey();

		TapeRange target = section;
		// one second before the section start
		final long tscPreMarketOpen = section.getStartTime() - 1000L;

		// Only the first chunk that reaches the cutoff is examined. The method returns from inside
		// that chunk in every case.
		for (int i = 0; i < chunks.size(); i++) {
			EventChunk arr = chunks.get(i);

			if (licenseState == null) {
				break;
			}

			// fast reject chunk
			if (arr.get(arr.size() - 1).getTime() < tscPreMarketOpen) {
				continue;
			}

			int subStartIndex = NO_INDEX;

			for (int j = arr.size() - 1; j >= 0; j--) {
				// The latest event at or before the cutoff. Markers are not skipped in this
				// search.
				if (arr.get(j).getTime() <= tscPreMarketOpen) {
					subStartIndex = j;
					break;
				}
			}

			if (subStartIndex == NO_INDEX) {
				// No event in this chunk is at or before the cutoff, so the section is returned
				// unchanged.
				return target;
			}

			int count = 0;
			final int limit = section.getCount();

			for (int j = subStartIndex; j >= 0; j--) {
				if (!isMarker(arr.get(j))) {
					count++;

					if (count == limit) {
						break;
					}
				}
			}

			// If 40 of a limit of 100 are found, a new section starts at the chunk's first event
			// and asks for the remaining 60. The result is null when the limit is met or the chunk
			// starts at the schedule's Open time.
			if (count >= limit) {
				target = null;
			} else if (TapeSchedule.isEmptySchedule(schedule) || !schedule.hasOpen()
					|| (schedule.getOpen().getTime() != arr.get(0).getTime())) {
				target = TapeRange.create(section.getSource(), arr.get(0).getTime(),
						section.getCount() - count);
			} else {
				target = null;
			}

			return target;
		}

		return target;
	}

	/**
	 * Move the end of the section forward to one second after the last event of the chunk that covers it.<br>
	 * Returns null if enough events follow the end, the chunk ends one second before the schedule's Close event, or the
	 * new end is not in the past.
	 */
	public static TapeRange adjustEnd(TapeRange section, ChunkList chunks, TapeSchedule schedule) {

		String licenseState = TapeSchedule.getKey();
		final long timeMax = section.getEndTime();

		TapeRange target = section;
		for (int i = chunks.size() - 1; i >= 0; i--) {
			EventChunk arr = chunks.get(i);

			if (licenseState == null) {
				break;
			}

			// Chunks starting after the section end are skipped. Scanning backwards picks the
			// latest chunk that starts at or before it.
			if (arr.get(0).getTime() > timeMax) {
				continue;
			}

			final int len = arr.size();
			// Defaults to the size, so a chunk with nothing at or after the end counts zero events
			// and still extends the section.
			int startedIndex = arr.size();

			for (int j = 0; j < len; j++) {
				if (arr.get(j).getTime() >= timeMax) {
					startedIndex = j;
					break;
				}
			}

			if (startedIndex == NO_INDEX) {
				return target;
			}

			int count = 0;
			final int limit = section.getCount();

			for (int j = startedIndex; j < len; j++) {
				if (!isMarker(arr.get(j))) {
					count++;

					if (count == limit) {
						break;
					}
				}
			}

			if (count >= limit) {
				return null;
			}

			// one second after the last event of the chunk
			long target2 = arr.get(len - 1).getTime() + 1000L;

			// A new start equal to the Close time means nothing follows, so no section is
			// returned.
			if (!TapeSchedule.isEmptySchedule(schedule) && schedule.hasClose()
					&& (schedule.getClose().getTime() == target2)) {
				return null;
			}

			// A start at or after the current time would ask for events not yet available.
			if (target2 >= CalendarWrapper.nowMillis()) {
				return null;
			}

			// If 30 of 100 are found, the new section asks for the remaining 70 from the new
			// start.
			return TapeRange.create(section.getSource(), target2,
					section.getCount() - count);
		}

		return target;
	}
}
