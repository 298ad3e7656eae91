package jhelp;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.net.URI;
import java.util.Locale;

import javax.swing.UIManager;

import jutils.Log;

import trader.action.ActionItem;
import trader.common.tag.TagType;

/**
 * The help pages of the program by topic. A topic is the page's name as a constant
 * ("QUOTE_PANEL_HTM" for quote_panel.htm); pages are found under the address set with
 * -Djhelp.baseUrl and opened in the browser.
 */
public final class HelpCatalog {

	private HelpCatalog() {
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
		String base = System.getProperty("jhelp.baseUrl");
		if (base == null || !Desktop.isDesktopSupported()) {
			Log.info("Help asked for " + topic + ", no help address is set (-Djhelp.baseUrl)");
			return;
		}
		try {
			Desktop.getDesktop().browse(new URI(base + (base.endsWith("/") ? "" : "/") + pageOf(topic)));
		} catch (Exception ex) {
			Log.warn("Cannot open help for " + topic, ex);
		}
	}
}
