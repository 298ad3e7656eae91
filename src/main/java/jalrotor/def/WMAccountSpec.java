package jalrotor.def;

/**
 * The spec of a wealth manager's account: the filters match the accounts whose advisor it is by
 * its account id.
 */
public class WMAccountSpec extends AccountSpec
{
	public WMAccountSpec(String account, String model)
	{
		super(account, model);
	}
}
