package jclient.selectmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class NoPermissionComparatorTest
{
	@Test
	void componentsWithoutTheNoPermissionMarkComeFirst()
	{
		JLabel denied = new JLabel( "denied");
		denied.putClientProperty( "noPermission", Boolean.TRUE);
		JLabel allowed = new JLabel( "allowed");
		Component plain = new Component() {};
		List<Component> list = new ArrayList<>( Arrays.asList( denied, allowed, plain));
		NoPermissionComparator comparator = new NoPermissionComparator();
		list.sort( comparator);
		assertEquals( Arrays.asList( allowed, plain, denied), list);
		assertEquals( 0, comparator.compare( allowed, plain));
	}
}
