package feature.company.fundamentals.data.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class PhoneTest {

	@Test
	void readsPartsAndLeavesMissingOnesEmpty() throws Exception {
		String xml = "<phone type=\"main\"><countryPhoneCode>1</countryPhoneCode><city-areacode>212</city-areacode></phone>";
		Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		Phone phone = new Phone(element);
		assertEquals("main", phone.getType());
		assertEquals("1", phone.getCountryPhoneCode());
		assertEquals("212", phone.getCityAreaCode());
		assertEquals("", phone.getNumber());
	}
}
