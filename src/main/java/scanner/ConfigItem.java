package scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An element of the configuration that the scanner parameters carry (sections, titles, filter
 * selectors, validations): its type (the element's tag), its attributes, its text and the items
 * it holds.
 */
public class ConfigItem implements Iterable<ConfigItem>
{
	private final String type;
	private String text;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<ConfigItem> children = new ArrayList<ConfigItem>();

	public ConfigItem(String type) {
		this.type = type;
	}

	/** The item of an XML element and, below it, of its child elements. */
	public static ConfigItem fromXml(Element element) {
		ConfigItem item = new ConfigItem(element.getTagName());
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			item.attributes.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		StringBuilder text = new StringBuilder();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				item.children.add(fromXml((Element) node));
			} else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(node.getNodeValue());
			}
		}
		item.text = text.toString().trim();
		return item;
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return text;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	/** The name attribute, the type when there is none. */
	public String getName() {
		String name = attributes.get("name");
		return name != null ? name : type;
	}

	public String getLabel() {
		return getString("label");
	}

	public String getTitle() {
		return getString("title");
	}

	public String getTooltip() {
		return getString("tooltip");
	}

	/** The first item of the type, or null. */
	public ConfigItem getChild(String childType) {
		for (ConfigItem child : children) {
			if (child.type.equals(childType)) {
				return child;
			}
		}
		return null;
	}

	/** The item at the path of types ("BacktestingTool/ScanDetails"), or null. */
	public ConfigItem getItem(String path) {
		ConfigItem item = this;
		for (String step : path.split("/")) {
			item = item == null ? null : item.getChild(step);
		}
		return item;
	}

	/** The text of the child item of the type, else the attribute of that name, else null. */
	public String getString(String key) {
		ConfigItem child = getChild(key);
		return child != null ? child.text : attributes.get(key);
	}

	/** The string of the key read as a boolean, the default when there is none. */
	public boolean getBoolean(String key, boolean defaultValue) {
		String value = getString(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	public int size() {
		return children.size();
	}

	public void add(ConfigItem child) {
		children.add(child);
	}

	@Override
	public Iterator<ConfigItem> iterator() {
		return children.iterator();
	}
}
