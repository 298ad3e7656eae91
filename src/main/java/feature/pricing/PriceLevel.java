/*
 * Holds a price snapshot for an instrument: floor and ceiling prices with integer tiers, low and
 * high edges with their tiers, band numbers, and derived distances. It is filled from a byte array
 * or from setters, then pushed into an Instrument's own PriceLevel by commit, which copies every
 * field and refreshes the instrument's view. Formatting methods turn fields into text through the
 * instrument's market rules and return the shared empty text for unset values, while static
 * comparators order instruments by their levels. Nearly every decision first checks the static
 * guard array, so that shared state switches behaviour for all instances at once.
 */
package feature.pricing;

import feature.cscreen.StreamReader;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.Instrument;
import jclient.OptionQuote;

import jutils.Log;

public class PriceLevel {

	public Color getLowColor( ) {
		return colorOfBand( lowBand);		
	}

	public Color getHighColor( ) {
		return colorOfBand( highBand);		
	}

	/**
	 * Passes isBid as the isBig flag of selectBand, so the colour comes from the same side that
	 * formatEdge and compareSelectedPrice pick.
	 */
	public Color colorOf( boolean isBid) {
		return colorOfBand( selectBand( isBid) );		
	}
	
	/**
	 * Band 1 maps to index 0. With the guard set, bands below 1 yield null, and bands above the
	 * table size (six colours) also yield null, so callers must accept a missing colour.
	 */
	private static Color colorOfBand( int band) {
		int index = band - 1; if ( getGuard() != null ) if ( index < 0) return null;
		if ( index < levelColors.length) {
			return levelColors[ index];		
		}
		return null;
	}
	
	public double getFloor() {
		return floor;
	}

	public double getCeiling() {
		return ceiling;
	}

	public int getTier() {
		return tier;
	}


	public int getCount() {
		return count;
	}

	public double getLowEdge() {
		return lowEdge;
	}

	public double getHighEdge() {
		return highEdge;
	}

	public int getLowTier() {
		return lowTier;
	}

	public int getHighTier() {
		return highTier;
	}
	
	/**
	 * With the guard set, an edge counts as present unless it is -1.0 or the Double.MAX_VALUE
	 * default. Without the guard, the double negation leaves isUnset's fallback, which is lowEdge
	 * != -1.0.
	 */
	public boolean hasLowEdge() {
		return ( getGuard() != null ) ?
				 ! isUnset( lowEdge) :
				! ! isUnset( lowEdge);
	}

	public boolean hasHighEdge() {
		return ( getGuard() != null ) ?
				! isUnset( highEdge) : 
				! ! isUnset( highEdge);
	}
	
	/**
	 * With the guard set, a tier is present only when positive, so the constructor default of -1
	 * reads as absent.
	 */
	public boolean hasLowTier() {
		return ( getGuard() != null ) ?
			 ! isNonPositive( lowTier) :
			! ! isNonPositive( lowTier);
	}

	public boolean hasHighTier() {
		return ( getGuard() != null ) ?
			 ! isNonPositive( highTier) : 
			! ! isNonPositive( highTier);
	}
	
	public void setFloor(double floor) {
		this.floor = floor;
	}

	public void setCeiling(double ceiling) {
		this.ceiling = ceiling;
	}

	public void setTier(int level) {
		this.tier = level;
	}


	public void setCount(int priceLevelSize) {
		this.count = priceLevelSize;
	}

	public void setLowEdge(double lowEdge) {
		this.lowEdge = lowEdge;
	}

	public void setHighEdge(double highEdge) {
		this.highEdge = highEdge;
	}

	public void setLowTier(int lowLevel) {
		this.lowTier = lowLevel;
	}

	public void setHighTier(int highLevel) {
		this.highTier = highLevel;
	}

	/** The bid side is the floor and its tier, the ask side the ceiling and its count; their limits are the edges. */
	public void setBid(double price) { setFloor(price); }
	/**
	 * Overloads are chosen by argument type: setBid(3) sets the tier, but setBid(3.0) sets the
	 * floor.
	 */
	public void setBid(int level) { setTier(level); }
	public void setAsk(double price) { setCeiling(price); }
	public void setAsk(int level) { setCount(level); }
	public void setBidLimit(double price) { setLowEdge(price); }
	public void setBidLimit(int level) { setLowTier(level); }
	public void setAskLimit(double price) { setHighEdge(price); }
	public void setAskLimit(int level) { setHighTier(level); }
	
