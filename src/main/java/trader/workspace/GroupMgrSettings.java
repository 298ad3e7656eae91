/*
 * Group manager settings held by a workspace; they wrap a GroupMap whose values can be read out as
 * quote elements.
 */
package trader.workspace;

import java.util.LinkedHashSet;
import java.util.Set;

import mivalia.DontObfuscate;

import trader.configuration.data.QuoteElement;

public class GroupMgrSettings implements DontObfuscate {

	private GroupMap m_groupMap = new GroupMap();

	public GroupMap getGroupMap() {
		return m_groupMap;
	}

	public void setGroupMap(GroupMap groupMap) {
		m_groupMap = groupMap;
	}

	public Set<QuoteElement> getQuoteElements() {
	    // Elements keep the map's order and duplicates are dropped; when the launch arguments are
	    // null, the set stays empty.
	    Set<QuoteElement> elements = new LinkedHashSet<>();
	    String[] args = Workspace.getLaunchArgs();
	    for (QuoteElement element : m_groupMap.values()) {
	        if (args == null) {
	            return elements;
	        }
	        elements.add(element);
	    }
	    return elements;
	}
}
