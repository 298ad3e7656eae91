package jalrotor;

/**
 * The margin rules an account trades under, as its trading type gives them.
 */
public enum AccountConstants$MarginType
{
	Cash,
	RegT,
	Portfolio,
	Commodity,
	IRA,
	RRSP
}
