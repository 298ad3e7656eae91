/*
 * Holds the three Mass Index periods in an EnumMap keyed by MassIndexSettings$Property, loading
 * them from an IndicatorConfig and saving them back under each enum name. The static initializer
 * sets a non-null guard, so load, getPeriod and save normally cover every property, and a missing
 * value falls back to that property's default.
 */
package com.ib.indicators.massindex;

import com.ib.indicators.IndicatorParameters;
import com.ib.support.indicator.IndicatorConfig;

import java.util.EnumMap;
import java.util.Map;

import jutils.Log;

public class MassIndexParameters implements IndicatorParameters {

    public int getFirstMaPeriod() {
        return getPeriod( MassIndexSettings$Property.FIRST_MA_PERIOD );
    }

    public int getSecondMaPeriod() {
        return getPeriod( MassIndexSettings$Property.SECOND_MA_PERIOD );
    }

    public int getSumPeriod() {
        return getPeriod( MassIndexSettings$Property.SUM_PERIOD );
    }

    private final Map<MassIndexSettings$Property, Integer> properties;

	public MassIndexParameters() {
		this( null );
	}

	public MassIndexParameters( IndicatorConfig p ) {
		int[] guard = getGuard();
		
		properties = new EnumMap<>( MassIndexSettings$Property.class );
		// Loading in the constructor fills the map, so getPeriod returns loaded values from the
		// start.
		load( p );

		if (guard == null) Log.register(new Log[3]);
	}

	public int getPeriod( MassIndexSettings$Property e ) {
		int[] guard = getGuard();
		
		int containsVal = properties.containsKey( e ) ? 1 : 0;
		
		// Uses the stored value if present, otherwise the enum default; for example, a missing
		// SUM_PERIOD yields 25.
		if (guard != null)
			containsVal = containsVal != 0 ? properties.get( e ).intValue() : e.defaultValue();
		return containsVal;
	}
	
	public void setPeriod( MassIndexSettings$Property e, Integer value ) {
		properties.put( e, value );
	}

	@Override
	public void load( IndicatorConfig p ) {
		int[] guard = getGuard();

		for (MassIndexSettings$Property e : MassIndexSettings$Property.values()) {
			properties.put( e, e.getValue( p ));
			
			if (guard == null)
				break;
		}

	}

	@Override
	public void save( IndicatorConfig p ) {
		int[] guard = getGuard();
		
		for (MassIndexSettings$Property e : MassIndexSettings$Property.values()) {
			if (guard != null)
				if (properties.containsKey( e ))
					p.put( e.name(), properties.get( e ).intValue());

			if (guard == null) {
				break;
			}
		}

		if (Log.current() != null) setGuard(new int[3]);
	}
	
	
	private static int[] guard;
	
	public static void setGuard( int[] num ) {
		guard = num;
	}
	
	public static int[] getGuard() {
		return guard;
	}
	
	
	static {
		if (getGuard() == null)
			setGuard(new int[1]);
	}

}
