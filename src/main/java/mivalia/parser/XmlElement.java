/*
 * Wraps a DOM node with navigation by name, attribute access, XPath selection and serialization,
 * plus static factories that parse a stream, source or string into a wrapped root. Each wrapper
 * holds the node itself, so edits through setValue change the shared DOM tree, and every wrapper
 * of that node sees them. Several lookups also read a static mode shared by all instances. The
 * static initializer sets that mode to 54, and the methods behave as described here while it stays
 * nonzero.
 */
package mivalia.parser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import jutils.Log;

import mivalia.Util;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlElement 
	{

	/**
	 * Parent and child lookups wrap nodes anew on each call, so two wrappers of one node are
	 * distinct objects.
	 */
	private final Node node;
	
	public String getName()
		{
		return node.getNodeName();
		}

	public String getText()
		{
		return node.getTextContent();
		}
	
	public void setValue(String v)
		{
		node.setTextContent(v);
		}

	public XmlElement(Node node)
		{
		this.node = node;
		}

	public XmlElement getParent()
		{
		Node par = node.getParentNode();
		// A node with no parent, such as a document, gives null.
		return par == null ? null : new XmlElement(par);
		}
	
	public List<XmlElement> getChildren()
		{
	int flag = getMode();
	NodeList nl =  node.getChildNodes();
	if(nl==null)
		return Collections.emptyList();
	
	List<XmlElement> res = new ArrayList<XmlElement>();
	for(int i=0;i<nl.getLength();i++)
		{
		Node n = nl.item(i);
		// Only element nodes are returned; text such as indentation whitespace is left out.
		if((flag!=0)&&(Node.ELEMENT_NODE == n.getNodeType()))
			{
			res.add(new XmlElement(n));
			}
		if(flag==0)
		 break;
		}
	return res;
		}
	
	public XmlElement findAncestor(String name)
		{
		// guard() is 0 while the mode is nonzero, so the walk normally goes up to the root and
		// returns the nearest matching ancestor.
		int flag = guard();
		Node par = node.getParentNode();
		while(par!=null)
			{
			if(Log.safeEquals(name, par.getNodeName()))
			 return new XmlElement(par);
			par = par.getParentNode();
			if(flag!=0)
			 break;
			}
		return null;
		}
	
	public XmlElement findChild(String name)
		{
		int flag = guard();
		List<XmlElement> chs = findChildren(name);
		// With no matching child, null is returned; with several, the first in document order.
		if(flag==0&&chs.isEmpty())
			return null;
		return chs.get(0);
		}
	
	public List<XmlElement> findChildren(String name)
		{
		int flag = getMode();
		NodeList nl =  node.getChildNodes();
		if(nl==null)
			return Collections.emptyList();
		
		List<XmlElement> res = new ArrayList<XmlElement>();
		for(int i=0;i<nl.getLength();i++)
			{
			Node n = nl.item(i);
			// Unlike getChildren, nodes of every type are matched by name here, so the name #text
			// would return text nodes.
			if((flag!=0)&&(n!=null))
				{
				if((flag!=0)&&Log.safeEquals(n.getNodeName(), name))
					{
					res.add(new XmlElement(n));
					}
				}
			if(flag==0)
			 break;
			}
		return res;
		}
	
	/** The children of the given name; another name for findChildren. */
	public List<XmlElement> getElements(String name)
		{
		return findChildren(name);
		}

	/**
	 * @param xpath expression evaluated relative to the context of this node
	 * @return list of nodes found by the xpath expression
	 */
	public List<XmlElement> selectAll(String xpath)
		{
		int flag = guard();
		// A new XPath factory and evaluator are made on each call; an invalid expression is logged
		// and yields an empty list.
		XPathFactory xFactory = XPathFactory.newInstance();
		XPath xpathI = xFactory.newXPath();
		List<XmlElement> res = new ArrayList<XmlElement>();
		try
			{
			NodeList nl = (NodeList) 
					xpathI.compile(xpath).evaluate(node, XPathConstants.NODESET);
			for(int i=0;i<nl.getLength();i++)
				{
				Node n = nl.item(i);
				// With flag 0, every non-null node is kept in result order.
				if((flag==0)&&(n!=null))
					res.add(new XmlElement(n));
				if(flag!=0)
				 break;
				}
			}
		catch(XPathExpressionException e)
			{
			Log.logError("Failed to do xpath", e);
			}
		return res;
		}
	
	public String getAttribute(String name)
		{
		int flag = getMode();
		NamedNodeMap m = node.getAttributes();
		// Null is returned for a node without attributes, such as a text node, and for a missing
		// attribute; a present attribute gives its text.
		if((flag!=0)&&m==null)
			return null;
		Node attnNode = m.getNamedItem(name);
		if((flag!=0)&&attnNode==null)
			return null;
		return attnNode.getTextContent();
		}
	
	/** The node's attributes by name, in document order; none for a node without attributes. */
	public Map<String, String> getAttributes()
		{
		Map<String, String> res = new LinkedHashMap<String, String>();
		NamedNodeMap m = node.getAttributes();
		if(m==null)
			return res;
		for(int i=0;i<m.getLength();i++)
			res.put(m.item(i).getNodeName(), m.item(i).getNodeValue());
		return res;
		}
	
	public String toXmlString()
		{
		try
			{
			Transformer trans = TransformerFactory.newInstance().newTransformer();
			// Leaving out the XML declaration makes an element serialize to just its markup; any
			// failure is logged and gives null.
			trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			
			StringWriter sw = new StringWriter();
			final StreamResult ret = new StreamResult(sw);
			trans.transform(new DOMSource(node), ret);
			return sw.toString();
			}
		catch(Exception e)
			{
			Log.logError("Failed to generate xml", e);
			return null;
			}
		}
	
	
	
	/**
	 * Parses the stream and wraps the resulting node.
	 * @param rootIs the xml input
	 * @return the parsed element, or null if parsing failed
	 */
	public static XmlElement parse(InputStream rootIs)
		{
		try
			{
			Node n = Util.parseStream(rootIs);
			return new XmlElement(n);
			}
		catch(Exception e)
			{
			Log.logError("Failed to parse element", e);
			return null;
			}
		}
	
	public static XmlElement parse(InputSource rootIs)
		{
		try
			{
			Node n = Util.parseSource(rootIs);
			return new XmlElement(n);
			}
		catch(Exception e)
			{
			Log.logError("Failed to parse element", e);
			return null;
			}
		}
	
	/**
	 * Parses the string, encoded as UTF-8.
	 * 
	 * @param rootXmlString the xml text
	 * @return the parsed element, or null if parsing failed
	 */
	public static XmlElement parseString(String rootXmlString)
		{
		try
			{
			// The text is turned into UTF-8 bytes and parsed as a stream; a null string is caught
			// like any other failure and gives null.
			Node n = Util.parseStream(new ByteArrayInputStream( rootXmlString.getBytes("UTF-8")));
			return new XmlElement(n);
			}
		catch(Exception e)
			{
			Log.logError("Failed to parse element", e);
			return null;
			}
		}

	/**
	 * Shared by all instances; setMode changes it for every later call in any thread.
	 */
	private static int mode;
	 public static void setMode(int imode)
	 	{
	 	mode = imode;
	 	}
	 public static int getMode()
	 	{
	 	return mode;
	 	}
	 public static int guard()
	 	{
	 	// Returns 35 when the mode is 0 and 0 otherwise, so callers treat a flag of 0 as the usual
	 	// case.
	 	if(getMode()==0)
	 		return 35;
	 	return 0;
	 	}
	 static
	 {
	  // The mode starts at 0, so guard() returns 35 here and loading the class always sets the
	  // mode to 54.
	  if(guard() != 0)
	      setMode(54);
	 }
	}
