package jclient.record;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KeepAlivePreferenceTest
{
	@Test
	void subscribersReadCacheOnlyWhenTheyAllowKeepAlive()
	{
		KeepAliveListener allowing = () -> true;
		KeepAliveListener refusing = () -> false;

		assertEquals( KeepAlivePreference.CACHE_IS_OK, KeepAlivePreference.resolve( allowing));
		assertEquals( KeepAlivePreference.AS_IS, KeepAlivePreference.resolve( refusing));
		assertEquals( KeepAlivePreference.AS_IS, KeepAlivePreference.resolve( "not a listener"));
		assertEquals( KeepAlivePreference.AS_IS, KeepAlivePreference.resolve( null));
	}
}
