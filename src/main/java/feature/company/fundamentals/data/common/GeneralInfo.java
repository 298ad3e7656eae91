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
   private EmployeeCount employees;
   private ShareCount shares;
   private ShareholderCount shareholders;

   /** The text of the named child element, or null when the section has none. */
   public String get(String _tag) {
      return values.get(_tag);
   }

   /** The Employees element, or null when the section has none. */
   public EmployeeCount getEmployees() {
      return employees;
   }

   /** The SharesOut element, or null when the section has none. */
   public ShareCount getShares() {
      return shares;
   }

   /** The TotalSharesHolders element, or null when the section has none. */
   public ShareholderCount getShareholders() {
      return shareholders;
   }

   public GeneralInfo(Element _elmnt)
   {
      NodeList _children = _elmnt.getChildNodes();
      for (int _i = 0; _i < _children.getLength(); ++_i) {
         Node _child = _children.item(_i);
         if (_child.getNodeType() == Node.ELEMENT_NODE)
         {
            values.put(_child.getNodeName(), Util.getText(_child));
            if ("Employees".equals(_child.getNodeName()))
               employees = new EmployeeCount((Element)_child);
            else if ("SharesOut".equals(_child.getNodeName()))
               shares = new ShareCount((Element)_child);
            else if ("TotalSharesHolders".equals(_child.getNodeName()))
               shareholders = new ShareholderCount((Element)_child);
         }
      }
   }
}
