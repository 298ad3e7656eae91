/*
 * Caches time-and-sales data per trading day for one column. It holds chunks of events merged in
 * by storeVwap and a daily VWAP value. When the column is MODE, it also holds a sorted list of
 * cumulative volume/VWAP points fed by addVolume. getVolumeVwap answers a time from an exact
 * cached point, from a zero point at the day's open, or by replaying a stored chunk's ticks
 * forwards from the last earlier point or backwards from the first later one. Unless historical
 * shares are enabled, tick sizes are multiplied by the lot size, so setLotSize must run before
 * volume queries; every public method that touches the maps is synchronized on the instance.
 */
package feature.tape.query;

import com.ib.chart.timesales.TapeRange;

import solleza.settings.TimeSalesColumn;
import solleza.settings.TimeSalesColumns;
import solleza.xml.EventData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.SortedTreeList;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.MessageWriter;
import twslaunch.jutils.WarningLog;

public class VolumeVwapCache
{
	/**
	 * Orders the points inside each day's SortedTreeList in volumeCache.
	 */
	private final static Comparator<VwapPoint> entryComparator = new EntryComparator();
	
	/**
	 * Column this cache serves; only MODE enables the volume/VWAP point cache used by addVolume
	 * and dump.
	 */
	private final TimeSalesColumn subquery;

	/*
	 * Key = TradingDay, value = list of chunks
	 */
	private final Map<String, ChunkList> chunksByDay = new HashMap<String, ChunkList>();

	/**
	 * Keyed by trading day, not by request, so every request for the same day shares one value.
	 */
	private final Map<String, Double> vwapByRequest = new HashMap<String, Double>();
	
	/**
	 * Stays null until the first addVolume call, so readers check for null before use; keyed by
	 * trading day.
	 */
	private Map<String, SortedTreeList<VwapPoint>> volumeCache;

	/**
	 * When true, tick sizes are used as shares directly, and the lot size is neither required nor
	 * expected to be read.
	 */
	private final boolean historicalSharesEnabled;
	
	/**
	 * Integer.MAX_VALUE marks the lot size as not yet set; getVolumeVwap refuses to answer while
	 * it is unset and lot scaling applies.
	 */
	private int lotSize = Integer.MAX_VALUE;
	
	public VolumeVwapCache(TimeSalesColumn column)
	{
		this(column, false);
	}

	public VolumeVwapCache(TimeSalesColumn column, boolean historicalSharesEnabled)
	{
		subquery = column;
		this.historicalSharesEnabled = historicalSharesEnabled;
	}
	
	public synchronized void dump(MessageWriter mw)
	{
		StringBuilder builder = new StringBuilder();
		builder.append("CacheTicks ");
		String lotSizeStr = "";
		builder.append(subquery);
		// The lot size is only reported for MODE, the only column that converts tick sizes with
		// it.
		if (usesMode())
			lotSizeStr = " lotSize:" + lotSize;
		mw.write(builder.toString() + lotSizeStr);
		
		if(usesMode())
			CollectionHelper.dump(volumeCache, "VolumeVwap", mw);
		
		List<String> keys = new ArrayList<String>(chunksByDay.keySet());
		Collections.sort(keys);
		for(String key : keys)
		{
			List<EventChunk> entries = chunksByDay.get(key);
			mw.write("TradingDay:" + key + " Chunks:" + entries.size());
			for(int i = 0; i < entries.size(); i++)
			{
				EventChunk chunk = entries.get(i);
				// Reads the first and last ticks, so every stored chunk is assumed to be
				// non-empty.
				String str = "Chunk:" + i + " size:" + chunk.size() + " start:" + new CalendarWrapper(chunk.get(0).getTime()).format()
					+ " end:" + new CalendarWrapper(chunk.get(chunk.size()-1).getTime()).format();
				str += "\n" + entries.get(i);
				mw.write(str);
			}
		}
	}
	
