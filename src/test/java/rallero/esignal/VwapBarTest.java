package rallero.esignal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VwapBarTest
{
	@Test
	void tradesBuildAVolumeWeightedBar()
	{
		VwapBar bar = new VwapBar( 1000L);
		bar.update( 20L, 10.0, 100);
		bar.update( 10L, 12.0, 100);
		bar.update( 30L, 9.0, 200);
		bar.update( 30L, 11.0, 0);
		assertEquals( 400, bar.getVolume());
		assertEquals( 10.0, bar.getPrice(), 1e-9);
		assertEquals( 12.0, bar.getOpen());
		assertEquals( 9.0, bar.getClose());
		assertEquals( 12.0, bar.getHigh());
		assertEquals( 9.0, bar.getLow());
	}
}
