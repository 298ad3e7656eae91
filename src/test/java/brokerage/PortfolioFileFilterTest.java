package brokerage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PortfolioFileFilterTest
{
	@Test
	void acceptsPortfolioFilesAndDirectoriesOnly( @TempDir Path dir)
	{
		assertTrue( PortfolioFileFilter.INSTANCE.accept( new File( "book.PORT.xml")));
		assertFalse( PortfolioFileFilter.INSTANCE.accept( new File( "book.xml")));
		assertTrue( PortfolioFileFilter.INSTANCE.accept( dir.toFile()));
	}

	@Test
	void namesGetThePortfolioSuffixOnce()
	{
		assertEquals( "book.port.xml", PortfolioFileFilter.withPortXmlSuffix( "book"));
		assertEquals( "book.port.xml", PortfolioFileFilter.withPortXmlSuffix( "book.XML"));
		assertEquals( "book.txt.port.xml", PortfolioFileFilter.withPortXmlSuffix( "book.txt"));
		File file = new File( "dir", "a.port.xml");
		assertSame( file, PortfolioFileFilter.toPortfolioFile( file));
		assertEquals( new File( "dir", "a.port.xml"), PortfolioFileFilter.toPortfolioFile( new File( "dir", "a")));
		assertEquals( "Book", PortfolioFileFilter.getPortfolioName( "dir" + File.separator + "Book.PORT.xml"));
		assertEquals( ".port.xml", PortfolioFileFilter.getPortfolioName( ".port.xml"));
	}
}