	private boolean usesMode()
	{
		return subquery == TimeSalesColumns.MODE;
	}
	
	public synchronized void setLotSize(int size)
	{
		// Only a change from an already set value is reported; setting the first value or
		// repeating the same one is silent.
		if (lotSize != Integer.MAX_VALUE && lotSize != size)
		{
			WarningLog.log("Lot size override:" + lotSize + " with " + size);
		}
		
		lotSize = size;
	}
	
	public int getLotSize()
	{
		if (historicalSharesEnabled)
			Log.error("Should not access lot size when Historical Shares feature is enabled!");
		
		return lotSize;
	}
	
	public synchronized void addVolume(Request request, long ms, long currentVolume, double vwapPrice)
	{
		if (!usesMode())
		{
			// A mismatch is logged but the point is still stored.
			Log.error("Subquery mismatch - received volume for:" + subquery);
		}
		
		if(volumeCache == null)
			volumeCache = new HashMap<String, SortedTreeList<VwapPoint>>();
		
		SortedTreeList<VwapPoint> cache = volumeCache.get(request.getTradingDay());
		if(cache == null)
		{
			cache = new SortedTreeList<VwapPoint>(entryComparator);
			volumeCache.put(request.getTradingDay(), cache);
		}
		
		VwapPoint entry = new VwapPoint();
		entry.setTime(ms);
		// Only an exact time match counts; the found point is updated in place, which keeps the
		// sort order valid because its time does not change.
		int idx = indexAtOrAfter(cache, ms);
		if(idx >= 0)
		{
			entry = cache.get(idx);
			entry.setVolume(currentVolume);
			entry.setVwap(vwapPrice);
			return;
		}
		
		entry.setVolume(currentVolume);
		entry.setVwap(vwapPrice);
		cache.add(entry);
	}
	
	public synchronized VwapPoint getVolumeVwap(Request query, long ms)
	{
		// This guard also protects computeVwapBefore/After, which multiply tick sizes by lotSize
		// and would otherwise scale by Integer.MAX_VALUE.
		if(!historicalSharesEnabled && lotSize == Integer.MAX_VALUE)
		{
			WarningLog.log("Lot size not defined when query volumeVwap for:" + query);
			return null;
		}

		SortedTreeList<VwapPoint> cache = (volumeCache == null) ? null : volumeCache.get(query.getTradingDay());
		
		/*
		 * handle scan at beginning of day - volume 0 and vwap 0
		 */
		VwapPoint below = null;
		if (volumeCache != null)
		{
			try
			{
				// The trading day string is parsed as the day's open; a query exactly at that
				// instant gets volume 0 and VWAP 0 without needing cached data. Parse failures are
				// logged and the normal lookup follows.
				Calendar openTime = CalendarWrapper.toCalendar(query.getTradingDay());
				if(ms == openTime.getTimeInMillis())
				{
					below = new VwapPoint();
					below.setVolume(0);
					below.setVwap(0.0);
					below.setTime(ms);
				}
			}catch(Exception e)
			{Log.exception(e);}
		}
		
		if(below == null && cache != null)
		{
			VwapPoint dummy = new VwapPoint();
			dummy.setTime(ms);
			int idx = indexAtOrAfter(cache, ms);
			if(idx >= 0)
			{
				below = cache.get(idx);
			}
			
			/*
			 * not cached, derive from a neighbouring point
			 */
			if(below == null)
			{
				// First tries the last cached point before ms. If the day's first cached point
				// already lies after ms, this call may also pick that point.
				below = findVwapPoint(cache, query.getTradingDay(), ms, false);	
			}
			
			/*
			 * derive from the first point after ms
			 */
			if(below == null)
			{
				below = findVwapPoint(cache, query.getTradingDay(), ms, true);
			}
		}
		
		if(below == null)
		{
			return null;
		}
		
		// Callers receive the result of copy() rather than the object held in the cache.
		return below.copy();
	}
	
