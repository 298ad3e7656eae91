package feature.oats.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jfix.AccountDetails;
import jfix.FixMessageFields;

import trader.configuration.data.ButtonsSetup;

class OatsConfigTest
{
	private static ClientApp sessionWithAccounts()
	{
		ClientApp app = ClientApp.create();
		app.addAccountDetails(new AccountDetails(new FixMessageFields("1=U1\u00016096=U1\u00016080=P\u00016081=A\u00016082=ab\u0001")));
		app.addAccountDetails(new AccountDetails(new FixMessageFields("1=U2\u00016096=U2\u0001")));
		return app;
	}

	@Test
	void describesTheServerDefaultsTheAccountDetailsCarry()
	{
		OatsConfig config = sessionWithAccounts().getOatsConfig();

		String withDefaults = config.describeDefaults("U1");
		assertTrue(withDefaults.startsWith("Using ccp's defaults [OatsAccountDefault: m_accountNumber [U1]"), withDefaults);
		assertTrue(withDefaults.contains("m_accountType [Proprietary], m_memberType [Affiliate], m_fromServer [true], m_routingFirmMPID [AB]"), withDefaults);
		assertEquals("Using ccp's defaults [NA]", config.describeDefaults("U2"));
	}

	@Test
	void serverDefaultsAreSkippedOnceTheUserSwitchesThemOff()
	{
		ClientApp app = sessionWithAccounts();
		app.setFlag(ClientApp.Flag.CUSTOM_DEFAULTS, true);
		OatsAccountDefault serverDefault = app.getAccountDetails("U1").getAccountDefault();

		app.getOatsConfig().setUseServerDefaults(false);

		assertFalse(serverDefault.applyTo(null));
	}

	@Test
	void setUpAddsTheConfigPageAndTheHotkeyButtons()
	{
		OatsConfig config = sessionWithAccounts().getOatsConfig();

		assertEquals(2, config.getPages().size());
		assertTrue(config.getPages().get(0) instanceof OatsConfigPage);
		assertTrue(((ButtonsSetup) config.getPages().get(1)).getHotkeyMgr() == config.getHotkeyMgr());
	}
}
