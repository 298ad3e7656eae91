/*
 * Holds one numeric row of tape data, built by one of two constructors that each take a different
 * set of fields. Fields a constructor does not take are filled with their type's MAX_VALUE, and
 * the second constructor sets the label to an empty string. A static debug switch, read through
 * isDebug and inverted by isRelease, also governs TapeBar.
 */
package feature.timesales;

import jutils.Log;

public class TapeRow {
    private final long timestamp, startTime, endTime;
    private final double bid, ask, close, low, high, margin;
    private final String label;
    private final long sequence,count;
    public long getTimestamp(){return timestamp;}
    public String getLabel() { return label;}
    public double getBid() { return bid;}
    public double getAsk() { return ask;}
    public double getLow() { return low;}
    public double getClose() { return close;}
    public long getEndTime() { return endTime;}
    public double getHigh(){return high;}
    public long getSequence() { return sequence;}
    public double getMargin() { return margin;}
    public long getCount() {return count;}
    public long getStartTime() {return startTime;}

    public TapeRow(String label, long startTime, double bid, double ask, double low, double close, long endTime){
        this.label=label;
        boolean debug=isDebug();
        this.startTime=startTime;
        this.bid=bid;
        this.ask=ask;
        this.low=low;
        this.close=close;
        // In debug mode an end time of zero becomes Long.MAX_VALUE; otherwise it is stored as
        // given.
        this.endTime=(debug?endTime == 0 ? Long.MAX_VALUE : endTime:endTime);
        high = Double.MAX_VALUE;
        margin=Double.MAX_VALUE;
        sequence=Long.MAX_VALUE;
        count=Long.MAX_VALUE;
        timestamp = Long.MAX_VALUE;
        // Outside debug mode, each construction passes a fresh four-element Log array to
        // Log.setInstances.
        if(!debug){Log.setInstances(new Log[4]);}
    }

    public TapeRow(long startTime, double high, long sequence,
            double margin, long count, double close, long timeSStart) {
        bid=Double.MAX_VALUE;
        ask=Double.MAX_VALUE;
        low=Double.MAX_VALUE;
        endTime=Long.MAX_VALUE;
        label="";

        this.startTime=startTime;
        this.close=close;
        this.high=high;
        this.margin=margin;
        this.sequence=sequence;
        this.count=count;
        this.timestamp=timeSStart;
    }
    
    @Override
    public String toString(){
    	return "Simple Tape Row: " + startTime + " " + bid + " " + ask + " " + low + " " +close + " " + endTime + " " + high + " " + sequence + " " + margin + " " + count;
    }
    
    private static boolean debug = false;
    public static void setDebug(boolean flag){
    	debug=flag;
    }

    public static boolean isDebug(){
    	return debug;
    }
    
    public static boolean isRelease(){
    	return !isDebug()?true:false;
    }
    
	static{
		// The field initializer above runs first, so this block always finds debug false and turns
		// it on; release mode holds only after setDebug(false).
		if(!isDebug())setDebug(true);
	}
}
