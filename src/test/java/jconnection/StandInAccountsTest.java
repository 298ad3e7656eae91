package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jfix.AccountDataRequest;
import jfix.FixAccountAdditionResponse;
import jfix.SessionFixMessage;
import jfix.OrderRequest;
import jfix.WithdrawalInfo;

/**
 * Accounts on the stand-in server: the logon names the user's accounts (read by the client's
 * FixAccountAdditionResponse), and the account data
 * that the client's AccountDataRequest asks for (read by WithdrawalInfo) follows the fills.
 */
class StandInAccountsTest
{
	@Test
	void theCashOfAnAccountFollowsItsFills() throws Exception
	{
		try (StandInConnection client = new StandInConnection())
		{
			SessionFixMessage login = client.logOn( StandInConnection.USER, StandInConnection.PASSWORD);
			assertEquals( "DU100001", login.getField( 1));
			assertEquals( 2, login.getFields().getStrings( 1).size());
			FixAccountAdditionResponse added = new FixAccountAdditionResponse( client.awaitUser( 188));
			assertEquals( false, added.isFailed());
			assertEquals( "DU100001", added.getAccount().getAccountId());
			client.send( new AccountDataRequest( StandInConnection.ACCOUNT));
			WithdrawalInfo before = WithdrawalInfo.parse( client.awaitUser( AccountDataRequest.MESSAGE_TYPE));
			client.send( new OrderRequest( StandInConnection.ACCOUNT, "50", "MKT", "BOLT", null, -1, null));
			SessionFixMessage fill = client.await( m -> "8".equals( m.getField( 35)) && "2".equals( m.getField( 39)));
			client.send( new AccountDataRequest( StandInConnection.ACCOUNT));
			WithdrawalInfo after = WithdrawalInfo.parse( client.awaitUser( AccountDataRequest.MESSAGE_TYPE));
			assertEquals( StandInConnection.ACCOUNT, after.getAccountName());
			assertEquals( before.getCashAmount() - 50 * Double.parseDouble( fill.getField( 31)), after.getCashAmount(), 0.005);
		}
	}
}
