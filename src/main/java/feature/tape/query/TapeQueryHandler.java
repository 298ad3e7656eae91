package feature.tape.query;

import feature.tape.navigation.Navigator;

import solleza.xml.Event;

import jclient.Instrument2;

/**
 * Implementations answer relationship queries between an instrument's events and react to
 * navigation.
 */
public interface TapeQueryHandler
{

	/**
	 * Finds the relationship between the given events of an instrument.
	 */
	public abstract EventRelationship findRelationship(Instrument2 instrument, Event... events);

	public abstract void handleNavigation(Navigator navigator);

}
