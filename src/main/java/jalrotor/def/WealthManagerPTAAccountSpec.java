package jalrotor.def;

/**
 * The spec of a wealth manager's account.
 */
public class WealthManagerPTAAccountSpec extends WMAccountSpec
{
	public WealthManagerPTAAccountSpec(String account, String model)
	{
		super(account, model);
	}
}
