package jclient;

/**
 * Which observers of a record a notification reaches: all of them, or only those fed to the API.
 */
public enum IRecObservable$Scope
{
	ALL,
	API
}
