package jclient;

/**
 * How far the underlying contract of an instrument is resolved: not yet asked for, asked for,
 * resolved, or rejected by the server.
 */
public enum UnderlyingECState
{
	UNDEFINED,
	PENDING,
	RESOLVED,
	REJECTED
}
