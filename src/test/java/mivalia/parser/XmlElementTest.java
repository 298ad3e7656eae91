package mivalia.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class XmlElementTest
{
	@Test
	void navigationFindsElementsByNameAndPath()
	{
		XmlElement root = XmlElement.parseString( "<a x=\"1\"><b id=\"1\"><c/></b>text<b id=\"2\"/><d/></a>");
		assertEquals( 3, root.getChildren().size());
		assertEquals( 2, root.findChildren( "b").size());
		assertEquals( "1", root.findChild( "b").getAttribute( "id"));
		assertNull( root.findChild( "z"));
		assertEquals( "1", root.getAttribute( "x"));
		assertNull( root.getAttribute( "y"));

		XmlElement c = root.selectAll( "b/c").get( 0);
		assertEquals( "a", c.findAncestor( "a").getName());
		assertNull( c.findAncestor( "z"));
		assertEquals( 2, root.selectAll( "//b").size());
		assertTrue( root.selectAll( "b[").isEmpty());
		assertEquals( "<b id=\"1\"><c/></b>", root.findChild( "b").toXmlString());
	}

	@Test
	void setValueReplacesTheTextOfAnElement()
	{
		XmlElement root = XmlElement.parseString( "<a><b>old</b></a>");
		root.findChild( "b").setValue( "new");
		assertEquals( "<a><b>new</b></a>", root.toXmlString());
	}
}