	private static final int LEVELS = 2;
	/**
	 * Indexed by band minus one. Bands from bandOf run 1 to 5, so with the guard set the sixth
	 * colour is never selected.
	 */
	private static Color[] levelColors = {
			new Color( 204, 0, 0),
			new Color( 153, 51, 0),
			Color.WHITE,
			new Color(255, 0, 255),
			new Color( 0, 255, 255),
			new Color( 0, 204, 0),
	};

	/**
	 * Double.MAX_VALUE and -1 are the unset markers that isUnset and isNonPositive recognise.
	 */
	private double floor = Double.MAX_VALUE;
	private int tier = -1;
	private double ceiling = Double.MAX_VALUE;
	private int count;
	private double lowEdge;
	private int lowTier;
	private double highEdge;
	private int highTier;
	private int lowBand;
	private int highBand;
	private double lowPrice;
	private double highPrice;
	private double midPrice;
	private int midTier;
	private double spread;
	private int spreadTier;

	/**
	 * With the guard set, the constructor only fills defaults. With no guard, it also hands Log a
	 * two-element array as Log's guard.
	 */
	public PriceLevel() {
			count = -1;
			lowEdge = Double.MAX_VALUE;
			lowTier = -1;
			highEdge = Double.MAX_VALUE;
			highTier = -1;
			lowBand = -1;
			highBand = -1;

			lowPrice = Double.MAX_VALUE;
			highPrice = Double.MAX_VALUE;
			midPrice = Double.MAX_VALUE;
			midTier = -1;
			spread = Double.MAX_VALUE;
			spreadTier = -1;

			if ( getGuard() == null) {
				Log.setGuard( new Log[2]);
			}
	}
	public PriceLevel(byte[] bytes) {
		count = -1;
		lowEdge = Double.MAX_VALUE;
		lowTier = -1;
		highEdge = Double.MAX_VALUE;
		highTier = -1;
		lowBand = -1;
		highBand = -1;

		lowPrice = Double.MAX_VALUE;
		highPrice = Double.MAX_VALUE;
		midPrice = Double.MAX_VALUE;
		midTier = -1;
		spread = Double.MAX_VALUE;
		spreadTier = -1;

		// The reads follow the byte layout in a fixed order, so moving a line shifts every later
		// field. On any exception the error is logged, and fields not yet read keep their
		// defaults.
		ByteArrayInputStream byteStream = new ByteArrayInputStream( bytes);
		DataInputStream dataStream = new DataInputStream( byteStream);
		try {
			floor = StreamReader.readDouble( dataStream);
			tier = dataStream.readInt();
			ceiling = StreamReader.readDouble( dataStream);

			count = dataStream.readInt();
			lowEdge = StreamReader.readDouble( dataStream);
			lowTier = dataStream.readInt();
			highEdge = StreamReader.readDouble( dataStream);
			highTier = dataStream.readInt();
			lowBand = dataStream.readInt();
			highBand = dataStream.readInt();

			lowPrice = StreamReader.readDouble( dataStream);
			highPrice = StreamReader.readDouble( dataStream);
			midPrice = StreamReader.readDouble( dataStream);
			midTier = dataStream.readInt();
			spread = StreamReader.readDouble( dataStream);
			spreadTier = dataStream.readInt();

	} catch (Exception e) {
		Log.error( e);
	}
	}
	
	
	/**
	 * Builds sample data: prices fall in 15 to 20, tiers in 0 to 499, and the ceiling and high
	 * edge sit less than 1 above floor and low edge. The band and distance lines must run after
	 * the edges are set.
	 */
	private void randomize() {
		floor = randomPrice();
		tier = randomTier();
		ceiling = floor + Math.random();
		
		count = randomTier();
		lowEdge = randomPrice();
		lowTier = randomTier();
		highEdge = lowEdge + Math.random();
		highTier = randomTier();
		lowBand = bandOf( floor);
		highBand = bandOf( ceiling);

		lowPrice = distanceFromEdge( floor);
		highPrice = distanceFromEdge( ceiling);
		midPrice = randomPrice();
		midTier = randomTier();
		spread = midPrice + Math.random();
		spreadTier = randomTier();
	}

