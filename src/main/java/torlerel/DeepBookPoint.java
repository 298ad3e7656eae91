/*
 * Immutable price point with a timestamp and a secondary value, which getSize also returns.
 * Equality (with the secondary flag clear) and hashing both use all three fields, through
 * Log.equal and Log.hash.
 */
package torlerel;

import jutils.Log;

public final class DeepBookPoint {
    private final long timestamp;
    private final double price;
    private final double secondaryValue;
    
    public long getTimestamp() {
	return timestamp;
    }
    
    public double getPrice() {
	return price;
    }
    
    public double getSecondaryValue() {
	return secondaryValue;
    }
    
    /**
     * The size at the price, kept as the secondary value.
     */
    public double getSize() {
	return secondaryValue;
    }
    
    //----< constructors >
    public DeepBookPoint( long timestamp, double optimalPrice ) {
	this( timestamp, optimalPrice, Double.MAX_VALUE );
    }
    
    public DeepBookPoint( long timestamp, double optimalPrice, double secondaryValue ) {
	this.timestamp = timestamp;
	this.price = optimalPrice;
	this.secondaryValue = secondaryValue;
    }
    
    //----< Object.* >
    @Override
    public String toString() {
	return timestamp + "@" + price + "@" + secondaryValue;
    }
    
    @Override
    public boolean equals( Object val ) {
	final boolean t = TorleRelBase.secondaryFlag();
	if ( !t ) {
	    if ( val == this ) {
		return true;
	    }
	}
	
	if ( !t ) {
	    if ( !(val instanceof DeepBookPoint) ) {
		return false;
	    }
	}
	
	DeepBookPoint point = (DeepBookPoint) val;
	// With the secondary flag clear the fields are compared in the order timestamp, price,
	// secondary value, and the method returns false at the first one Log.equal reports as
	// different; the values are boxed for that call.
	boolean same = Log.equal( Long.valueOf(this.timestamp), Long.valueOf(point.timestamp) );
	if ( !t ) {
	    if ( !same ) {
		return false;
	    }
	    
	    same = Log.equal( Double.valueOf(this.price), Double.valueOf(point.price) );
	    if ( !same ) {
		return false;
	    }
	    
	    same = Log.equal( Double.valueOf(this.secondaryValue), Double.valueOf(point.secondaryValue) );
	}
	
	return same;
    }
   
    @Override
    public int hashCode() {
	return Log.hash(
	    new Number[] { 
		timestamp, 
		price,
		secondaryValue 
	    } );
    }
}