	/*
	 * Derives the point at ms from the nearest cached point (the last one
	 * before ms, or the first one after it) and the ticks of a chunk that
	 * covers the gap.
	 */
	private VwapPoint findVwapPoint(SortedTreeList<VwapPoint> cache, String key, long ms, boolean afterMs)
	{
		VwapPoint below = null;
		VwapPoint above = null;
		
		int size = cache.size();
		for(int i = 0; i < size; i++)
		{
			VwapPoint entry = cache.get(i);
			VwapPoint next = (i >= size - 1) ? null : cache.get(i+1);
			// When next is exactly at ms, this entry is not chosen, because the exact match was
			// already handled by the caller.
			if(!afterMs && entry.getTime() < ms)
			{
				// last point before ms
				if(next == null || next.getTime() > ms)
				{
					below = entry;
					break;
				}
			}
			
			// Without afterMs, only index 0 is tested as a later point, i.e. only when every
			// cached point lies after ms.
			if(!afterMs && i != 0)
				continue;
			
			// first point after ms
			if(entry.getTime() > ms)
			{
				above = entry;
				break;
			}
		}
		
		if(below == null && above == null)
			return null;
		
		VwapPoint vwap = null;
		List<EventChunk> chunkList = chunksByDay.get(key);
		if(chunkList == null)
			return vwap;
		
		size = chunkList.size();
		for(int i = 0; i < size; i++)
		{
			EventChunk chunk = chunkList.get(i);
			long first = chunk.get(0).getTime();
			long last = chunk.get(chunk.size()-1).getTime();
			if(below != null)
			{
				// The chunk must start no later than the earlier point so that replay can begin at
				// that point.
				if(first > below.getTime())
				{
					continue;
				}

				/*
				 * allow up to 1 second difference between the end of this
				 * chunk and the target time..
				 */
				if(last >= (ms-1000))
				{
					vwap = computeVwapBefore(chunk, ms, below);
					break;
				}
			}

			if(above != null)
			{
				if(first > ms)
					continue;
				
				// The chunk must start by ms and reach at least one second past the later point so
				// that all ticks between ms and that point are present.
				if(last >= (above.getTime() + 1000))
				{
					vwap = computeVwapAfter(chunk, ms, above);
					break;
				}
			}
		}
		
		return vwap;
	}
	
	/*
	 * volume calculated from a vwapPoint after ms by removing ticks dated
	 * between ms and vwapPoint
	 */
	private VwapPoint computeVwapAfter(EventChunk chunk, long ms, VwapPoint vwapPoint)
	{
		boolean ok = false;
		double vwap = vwapPoint.getVwap();
		long volume = vwapPoint.getVolume();
		
		// Walks backwards, skipping ticks at or after the point's time, and stops at the first
		// tick before ms, so ticks with ms <= time < point time are removed.
		for(int i = chunk.size() - 1; i >= 0; i--)
		{
			EventData e = chunk.get(i);
			if(!ok)
			{
				ok = e.getTime() < vwapPoint.getTime();
				if(!ok)
					continue;
			}
			
			if(e.getTime() < ms)
				break;
			
			// sentinel does not formulate VWAP..
			if(e instanceof SentinelEvent)
				continue;
			
			// avoid 'tagged' ticks for volume calcs
			if(e.isTagged())
				continue;
			
			// Maximum values and an unset flag mark ticks without a real price and size; such
			// ticks are skipped so they do not distort the totals.
			if(e.getPrice() == Double.MAX_VALUE
					|| e.getSize() == Integer.MAX_VALUE 
					|| e.getSize() == Long.MAX_VALUE 
					|| !e.isPriceSizeSet())
			{
				Log.warning("Tick detected with no price-size set:" + e);
				continue;
			}
			
			long vol = e.getSize();
			if (!historicalSharesEnabled)
			{
				vol *= getLotSize();
			}
			
			double newWeightPrice = volume * vwap - e.getPrice() * vol;
			volume -= vol;
			// Example with lot size 1: from 1000 shares at 10.0, removing 100 at 12.0 leaves
			// weight 10000 - 1200 = 8800 and volume 900, so VWAP is about 9.78. A non-positive
			// weight or empty volume gives VWAP 0.
			vwap = (newWeightPrice <= 0) ? 0 : (volume > 0) ? newWeightPrice / volume : 0;
			if(volume < 0)
			{
				// Negative volume means the ticks removed exceed the point; maximum values flag
				// the result as invalid and replay stops.
				volume = Long.MAX_VALUE;
				vwap = Double.MAX_VALUE;
				WarningLog.log("Warning, invalid volume calculated for " + ms + "from vw-after:" + vwapPoint);
				break;
			}
		}
		
		VwapPoint computed = new VwapPoint();
		computed.setTime(ms);
		computed.setVolume(volume);
		computed.setVwap(vwap);
		return computed;
	}
	
