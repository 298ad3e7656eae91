package jalrotor.def;

/**
 * The spec of a money master account: orders are allocated to it as the advisor's master account.
 */
public class MoneyMasterPTAAccountSpec extends AccountSpec
{
	public MoneyMasterPTAAccountSpec(String account)
	{
		super(account);
	}

	public MoneyMasterPTAAccountSpec(String account, String model)
	{
		super(account, model);
	}
}
