package belvalio;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import mivalia.Util;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.jupiter.api.Test;

class IACheckRiskCacheTypeReadTest
{
	@Test
	void aSavedTypeReadsBackAsTheSameConstant()
	{
		String xml = XmlGenerator.getXml( IACheckRiskCacheType.NEVER);
		Object read = XmlParser.parseElement( Util.parseStream( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8))),
				IACheckRiskCacheType.class);
		assertSame( IACheckRiskCacheType.NEVER, read);
	}
}
