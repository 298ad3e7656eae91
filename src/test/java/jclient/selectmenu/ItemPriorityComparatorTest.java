package jclient.selectmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import jfix.FixMessageBase;
import jfix.SimpleGroupItem;

class ItemPriorityComparatorTest
{
	@Test
	void bagItemsComeFirstAndOthersKeepTheirOrder()
	{
		String soh = FixMessageBase.SEPARATOR;
		SimpleGroupItem stk = new SimpleGroupItem( "55=A" + soh + "167=STK");
		SimpleGroupItem bag = new SimpleGroupItem( "55=B" + soh + "167=STK;BAG");
		SimpleGroupItem opt = new SimpleGroupItem( "55=C" + soh + "167=OPT");
		List<SimpleGroupItem> items = new ArrayList<>( Arrays.asList( stk, bag, opt));
		items.sort( new ItemPriorityComparator());
		assertEquals( Arrays.asList( bag, stk, opt), items);
	}
}
