package feature.namedef;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.ConfigurationNode;

import jclient.ClientApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.NamedDefaultKey;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Log;

/**
 * The nodes of the presets tree: which configuration nodes are preset links, their presets, the
 * names their types are linked under.
 */
public final class LinkNodes {
	/** The preset each linked contract's orders take, by contract id. */
	private static final Map<Integer, NamedDefaultKey> s_links = new ConcurrentHashMap<Integer, NamedDefaultKey>();

	private LinkNodes() {
	}

	/**
	 * Links the instrument to the named preset: its orders take that preset instead of the one of
	 * its type. No key unlinks the instrument; neither key nor instrument drops every link.
	 */
	public static void link(NamedDefaultKey key, Instrument2 instrument) {
		if (instrument == null) {
			if (key == null) {
				s_links.clear();
			}
		} else if (key == null) {
			s_links.remove(instrument.getConid());
		} else {
			s_links.put(instrument.getConid(), key);
		}
	}

	/** The preset the instrument is linked to, null when it takes the preset of its type. */
	public static NamedDefaultKey linkedKey(Instrument2 instrument) {
		return instrument == null ? null : s_links.get(instrument.getConid());
	}

	/**
	 * Opens the preset named name in the presets of its context (the link name of a security
	 * type) in the configuration editor.
	 */
	public static void open(String name, String context) {
		ClientApp.getInstance().getConfigurations().showConfiguration(ClientApp.getMainFrame(), context, name, null);
	}

	/**
	 * Opens the preset of the row's contract (its order default) in the presets of the contract's
	 * security type; nothing for a row without a contract.
	 */
	public static void open(jclient.Position row) {
		jclient.Instrument2 contract = row.getInstrument();
		if (jclient.Instrument2.isEmpty(contract)) {
			return;
		}
		OrderDefault preset = contract.getOrderDefault();
		jclient.Instrument2 underlying = contract.getUnderlying();
		open(preset == null ? null : preset.getName(), toLinkName(String.valueOf(contract.getSecType()),
				underlying == null ? null : String.valueOf(underlying.getSecType())));
	}

	public static boolean isLink(ConfigurationNode node) {
		return node instanceof OrderDefaultLink;
	}

	/** The node as a preset link; the node must be one. */
	public static OrderDefaultLink linkOf(ConfigurationNode node) {
		return (OrderDefaultLink) node;
	}

	public static OrderDefault orderDefaultOf(ConfigurationNode node) {
		return linkOf(node).getOrderDefault();
	}

	/** Whether the preset is one of the default presets, which can be made the active one. */
	public static boolean isMatchingDefault(OrderDefault orderDefault) {
		return orderDefault != null && orderDefault.isDefault();
	}

	/** The link whose presets a leaf belongs to: its parent, when that is a link; else null. */
	public static OrderDefaultLink findDefaultLink(ConfigurationNode parent) {
		return isLink(parent) ? linkOf(parent) : null;
	}

	/** The preset link that a combo of presets shows as selected; null for anything else. */
	public static OrderDefaultLink resolve(Object selected) {
		return selected instanceof OrderDefaultLink ? (OrderDefaultLink) selected : null;
	}

	/** The type a lookup by type and title searches under: the link name of the type. */
	public static String resolveType(String type, String title) {
		return toLinkName(type, null);
	}

	/**
	 * The name that the presets of a security type are linked under: the type in capitals, and
	 * FOP for options on futures. Null for no type.
	 */
	public static String toLinkName(String secType, String underlyingSecType) {
		if (Log.isEmpty(secType)) {
			return null;
		}
		String name = secType.trim().toUpperCase();
		if (SecurityType.OPT.toString().equals(name) && underlyingSecType != null
				&& SecurityType.FUT.toString().equals(underlyingSecType.trim().toUpperCase())) {
			return SecurityType.FOP.toString();
		}
		return name;
	}
}
