package mivalia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SettingsMigrateXmlParserTest
{
	@Test
	void matchingElementsAndAttributeValuesAreDroppedWithoutBlankLines() throws Exception
	{
		String xml = "<root>\n\t<item varName=\"keep\" a=\"1\"/>\n\t<item varName=\"secret1\"><sub/></item>\n\t"
				+ "<item varName=\"x\" token=\"abc123\" b=\"2\"/>\n\t<item varName=\"secret\"/>\n</root>";
		SettingsMigrateXmlParser parser = new SettingsMigrateXmlParser( Set.of( "secret.*"), Set.of( "abc\\d+"));
		parser.filterStream( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8)));
		String out = new String( parser.getProcessedStream().readAllBytes(), StandardCharsets.UTF_8);

		assertFalse( out.contains( "secret"), out);
		assertFalse( out.contains( "<sub"), out);
		assertFalse( out.contains( "abc123"), out);
		assertFalse( out.contains( "\n\t\n"), out);
		assertTrue( out.contains( "varName=\"keep\""), out);
		assertTrue( out.contains( "b=\"2\""), out);
		assertTrue( out.contains( "</item>\n\t<item "), out);
		assertTrue( out.contains( "</item>\n</root>"), out);
	}

	@Test
	void textBeforeADroppedElementStaysWhenItEndsWithoutATab() throws Exception
	{
		SettingsMigrateXmlParser parser = new SettingsMigrateXmlParser( Set.of( "secret"), Set.of());
		parser.filterStream( new ByteArrayInputStream( "<root>kept<item varName=\"secret\"/></root>".getBytes( StandardCharsets.UTF_8)));
		String out = new String( parser.getProcessedStream().readAllBytes(), StandardCharsets.UTF_8);

		assertTrue( out.contains( "<root>kept</root>"), out);
	}
}
