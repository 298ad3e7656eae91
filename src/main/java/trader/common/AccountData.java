package trader.common;

/**
 * The account data that the rows of a scanner response are matched against; the response's
 * listener fills it.
 */
public class AccountData {
}
