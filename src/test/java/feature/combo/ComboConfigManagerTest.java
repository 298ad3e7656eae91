package feature.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jfix.ComboConfig;

class ComboConfigManagerTest
{
	@Test
	void logonRulesAnswerASmartRequestAtOnce()
	{
		ClientApp.create();
		ComboConfigManager manager = ComboConfigManager.getInstance();
		assertNotNull(manager);
		manager.initFromLogon("IBCX/R1/R2");
		List<ComboConfig> answers = new ArrayList<ComboConfig>();
		ComboConfigManager.getInstance().requestCombo("SMART", answers::add);
		assertEquals(1, answers.size());
		assertEquals("IBCX", answers.get(0).getExchange());
		assertTrue(answers.get(0).isConfigured());
	}
}
