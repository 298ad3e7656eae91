/*
 * Fills a ListOfXmlables from the child elements of an XML element, then sets the list object's
 * own fields from the same element. Each child becomes one item: a native value converted from its
 * text, an enum constant read from its text, or a new object that is populated recursively and
 * then unwrapped. The item class is either fixed by the list or resolved for each child from the
 * list's package name plus the child's class name.
 */
package mivalia.parser;

import jutils.Log;

import mivalia.ListOfXmlables;
import mivalia.NativeValueConverter;
import mivalia.Util;
import mivalia.XmlParser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListParser extends ElementParser
	{
	@Override
	public Class getHandledClass()
		{
		  return ListOfXmlables.class;
		}
	
	@Override
	@SuppressWarnings("rawtypes")
	public void populate(Object o, Element n, boolean silentError)
		{
		  // Items are filled before fields, so populateFields runs on a list that already holds
		  // its contents.
		  populateList((ListOfXmlables) o, n);
		  XmlParser.populateFields(o.getClass(), o, n);
		}
	
	private static void populateList(ListOfXmlables l, Element lNode)
		{
		try
			{
				Class listItemClassTemp2 = l.getItemClass();
				Class listItemClass = listItemClassTemp2;
				String listPackageName = l.getPackageName();
			// Exactly one of the item class and the package name must be set; having both or
			// neither fails the check.
			Log.check(listItemClass != null ^ listPackageName != null);
			boolean isNative = Util.isNative(listItemClass);
			String listItemClassSimpleName = null;
			
			// Clearing first makes a repeated populate replace the contents instead of appending
			// to them.
			l.clear();
			NodeList nodes_2 = lNode.getChildNodes();
			for (int i = 0; i < nodes_2.getLength(); i++)
				{
				 int listOfXmlablesFlag = XmlElement.getMode();
					Node n = nodes_2.item(i);
					// Text, comment and other non-element children are skipped while the mode is
					// nonzero, which it is after XmlElement's static setup.
					if (!(listOfXmlablesFlag == 0) && !(n instanceof Element))
						continue;
					if (listPackageName != null)
						{
							listItemClassSimpleName = Util.getClassName((Element) n);
							// Resolve the item class from the list package and the node's class name;
							// items whose class cannot be found are skipped
							try
								{
									// For example, package a.b and class name Foo load a.b.Foo.
									listItemClass = Class.forName(listPackageName + "." + listItemClassSimpleName);
								}
							catch (ClassNotFoundException e)
								{
								Log.warn(e.getMessage());
								if (listOfXmlablesFlag != 0)
									continue;
								}
						}
					Object itemToAdd = null;
					if (isNative)
						{
							String nodeValue = Util.getNodeValue(n);
							if (!(XmlElement.getMode() == 0) && nodeValue == null)
								{
								Log.error("Error: null value node in list");
								continue;
								}
							// A child with no text, or whose text does not convert, is logged as
							// an error and not added.
							itemToAdd = NativeValueConverter.convert(listItemClass,
									nodeValue);
							if (!(XmlElement.getMode() == 0) && itemToAdd == null)
								{
								Log.error("Error: null value for native from string " + nodeValue);
								continue;
								}
						}
					else
						{
							if (listItemClass != null && listItemClass.isEnum())
								{
								String nodeValue = Util.getNodeValue(n);
								itemToAdd = XmlParser.valueFromString(listItemClass,
										nodeValue, "setListFromXml");
								if (!(XmlElement.getMode() == 0) && itemToAdd == null)
									{
									Log.error("Error: null value for enum from string " + nodeValue);
									continue;
									}
								}
							else
								{
								// Children that are neither native nor enum build an object from
								// the element, fill it recursively through XmlParser, and add
								// whatever Util.unwrap returns.
								Object obj = Util.newInstance((Element) n, listItemClass);
								XmlParser.populateObject(obj, (Element) n, false);
								itemToAdd = Util.unwrap(obj);
								}
						}
					l.add(itemToAdd);
				}
			}
		catch (Exception e) {
		    // Any exception ends the loop; items added before it stay in the list, and the error
		    // is only logged.
		    Log.logException(e);
		}
		}
	}
