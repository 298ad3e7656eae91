/*
 * A Vector of ConidExchangePair that reports itself dirty when any element is dirty. appendPairs
 * writes a range of pairs as FIX fields. The transient changed flag picks between two field
 * layouts: a count followed by conid and exchange per pair, or no count with a different conid tag
 * plus a security type per pair.
 */
package jfix;

import java.util.Vector;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArConidExchangePair 
	extends Vector<ConidExchangePair>
	implements ListOfXmlables<ConidExchangePair>, DontObfuscate {

	/**
	 * Transient, so it is left out of Java serialization. It changes only through setChanged.
	 */
	private transient boolean changed;
	
	/**
	 * @return Returns the changed.
	 */
	private boolean isChanged() {
		return changed;
	}
	/**
	 * @param changedFlag The changed to set.
	 */
	public void setChanged(boolean changedFlag) {
		this.changed = changedFlag;
	}

	public  ArConidExchangePair() {
	}
	/**
	 * Null varargs gives an empty list with capacity 0.
	 */
	public ArConidExchangePair(ConidExchangePair... pairs) {
		this( pairs != null ? pairs.length : 0);
		if (pairs != null) {
			for (ConidExchangePair pair : pairs) {
				add( pair);
			}
		}
	}
	public ArConidExchangePair(int initialCapacity) {
		super( initialCapacity);
	}
	public ConidExchangePair getPair( int ix) {
		return super.get( ix);
	}
	
	/**
	 * Stops at the first dirty pair. An empty list is never dirty.
	 */
	@Override
	public boolean isDirty() {
		boolean result = false;
		for ( int i = 0 ; i < size(); i++) {
			if ( getPair(i).isDirty()) {
				result = true;
				break;
			}
		}
		return result;
	}

	
	public static int size4(ArConidExchangePair s) {
		return s == null ? 0 : s.size();
	}
	/**
	 * Writes pairs from start, inclusive, to end, exclusive; pairs must not be null. Without
	 * changed, tag 146 carries the count, so start 2 and end 5 give "3", and each conid goes under
	 * 6008. With changed, there is no count, conids go under 6902, and tag 167 carries the default
	 * security type code. An empty exchange becomes "ANYEXCH". Tag 6706 is written only when the
	 * pair has the option attribute.
	 */
	public static void appendPairs( StringBuffer sb, ArConidExchangePair pairs, int start, int end) {
		int numPairs = end - start;
		if ( ! pairs.isChanged()) {
			FixWriter.setField( sb, 146, Integer.toString( numPairs));
		}
		for ( int i = start; i < end; i++) {
			ConidExchangePair pair = pairs.getPair(i);
			FixWriter.setField( sb, 
					pairs.isChanged() 
					? 6902 
					: 6008, 
					Integer.toString(pair.getConid()));
			if ( pairs.isChanged()) {
				FixWriter.setField( sb, 167, SecurityType.DEFAULT.getCode());
			}
			String exch = "".equals(pair.getExchange())
					? "ANYEXCH"
					: FixUtil.toExchange(pair.getExchange(), (SecurityType) null);
			FixWriter.setField( sb, 6004, exch);
			if ( pair.hasOptionAttribute()) {
				FixWriter.setBooleanField( sb, 6706, pair.hasOptionAttribute());
			}
		}
	}
	@Override
	public String getXmlTag() {
		return null;
	}
	@Override
	public Class<ConidExchangePair> getElementType() {
		return ConidExchangePair.class;
	}
	
	
}
