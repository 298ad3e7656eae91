package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import jfix.ConidExchangePair;

import mivalia.Util;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.jupiter.api.Test;

class ListOfConidExchangePairsTest
{
	@Test
	void savedPairsReadBackIntoTheList()
	{
		ConidExchangePair[] pairs = { new ConidExchangePair( 5, "NYSE"), new ConidExchangePair( 7, "ARCA") };
		String xml = XmlGenerator.getXml( new ListOfConidExchangePairs( pairs));
		ListOfConidExchangePairs read = (ListOfConidExchangePairs)XmlParser.parseElement(
				Util.parseStream( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8))), ListOfConidExchangePairs.class);
		assertEquals( Arrays.asList( pairs), read.toArConidExchangePair());
	}
}
