package brokerage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;

class FallbackClassLoaderTest
{
	/** Knows one resource and no classes beyond the platform's. */
	private static final class OneResourceLoader extends ClassLoader
	{
		private final URL url;

		OneResourceLoader( URL url)
		{
			super( null);
			this.url = url;
		}

		@Override
		protected URL findResource( String name)
		{
			return "plugin/only-here.txt".equals( name) ? url : null;
		}

		@Override
		protected Enumeration<URL> findResources( String name)
		{
			URL found = findResource( name);
			return found == null ? Collections.emptyEnumeration() : Collections.enumeration( Collections.singletonList( found));
		}
	}

	@Test
	void resourcesAndClassesTheJarsLackComeFromTheFallbackLoader() throws Exception
	{
		URL url = URI.create( "file:/plugin/only-here.txt").toURL();
		FallbackClassLoader loader = new FallbackClassLoader( new URL[0], new OneResourceLoader( url));

		assertEquals( url, loader.findResource( "plugin/only-here.txt"));
		assertEquals( Collections.singletonList( url), Collections.list( loader.findResources( "plugin/only-here.txt")));
		assertNull( loader.findResource( "plugin/missing.txt"));
		assertTrue( loader.loadClass( "java.lang.String") == String.class);
		assertThrows( ClassNotFoundException.class, () -> loader.loadClass( "plugin.Missing"));
	}
}
