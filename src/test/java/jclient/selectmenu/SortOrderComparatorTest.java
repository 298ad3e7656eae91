package jclient.selectmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import jfix.FixMessageBase;
import jfix.SimpleGroupItem;
import trader.common.tag.TagType;

class SortOrderComparatorTest
{
	private static SimpleGroupItem item( String category)
	{
		return new SimpleGroupItem( "55=X" + FixMessageBase.SEPARATOR + "6055=" + category);
	}

	@Test
	void categoriesSortByTheirFixedPriority()
	{
		SimpleGroupItem last = item( TagType.CATEGORY_LAST.getText());
		SimpleGroupItem third = item( TagType.CATEGORY_THIRD.getText());
		SimpleGroupItem first = item( TagType.CATEGORY_FIRST.getText());
		SimpleGroupItem second = item( TagType.CATEGORY_SECOND.getText());
		List<SimpleGroupItem> items = new ArrayList<>( Arrays.asList( last, third, first, second));
		SortOrderComparator comparator = new SortOrderComparator();
		items.sort( comparator);
		assertEquals( Arrays.asList( first, second, third, last), items);
		assertEquals( -30, comparator.compare( first, last));
		assertThrows( NullPointerException.class, () -> comparator.compare( item( "Other"), first));
	}
}
