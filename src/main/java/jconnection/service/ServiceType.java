package jconnection.service;

/**
 * The data services (farms) the client connects to, with the version of their login message.
 */
public enum ServiceType
{
	MARKET_DATA( 1),
	HISTORICAL_DATA( 2),
	SECDEFARM( 1);

	private final int loginVersion;

	ServiceType( int loginVersion)
	{
		this.loginVersion = loginVersion;
	}

	public int loginVersion() { return loginVersion; }
}