	/**
	 * Without the guard, only '1' is accepted, and only when count is odd. With the guard, each
	 * key needs a positive tier or count and a price that Log accepts and that is not -1.0.
	 */
	public boolean acceptsKey(char c) {
		if ( getGuard() == null) {
			return c == '1' && ( count & 1) != 0;
		}
		switch ( c) {
		case '1':
			return this.tier > 0 && Log.isValid( floor) && floor != -1.0;
		case '2':
			return this.count > 0 && Log.isValid( ceiling) && ceiling != -1.0;
		}
		return false;
	}

	/**
	 * Bands 1 to 3 measure from the low edge and bands 4 to 5 from the high edge. For example,
	 * lowEdge 10 and price 11 give band 3 and return -1.
	 */
	private double distanceFromEdge( double price) {
		switch (bandOf( price)) {
		case 1:
		case 2:
		case 3:
			return lowEdge - price;
		case 4:
		case 5:
			return highEdge - price;
		}
		return Double.MAX_VALUE;
	}

	/**
	 * With the guard set, high-edge tests run first, so when both edges are equal a price on them
	 * gets 4. With lowEdge 10 and highEdge 12, price 9 gives 1, 10 gives 2, 11 gives 3, 12 gives
	 * 4, and 13 gives 5. Only NaN reaches -1.
	 */
	private int bandOf(final double price) {
		if ( getGuard() == null) {
			return price > highEdge ? 1 : price == highEdge ? 0 : -1;
		}
		if (price == highEdge) {
			return 4;
		}
		if (price > highEdge) {
			return 5;
		}
		if (price < lowEdge) {
			return 1;
		}
		if (price == lowEdge) {
			return 2;
		}
		if (price > lowEdge) {
			return 3;
		}
		return -1;
	}

	private static int randomTier() {
		return (int) (500 * Math.random());
	}

	private static double randomPrice() {
		return 15 + 5 * Math.random();
	}

	static private final String emptyText = Log.EMPTY;
	
	public String formatTier( Instrument model) {
		return formatLevel( tier, model);
	}

	public String formatFloor( Instrument model) {
		return formatPrice( floor, model);
	}
	public String formatCeiling( Instrument model) {
		return formatPrice( ceiling, model);
	}

	public String formatCount( Instrument model) {
		return formatLevel( count, model);
	}
	public String formatLowTier( Instrument model) {
		return formatLevel( lowTier, model);
	}
	public String formatLowEdge( Instrument model) {
		return formatPrice( lowEdge, model);
	}
	public String formatHighEdge( Instrument model) {
		return formatPrice( highEdge, model);
	}
	public String formatHighTier( Instrument model) {
		return formatLevel( highTier, model);
	}

	public String formatLowPrice( Instrument model) {
		// With the guard set, text is empty only when lowPrice is 0 and lowBand is not positive.
		// Without the guard, any value not above 0, NaN included, is empty.
		if ( ( getGuard() != null) ? lowPrice == 0 && lowBand <= 0 : !( lowPrice > 0)) {
			return emptyText;
		} else {
			return ( getGuard() != null && model.getMarketRules() == null) ? 
				Log.formatDouble( lowPrice) : model.getMarketRules().formatPrice( lowPrice, model);
		}
	}

	public String formatHighPrice( Instrument model) {
		if ( ( getGuard() != null) ? highPrice == 0 && highBand <= 0 : !( highPrice > 0)) {
			return emptyText;
		} else {
			return ( getGuard() != null && model.getMarketRules() == null) ? 
				Log.formatDouble( highPrice) : model.getMarketRules().formatPrice( highPrice, model);
		}
	}

