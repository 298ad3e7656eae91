/*
 * Fills a MapOfXmlables from the children of an XML element, which come in two shapes. An element
 * named Entry carries a string key and a val attribute that is converted with the first value
 * class. Any other element is a key parsed with the key class, and the next element is its value.
 * The value's class comes from the value element's type attribute, checked against the allowed
 * value classes, or else is looked up among them from the element name.
 */
package mivalia.parser;

import java.util.Arrays;
import java.util.Map;

import jutils.Log;

import mivalia.MapOfXmlables;
import mivalia.NativeValueConverter;
import mivalia.Util;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapParser extends ElementParser
	{
	@Override
	public Class getHandledClass()
		{
		  return MapOfXmlables.class;
		}
	
	@Override
	@SuppressWarnings("rawtypes")
	public void populate(Object o, Element n, boolean silentError)
		{

		populateMap((MapOfXmlables) o, n, silentError);
		}
	
	private static void populateMap(final MapOfXmlables m, Element mNode,
			boolean silentError)
		{
		try
			{
			  NodeList nodes = mNode.getChildNodes();
			  for (int i = 0; i < nodes.getLength(); i++)
			      {
				  int mapFlag = XmlElement.getMode();
			      Node node = nodes.item(i);
			      if (!(0 == mapFlag) && !(node instanceof Element))
				  continue;
			      Element el = (Element) node;
			      Object key;
				     // Entry keys stay strings; only the val attribute is converted, using
				     // getValueClasses()[0].
				     if ((0 != mapFlag) && node.getNodeName().equals("Entry"))
					 {
					 // treat as primitive map
					 String keyS = el.getAttribute("key");
					 String vals = el.getAttribute("val");
					 Object valO = NativeValueConverter.convert(m.getValueClasses()[0], vals);
					 ((Map) m).put(keyS, valO);
					 continue;
					 }
			      else
				  {
					 // normal case
					 
					 key = XmlParser.parseElement(el, m.getKeyClass());
					 // A key that parses to null is skipped on its own, so the element after it is
					 // then read as a key.
					 if ((0 == mapFlag) || key != null)
					 {
					 // the value is the next element node after the key
					 node = nodes.item(++i);
					 // Whitespace text between key and value is stepped over, and i ends on the
					 // value, so the next loop pass starts after it.
					 while (!(node instanceof Element))
					     {
						 if (i + 1 >= nodes.getLength())
						     break;
						 node = nodes.item(++i);
						 if (0 == mapFlag)
						     break;
					     }
					 Class valClass = null;
					 // If no element follows the key, this cast or the next call fails, and the
					 // outer catch logs it and stops reading the whole map.
					 el = (Element) node;
					 String className = el.getAttribute("type");
					 String valClassNameS = className;
					 if (!(0 == mapFlag) && Log.notEmpty(valClassNameS))
					     try
						{
						 // The type attribute's class is loaded without running static
						 // initializers and is accepted only if it is assignable to an allowed
						 // value class.
						 valClass = Class.forName(valClassNameS, false,
							 MapParser.class.getClassLoader());
						 if (!isValueClass(valClass, m.getValueClasses()))
						     {
							 Log.error("Error: class " + valClassNameS
								   + " is not one of "
								   + Arrays.asList(m.getValueClasses())
								   + "; object will not be added to map");
							 // The pair is dropped; i already points at the value, so reading
							 // resumes with the next key.
							 continue;
						     }
						}
					     catch (ClassNotFoundException e)
						{
						 Log.error(e.getMessage());
						 continue;
						}
					 // Without a type attribute, the element name picks the value class through
					 // Util.findClass over the allowed classes.
					 if ((0 != mapFlag) && valClass == null)
					     valClass = Util.findClass(node
							.getNodeName(), m.getValueClasses());
					 if (valClass != null)
					     {
						 Object val = XmlParser.parseElement((Element) node, valClass);
						 ((Map) m).put(key, val);
					     }
					 else
					     Log.error("Error: could not find class " + node
						   .getNodeName()
						   + " in the list "
						   + Arrays
							 .asList(m.getValueClasses())
						   + "; object will not be added to map");
					 continue;
					 }
				    }
			      if (0 == mapFlag)
				  break;
			  }
		}
		catch (Exception e) {
		    // Pairs put before the failure remain in the map.
		    Log.logError("Error parsing map",e);
		}
		
		}
	
	private static boolean isValueClass(Class c, Class[] valueClasses)
		{
		// Null entries are skipped and subclasses match: with allowed classes [Number], Integer
		// passes and String fails.
		if (valueClasses == null)
			return false;
		for (Class allowed : valueClasses)
			if (allowed != null && allowed.isAssignableFrom(c))
				return true;
		return false;
		}
	}
