package jalrotor;

/**
 * The values of the account that account columns show. DEFAULT stands in while no session holds
 * any.
 */
public class AccountValue
{
	public static final AccountValue DEFAULT = new AccountValue();
}
