package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.record.AuctionData;
import jfix.SecurityType;

class QuantityFormatTest
{
	private static String volumeText(int volume)
	{
		AuctionData record = new AuctionData(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
		record.setVolume(volume);
		return record.formatVolume(VolumeFormatType.MK_TYPE, QuantityFormat.decimals(record.volume()));
	}

	@Test
	void shortenedVolumesKeepThreeDigits()
	{
		assertEquals("999", volumeText(999));
		assertEquals("1.23K", volumeText(1234));
		assertEquals("12.3K", volumeText(12345));
		assertEquals("123K", volumeText(123456));
		assertEquals("1.23M", volumeText(1234567));
	}
}
