package jalrotor.def;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrotor.KeyValuePair;

import java.util.HashSet;
import java.util.Set;

import jfix.AccountDetails;
import jfix.FixMessageFields;

import org.junit.jupiter.api.Test;

class AccountSpecTest
{
	@Test
	void valuesAreValidOnlyForAnAccountOrGroup()
	{
		assertTrue( new KeyValuePair( new AccountSpec( "U1234567"), "NetLiquidation", "USD", 0, "10", "", 0, null).isAccountSpecValid());
		assertTrue( new KeyValuePair( new AccountSpec( "Growth"), "NetLiquidation", "USD", 0, "10", "", 0, null).isAccountSpecValid());
		assertFalse( new KeyValuePair( AccountSpec.NONE, "NetLiquidation", "USD", 0, "10", "", 0, null).isAccountSpecValid());
	}

	@Test
	void modelsOfAnAccountAreSpecsOfItsModelValues()
	{
		AccountDetails details = new AccountDetails( new FixMessageFields( "1=U1234567"));
		details.addAccount( "U1", "Core");
		details.addAccount( "U2", "Income");
		Set<AccountSpec> found = new HashSet<AccountSpec>();
		details.requestModels( (account, models) -> found.addAll( models));

		assertEquals( 2, found.size());
		assertTrue( found.contains( new AccountSpec( "u1234567", "core")));
		for (AccountSpec spec : found)
		{
			assertEquals( "Income".equals( spec.getModel()), spec.isModel());
			assertEquals( spec.getModel(), spec.getName());
			assertEquals( new AccountSpec( "U1234567"), spec.toParent());
		}
	}
}
