/*
 * Lists the three Mass Index period settings, each with a Language tag for its label and a
 * default: 9, 9 and 25.
 */
package com.ib.indicators.massindex;

import com.ib.support.indicator.IndicatorConfig;

import ji18n.Language;

public enum
		MassIndexSettings$Property
{
	FIRST_MA_PERIOD("First_MA_Period", 9), 
	SECOND_MA_PERIOD("Second_MA_Period", 9), 
	SUM_PERIOD("Sum_Period", 25);

	
	private MassIndexSettings$Property(String tag, int defaultVal) {
		m_tag = tag;
		m_defaultValue = defaultVal;
	}
	
	private final String m_tag;
	private final int m_defaultValue;

	
	public String languageString() {
		return Language.get( m_tag );
	}

	
	public int defaultValue() {
		return m_defaultValue;
	}
	
	
	public int getValue( IndicatorConfig p ) {
		int[] guard = MassIndexParameters.getGuard();

		// A null config gives the default only when the guard is set.
		if (guard != null) {
			if (p == null) {
				return defaultValue();
			}
		}

		int contains = p.contains( name() ) ? 1 : 0;
		if (guard == null)
			return contains;
		// The key read is the enum name, not the tag, which matches what MassIndexParameters.save
		// writes.
		if (contains != 0)
			return p.getInt( name() );
		return defaultValue();
	}
}
