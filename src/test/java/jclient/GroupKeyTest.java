package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GroupKeyTest
{
	@Test
	void aSecondChartOfTheSameKeyIsSimilar()
	{
		GroupKey first = new GroupKey("SPY 20300117");
		assertFalse(GroupKey.similarChartExists("SPY 20300117"));
		GroupKey second = new GroupKey("SPY 20300117");
		assertTrue(GroupKey.similarChartExists("SPY 20300117"));
		assertFalse(GroupKey.similarChartExists("QQQ 20300117"));
		assertEquals(first, second);
	}
}
