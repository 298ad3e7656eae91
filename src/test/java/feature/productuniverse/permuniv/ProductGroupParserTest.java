package feature.productuniverse.permuniv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import feature.exchangegroup.ExchangeGroup;

import jclient.ClientApp;

import jfix.FixMessageBase;
import jfix.SecurityType;

class ProductGroupParserTest
{
	@Test
	void completeGroupsAreKeptAndATrailingIncompleteOneDropped()
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		String s = FixMessageBase.SEPARATOR;
		String body = "6523=EQ" + s + "6813=Equities" + s + "6070=STK/ETF" + s
				+ "6523=DRV" + s + "6813=Derivatives" + s + "6070=OPT/FOP" + s + "6070=WAR" + s
				+ "6523=BND" + s + "6813=Bonds" + s;
		List<ExchangeGroup> groups = new ProductGroupParser().loadGroups(body);
		assertEquals(2, groups.size());
		ProductGroup derivatives = (ProductGroup) groups.get(1);
		assertEquals("DRV", derivatives.getName());
		assertEquals("Derivatives", derivatives.getDescription());
		assertEquals(List.of(SecurityType.OPT, SecurityType.FOP), derivatives.getSymbols());
		assertEquals(List.of(SecurityType.OPT, SecurityType.FOP), derivatives.getSecurityTypes());
		app.shutdown();
	}
}