	/*
	 * volume calculated from a vwapPoint before ms by adding ticks dated
	 * between vwapPoint and ms
	 */
	private VwapPoint computeVwapBefore(EventChunk chunk, long ms, VwapPoint vwapPoint)
	{
		boolean ok = false;
		double vwap = vwapPoint.getVwap();
		long volume = vwapPoint.getVolume();
		
		// Starts at the first tick at or after the point's time and stops at the first tick at or
		// after ms.
		for(int i = 0; i < chunk.size(); i++)
		{
			EventData e = chunk.get(i);
			if(!ok)
			{
				ok = e.getTime() >= vwapPoint.getTime();
				if(!ok)
					continue;
			}
			
			if(e.getTime() >= ms)
				break;
			
			// sentinel does not formulate VWAP..
			if(e instanceof SentinelEvent)
				continue;
			
			// avoid 'tagged' ticks for volume calcs
			if(e.isTagged())
				continue;
			
			if(e.getPrice() == Double.MAX_VALUE
					|| e.getSize() == Integer.MAX_VALUE 
					|| e.getSize() == Long.MAX_VALUE 
					|| !e.isPriceSizeSet())
			{
				Log.warning("Tick detected with no price-size set:" + e);
				continue;
			}
			
			long vol = e.getSize();
			if (!historicalSharesEnabled)
			{
				vol *= getLotSize();
			}
			
			// Example with lot size 1: from 1000 shares at 10.0, adding 200 at 11.0 gives weight
			// 12200 over 1200 shares, VWAP about 10.17.
			double newWeightPrice = volume * vwap + e.getPrice() * vol;
			volume += vol;
			vwap = (volume > 0) ? newWeightPrice / volume : 0;
			// Volume can only drop to zero or below by overflow here; maximum values flag the
			// result as invalid.
			if(volume <= 0)
			{
				volume = Long.MAX_VALUE;
				vwap = Double.MAX_VALUE;
				
				WarningLog.log("Warning, invalid volume calculated for " + ms + " from vw-before:" + vwapPoint);
				break;
			}
		}
		
		VwapPoint computed = new VwapPoint();
		computed.setTime(ms);
		computed.setVolume(volume);
		computed.setVwap(vwap);
		return computed;
	}
	
	public synchronized void storeVwap(Request request, String previous, String current, List<? extends EventData> events, Double vwap)
	{
		// Null or invalid VWAP values are not stored, but the events are still merged into
		// the day's chunks below.
		if (vwap != null && Log.isValid(vwap))
		{
			// Later snapshots for the same trading day replace the previous value.
			vwapByRequest.put(request.getTradingDay(), vwap);
		}
		// The events, wrapped in one EventChunk, are handed with the previous and current values
		// to VolumeVwapUpdate, which applies them to the shared chunksByDay map.
		new VolumeVwapUpdate(request, previous, current, new EventChunk((List) events), chunksByDay).apply();
	}
	
