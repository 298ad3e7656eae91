package brokerage;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.xml.sax.SAXParseException;

class XmlErrorHandlerTest
{
	@Test
	void errorsAbortTheParseWhileWarningsAreOnlyLogged()
	{
		XmlErrorHandler handler = new XmlErrorHandler();
		SAXParseException e = new SAXParseException( "bad", "id", "file.xml", 3, 7);
		assertSame( e, assertThrows( SAXParseException.class, () -> handler.error( e)));
		assertDoesNotThrow( () -> handler.warning( e));
	}
}
