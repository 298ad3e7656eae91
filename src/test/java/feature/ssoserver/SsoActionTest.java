package feature.ssoserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import feature.rss.newswire.NewswireSource;

import jclient.ClientApp;

class SsoActionTest
{
	private static NewswireSource source(String code, boolean subscribed, String serviceId) {
		return (NewswireSource) Proxy.newProxyInstance(NewswireSource.class.getClassLoader(),
				new Class<?>[] { NewswireSource.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "sourceCode": return code;
					case "isSubscribed": return subscribed;
					case "serviceId": return Set.of(serviceId);
					default: return null;
					}
				});
	}

	@Test
	void serviceLinkPushesOnlyAnUnsubscribedSourcesIds()
	{
		ClientApp app = ClientApp.create();
		app.getNewsManager().newswire().setSources(List.of(source("DJ", false, "A"), source("RT", true, "B")));
		SsoAction.applyServiceLink("DJ");
		assertEquals("&serviceID1=A", app.linkSettings().getLinkedServices());
		SsoAction.applyServiceLink("RT");
		assertNull(app.linkSettings().getLinkedServices());
		SsoAction.applyServiceLink("DJ");
		SsoAction.applyServiceLink("UNKNOWN");
		assertNull(app.linkSettings().getLinkedServices());
		app.shutdown();
	}

	@Test
	void actionWithoutPortalAddressIsBlockedBeforeTheLauncher()
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		System.clearProperty("trader.link.portal");
		List<String> failures = new ArrayList<String>();
		SsoAction.openSsoAction("ACCT_MGMT_MAIN", failures::add);
		SsoAction.openAction("TA_PTA", failures::add);
		assertTrue(failures.isEmpty());
		app.shutdown();
	}

	@Test
	void aLinkNamingAKnownActionKeepsItsConstant()
	{
		SsoAction.parseUrl("sso://action=RISK_PRSCAN&service=RISK_SOCKET&webaccess=true");
		assertSame(SsoAction.RISK_PRSCAN, SsoAction.findByAction("RISK_PRSCAN"));
	}
}
