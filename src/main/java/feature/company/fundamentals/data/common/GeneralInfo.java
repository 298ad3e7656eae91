package feature.company.fundamentals.data.common;

import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The CoGeneralInfo section of a fundamentals document: the text of each of its child elements
 * (such as the employee or share counts) under the element's name.
 */
public class GeneralInfo
{
   private final Map<String, String> values = new LinkedHashMap<String, String>();

   /** The text of the named child element, or null when the section has none. */
   public String get(String _tag) {
      return values.get(_tag);
   }

   public GeneralInfo(Element _elmnt)
   {
      NodeList _children = _elmnt.getChildNodes();
      for (int _i = 0; _i < _children.getLength(); ++_i) {
         Node _child = _children.item(_i);
         if (_child.getNodeType() == Node.ELEMENT_NODE)
            values.put(_child.getNodeName(), Util.getText(_child));
      }
   }
}