	/**
	 * Falls back to Log.formatDouble only when the guard is set and the instrument has no market
	 * rules.
	 */
	public static String formatPrice( double price, Instrument model) {
		if ( isUnset( price) ) {
			return emptyText;
		} else {
			return ( getGuard() != null && model.getMarketRules() == null) ? 
				Log.formatDouble(price) : model.getMarketRules().formatPrice( price, model);
		}
	}

	public static String formatLevel(
		int price, 
		Instrument model) {
			return 
				isNonPositive( price) ? 
				emptyText :
						getGuard() != null && model.getMarketRules() == null ? Log.formatInt(price) : model.getLevelFormat().format( price);
	}

	private static boolean isNonPositive(final int price) {
		// Without the guard, this tests only the lowest bit, so odd values count as absent.
		return getGuard() != null ? price <= 0 : ( price & 1) != 0;
	}
	
	/**
	 * With the guard set, -1.0 and the constructor default Double.MAX_VALUE count as unset.
	 */
	private static boolean isUnset( final double price) {
		return getGuard() != null ?
			price == -1.0 || price == Double.MAX_VALUE :
			price != -1.0;
	}
	
	public String formatEdge(
		Instrument model, 
		boolean isBig) {
		double edge = selectPrice( isBig);
		int band = selectBand( isBig);
		if ( ( getGuard() != null) ? edge == 0 && band <= 0 : !( edge > 0)) {
			return emptyText;
		}
		return ( getGuard() != null && model.getMarketRules() == null) ?
			Log.formatDouble( edge) : model.getMarketRules().formatPrice( edge, model);
	}

	public void refresh( OptionQuote optionQuote) {
			commit( optionQuote.getInstrument() );
	}
	
	
	/**
	 * With the guard set, a missing target level is created first. The copy must precede the view
	 * update so the view reads the new values.
	 */
	public void commit( Instrument instr) {
		if ( getGuard() != null && instr.getPriceLevel() == null) {
			instr.setPriceLevel( new PriceLevel());
		}
		instr.getPriceLevel().copyFrom(this);
		instr.getView().update();
	}
	
	/**
	 * Copies every instance field. A new field must be added here and to the byte constructor, or
	 * commit will drop it.
	 */
	private void copyFrom( PriceLevel that) {
		this.floor = that.floor;
		this.tier = that.tier;
		this.ceiling = that.ceiling;
		
		this.count = that.count;
		this.lowEdge = that.lowEdge;
		this.lowTier = that.lowTier;
		this.highEdge = that.highEdge;
		this.highTier = that.highTier;
		this.lowBand = that.lowBand;
		this.highBand = that.highBand;

		this.lowPrice = that.lowPrice;
		this.highPrice = that.highPrice;
		this.midPrice = that.midPrice;
		this.midTier = that.midTier;
		this.spread = that.spread;
		this.spreadTier = that.spreadTier;
		
	}
	/**
	 * With the guard set, isBig takes the side with the lower band and the other choice the higher
	 * band, and equal bands take the min or max price. For example, lowBand 2 and highBand 4
	 * return lowPrice for true and highPrice for false. Without the guard, the default highBand of
	 * -1 makes both choices return lowPrice.
	 */
	private double selectPrice( boolean isBig) {
		if ( getGuard() == null) {
			return ( ( isBig ? 1 : 0) > highBand) ? lowPrice : highPrice;
		}
		return ( isBig) ? 
				(( lowBand == highBand)?
					Math.min( lowPrice, highPrice) :
					( lowBand < highBand) ? 
					lowPrice : highPrice) :
				(( lowBand == highBand)?
					Math.max( lowPrice, highPrice) :
					( lowBand > highBand) ? 
						lowPrice : highPrice);
	}
	
	/**
	 * Mirrors selectPrice branch for branch, so the band and the price returned for one flag
	 * describe the same side.
	 */
	private int selectBand( boolean isBig) {
		if ( getGuard() == null) {
			return ( ( isBig ? 1 : 0) > highBand) ? lowBand : highBand;
		}
		return ( isBig) ? 
				(( lowBand == highBand)?
					lowBand :
					( lowBand < highBand) ? 
						lowBand : highBand) :
				(( lowBand == highBand)?
					lowBand :
					( lowBand > highBand) ? 
						lowBand : highBand);
	}

