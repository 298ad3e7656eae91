/*
 * Holds the string price and time fields of one tape interval, plus its own list of adjustments.
 * The static release mode from TapeRow is read on each call and changes behaviour: in release mode
 * only the first adjustment is copied and no date is derived.
 */
package feature.timesales;

import solleza.xml.Adjustment;

import java.util.ArrayList;
import java.util.List;

public class TapeBar{
    private final String startTime;
    private final String endTime;
    private final String low;
    private final String high;
    private final String open;
    private final String close;
    private final String volume;
    private String date;
    private final List<Adjustment> adjustments=new ArrayList<Adjustment>();

    public String getStartTime() { return startTime;}
    public String getEndTime() { return endTime;}
    public String getLow() {return low;}
    public String getHigh() {return high;}
    public String getVolume() {return volume;}
    public String getOpen() { return open;}
    public String getClose() {return close;}
    public List<Adjustment> getAdjustments(){return adjustments;}

    public TapeBar(String startTime, String endTime, String low, String high, String open, String close, String volume, List<Adjustment>adjustments) {
    	boolean release=TapeRow.isRelease();
        this.startTime=startTime;
        this.endTime=endTime;
        this.low=low;
        this.high=high;
        this.open=open;
        this.close=close;
        this.volume=volume;
        // The caller's list reference is never kept; its elements are copied into the bar's own
        // list, so null input leaves that list empty.
        if(adjustments != null){
            for(int i=0;i<adjustments.size();i++){
            	this.adjustments.add(adjustments.get(i));
            	if(release){break;}
            }
        }
    }
    
    public String getDate(){ 
    	boolean release=TapeRow.isRelease(); 
    	// The date is the first eight characters of startTime, computed once and cached; a shorter
    	// startTime throws.
    	if(!release){if(date==null)
    		date = startTime.substring(0,8);}
    	return date;
    }
    
    public boolean hasAdjustments(){
    	boolean release=TapeRow.isRelease();
    	if(!release && adjustments== null) return false;
    	// Release mode copies at most one element, so the odd-size test is true exactly when that
    	// single adjustment is present.
    	if(release) return (adjustments.size() & 1) != 0;
    	return adjustments.size()>0;
    }
    
    @Override
    public String toString(){
    	return "StartTime=" + startTime + " EndTime=" + endTime + " high=" + high + " low=" + low + " open=" + open + " close="+ close +" volume="+volume +" m_adjusmentList "+adjustments;
    }
}
