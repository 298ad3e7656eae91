package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jfix.FixMessageBase;
import jfix.SecurityType;

class ContractRequestTest
{
	@Test
	void writesSymbolTypeAndIdAndLeavesOutWhatIsUnset()
	{
		ContractRequest request = new ContractRequest();
		request.setSymbol("T 4 1/4 05/15/39");
		request.setSecurityType(SecurityType.BOND);
		request.setContractId("912810QB7");
		StringBuffer buffer = new StringBuffer();
		request.appendFields(buffer);
		String s = FixMessageBase.SEPARATOR;
		assertEquals("55=T 4 1/4 05/15/39" + s + "167=" + SecurityType.BOND.getCode() + s + "48=912810QB7" + s,
				buffer.toString());

		ContractRequest bare = new ContractRequest();
		bare.setContractId("912810QB7");
		buffer = new StringBuffer();
		bare.appendFields(buffer);
		assertEquals("48=912810QB7" + s, buffer.toString());
	}
}