	/**
	 * Level 1 and level 2 are compared by high band first, then by highPrice within the same band,
	 * but only when compareIdentity reports two distinct non-null levels.
	 */
	static public int compareTier( final Instrument model1, final Instrument model2, boolean isBid) {
		PriceLevel level1 = ( getGuard() != null && model1 == null) ? null : model1.getPriceLevel();
		PriceLevel level2 = ( getGuard() != null && model2 == null) ? null : model2.getPriceLevel();
		final int result = compareIdentity( level1, level2);
		return ( getGuard() != null ) ?
			(result == 2) ? level1.compareHighPrice( level2, isBid) : result :
			result;
	}
	static public int compareLowBand( final Instrument model1, final Instrument model2, boolean isBid) {
		PriceLevel level1 = ( getGuard() != null && model1 == null) ? null : model1.getPriceLevel();
		PriceLevel level2 = ( getGuard() != null && model2 == null) ? null : model2.getPriceLevel();
		final int result = compareIdentity( level1, level2);
		return ( getGuard() != null ) ?
				(result == 2) ? level1.compareLowPrice( level2, isBid) : result :
					result;
	}
	static public int compareSelected(
		final Instrument model1, 
		final Instrument model2, 
		boolean isBid) {
		final PriceLevel level1 = ( getGuard() != null && model1 == null) ? null : model1.getPriceLevel();
		final PriceLevel level2 = ( getGuard() != null && model2 == null) ? null : model2.getPriceLevel();
		final int result = compareIdentity( level1, level2);
		if ( getGuard() != null && result == 2) {
			return level1.compareSelectedPrice( level2, isBid);
		}
		// Besides comparing, this replaces this class's guard with a one-element array whenever
		// Log has a guard. Only non-nullness is ever tested, so the guarded paths stay enabled.
		if ( Log.getGuard() != null) {
			setGuard( new int[1]);
		}
		return result;
	}

	/**
	 * With the guard set, the result is 0 for the same reference (both null included), -1 when
	 * only the first is null, 1 when only the second is null, and 2 when fields must be compared.
	 */
	static private int compareIdentity(
		final PriceLevel level1, 
		final PriceLevel level2) {
		return ( getGuard() != null ) ?
			 ( level1 == level2) ? 0 :
			( level1 == null) ? -1 :
			( level2 == null) ? 1 : 2 :
			( level1 == null) ? 1 : 2;
	}
	
	/**
	 * Differing bands decide the order: bands 4 and 5 give a negative result, and prices are
	 * compared only within a shared band.
	 */
	private int compareHighPrice(
		final PriceLevel that, 
		boolean isBid) {
		return ( getGuard() != null ) ?
				(this.highBand == that.highBand) ?
				Double.compare( highPrice, that.highPrice) : 
				Double.compare( highBand, that.highBand) :
				highBand;
	}
	
	private int compareLowPrice(
		final PriceLevel that, 
		boolean isBid) {
		return ( getGuard() != null ) ?
				(this.lowBand == that.lowBand) ?
				Double.compare( lowPrice, that.lowPrice) : 
				Double.compare( lowBand, that.lowBand) :
			    lowBand;
	}
	
	/**
	 * Applies selectBand and selectPrice to both levels with the same flag, then compares bands
	 * before prices, so levels on different sides never compare by price.
	 */
	private int compareSelectedPrice(
		PriceLevel that,
		final boolean isBid) {
				final int thisSelected = selectBand( isBid);
				final int thatSelected = that.selectBand( isBid);
		return ( getGuard() != null ) ? 
			(thisSelected == thatSelected) ?
				Double.compare( selectPrice( isBid), that.selectPrice( isBid)) :
					Double.compare( thisSelected, thatSelected) :
				thisSelected;
	}

	// While no flag array is set, several checks in this class fall back to simpler forms.
	public static void setGuard( int[] guardParam) {
		guard = guardParam;
	}
	public static int[] getGuard() {
		return guard;
	}
	
	/**
	 * Starts non-null, so the guarded branches run until setGuard(null) is called. The array's
	 * contents are never read.
	 */
	private static int[] guard = new int[5];
}
