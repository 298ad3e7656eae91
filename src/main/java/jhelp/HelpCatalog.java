package jhelp;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.swing.UIManager;

import jutils.Log;

import trader.action.ActionItem;
import trader.common.tag.TagType;

/**
 * The help pages of the program by topic. A topic is the page's name as a constant
 * ("QUOTE_PANEL_HTM" for quote_panel.htm), optionally followed by '#' and an anchor within the
 * page; pages are found under the address set with -Djhelp.baseUrl and opened in the browser.
 * The application holds one catalog, which windows look topics up in by name.
 */
public final class HelpCatalog {

	public HelpCatalog() {
	}

	/** The topic of a name: "Order Hotkeys" gives ORDER_HOTKEYS_HTM. */
	public String getTopic(String name) {
		return name.trim().replaceAll("\\W+", "_").toUpperCase(Locale.ROOT) + "_HTM";
	}

	/**
	 * The topic of a name, null when the name is empty or when the help pages are local
	 * (a file: address) and hold no page for it.
	 */
	public String findTopic(String name) {
		if (name == null || name.trim().isEmpty()) {
			return null;
		}
		String topic = getTopic(name);
		String base = System.getProperty("jhelp.baseUrl");
		if (base != null && base.startsWith("file:")) {
			try {
				File page = new File(new URI(base + (base.endsWith("/") ? "" : "/") + pageOf(topic)));
				return page.isFile() ? topic : null;
			} catch (Exception ex) {
				return null;
			}
		}
		return topic;
	}

	/** Opens the page of the topic, at the anchor after '#' where there is one, for the window that asks. */
	public void show(String topic, Component owner) {
		int hash = topic.indexOf('#');
		if (hash < 0) {
			show(topic);
			return;
		}
		String anchor = URLEncoder.encode(topic.substring(hash + 1), StandardCharsets.UTF_8).replace("+", "%20");
		show(topic.substring(0, hash), anchor);
	}

	/**
	 * Opens the column help of a table layout: the page named by name, at the anchor of the
	 * layout's key, for the window that asks.
	 */
	public void show(String layoutKey, String name, Component owner) {
		show(getTopic(name) + "#" + layoutKey, owner);
	}

	/** A "Help" action that opens the page of topic. */
	public static ActionItem createHelpAction(final String topic) {
		return new ActionItem(TagType.HELP.getText(), UIManager.getIcon("OptionPane.questionIcon")) {
			@Override
			public void actionPerformed(ActionEvent e) {
				show(topic);
			}
		};
	}

	/** The file name of topic's page: QUOTE_PANEL_HTM gives quote_panel.htm. */
	public static String pageOf(String topic) {
		String page = topic.toLowerCase(Locale.ROOT);
		return page.endsWith("_htm") ? page.substring(0, page.length() - 4) + ".htm" : page;
	}

	public static void show(String topic) {
		int hash = topic.indexOf('#');
		show(hash < 0 ? topic : topic.substring(0, hash), hash < 0 ? null
				: URLEncoder.encode(topic.substring(hash + 1), StandardCharsets.UTF_8).replace("+", "%20"));
	}

	private static void show(String topic, String anchor) {
		String base = System.getProperty("jhelp.baseUrl");
		if (base == null || !Desktop.isDesktopSupported()) {
			Log.info("Help asked for " + topic + ", no help address is set (-Djhelp.baseUrl)");
			return;
		}
		try {
			Desktop.getDesktop().browse(new URI(base + (base.endsWith("/") ? "" : "/") + pageOf(topic)
					+ (anchor == null ? "" : "#" + anchor)));
		} catch (Exception ex) {
			Log.warn("Cannot open help for " + topic, ex);
		}
	}
}
