package jconnection.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.MalformedURLException;

import org.junit.jupiter.api.Test;

import twslaunch.jconnection.NewsSection;

class RefreshRunnableTest
{
	@Test
	void savedEndPointsParseOrFail() throws Exception
	{
		assertEquals( new NewsSection( "gw1.example", 4001), RefreshRunnable.parseEndPoint( " gw1.example:4001 "));
		assertThrows( MalformedURLException.class, () -> RefreshRunnable.parseEndPoint( "gw1.example"));
		assertThrows( MalformedURLException.class, () -> RefreshRunnable.parseEndPoint( "gw1.example:0"));
	}
}
