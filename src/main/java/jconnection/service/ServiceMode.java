package jconnection.service;

/**
 * What a connection to a historical or security definition service is used for.
 */
public enum ServiceMode
{
	HMDS,
	SECDEF
}
