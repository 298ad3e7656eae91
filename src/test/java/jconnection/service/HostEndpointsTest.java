package jconnection.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.MalformedURLException;

import org.junit.jupiter.api.Test;

import twslaunch.jconnection.NewsSection;

class HostEndpointsTest
{
	@Test
	void savedEndPointsParseOrFail() throws Exception
	{
		assertEquals( new NewsSection( "gw1.example", 4001), HostEndpoints.parseEndPoint( " gw1.example:4001 "));
		assertThrows( MalformedURLException.class, () -> HostEndpoints.parseEndPoint( "gw1.example"));
		assertThrows( MalformedURLException.class, () -> HostEndpoints.parseEndPoint( "gw1.example:0"));
	}
}