	public synchronized TapeRange navigateTimesSales(Request key, NavigationDirection direction, TapeRange section, TapeSchedule schedule)
	{
		// The section is returned unchanged when the day has no chunks or the direction is neither
		// BACKWARD nor FORWARD.
		TapeRange adjusted = section;
		ChunkList chunkList = chunksByDay.get(key.getTradingDay());
		if (chunkList != null)
		{
			switch (direction)
			{
				case BACKWARD:
					adjusted = ChunkSelector.adjustStart(section, chunkList, schedule);
					break;
				case FORWARD:
					adjusted = ChunkSelector.adjustEnd(section, chunkList, schedule);
					break;
			}
		}
		return adjusted;
	}
	
	public synchronized EventChunk navigateChunk(Request key, NavigationDirection direction, long ms, int limit, boolean expand)
	{
		// Stays null when the day has no chunks or the direction is neither BACKWARD nor FORWARD.
		EventChunk response = null;
		ChunkList chunkList = chunksByDay.get(key.getTradingDay());
		if (chunkList != null)
		{
			switch (direction)
			{
				case BACKWARD:
					response = ChunkSelector.findChunk(chunkList, ms, limit, expand);
					break;
				case FORWARD:
					response = ChunkSelector.findChunkAfter(chunkList, ms, limit, expand);
					break;
			}
		}
		return response;
	}
	
	/**
	 * Despite its name, this returns only an exact time match, by a linear scan, and -1 otherwise.
	 */
	private int indexAtOrAfter(SortedTreeList<VwapPoint> cache, long ms)
	{
		for(int i = 0; i < cache.size(); i++)
		{
			VwapPoint e = cache.get(i);
			if(e.getTime() == ms)
				return i;
		}
		
		return -1;
	}
	
	public synchronized Double getVwap(Request request)
	{
		// Null when no valid VWAP has been stored for the request's trading day.
		return vwapByRequest.get(request.getTradingDay());
	}
	
	/**
	 * Finds the first tick time in the given events that lines up with the
	 * supplied tick interval.
	 * 
	 * @param events
	 * @param interval tick interval (milliseconds)
	 * 
	 * @return the aligned time in milliseconds, or Long.MAX_VALUE if none
	 *         was found.
	 */
	public static long findAlignedTime(List<EventData> events, int interval)
	{
		// Long.MAX_VALUE doubles as the not-found result; interval must be non-zero, since % and /
		// by zero throw ArithmeticException.
		long early = Long.MAX_VALUE;
		if (CollectionHelper.isEmpty(events))
			return early;

		if (events.size() == 1)
		{
			early = events.get(0).getTime() % interval;
			return (early == 0) ? events.get(0).getTime() : Long.MAX_VALUE;
		}

		EventData best = null;
		EventData first; // initially best, then next event in sequence
		long firstMS; // initially best, then next event in sequence
		for (int i = 0; i < events.size() - 1; i++)
		{
			// best always holds events.get(i) here, so each pass compares consecutive events i and
			// i+1.
			first = (best != null) ? best : events.get(i);
			best = events.get(i + 1);

			firstMS = first.getTime();
			if (firstMS % interval == 0)
			{
				early = firstMS;
				break;
			}

			long secondMS = best.getTime();
			// Pairs whose times do not increase are skipped, so a later event is only tested as
			// the second of an increasing pair.
			if (firstMS < secondMS)
			{
				if (secondMS % interval == 0)
				{
					early = secondMS;
					break;
				}
				
				// an interval boundary lies between the two ticks
				if (secondMS / interval > firstMS / interval)
				{
					// Example with interval 1000: first 12300 and second 14100 straddle a
					// boundary; (13300 / 1000) * 1000 gives 13000, the first multiple above the
					// first tick.
					long candidate = ((firstMS + interval) / interval) * interval;
					long priorNear = (secondMS / interval) * interval;
					early = (candidate > firstMS) ? candidate : priorNear;
					break;
				}
			}
		}

		return early;
	}
}
