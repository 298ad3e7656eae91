package mivalia.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

import cybezo.settings.BarInflateMap;
import mivalia.Util;

class MapParserTest
{
	@Test
	void entriesAndKeyValuePairsAreReadAndForeignValueTypesDropped()
	{
		String xml = "<Map>\n <Entry key=\"a\" val=\"1\"/>\n <String>b</String>\n <Integer>2</Integer>\n"
				+ " <String>c</String> <Long type=\"java.lang.Long\">3</Long>\n <String>d</String><Integer>4</Integer>\n</Map>";
		BarInflateMap map = new BarInflateMap();
		new MapParser().populate( map, Util.parseStream( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8))), false);
		assertEquals( Map.of( "a", 1, "b", 2, "d", 4), map);
	}
}
