package jclient;

/**
 * Where the application runs: the directory it was started in, which holds its data files.
 */
public class ClientEnvironment
{
	public String workingDirectory() {
		return System.getProperty("user.dir"); // $NON-NLS-1$
	}

	public String getDataDirectory() {
		return workingDirectory();
	}

	private final PriceSimulator priceSimulator = new PriceSimulator();

	public PriceSimulator getPriceSimulator() {
		return priceSimulator;
	}
}
