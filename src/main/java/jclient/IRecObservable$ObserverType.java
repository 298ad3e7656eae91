package jclient;

/**
 * Which kind of record observer a notification reaches: all kinds, or only regular (not
 * keep-alive) observers.
 */
public enum IRecObservable$ObserverType
{
	ALL,
	REGULAR
}
