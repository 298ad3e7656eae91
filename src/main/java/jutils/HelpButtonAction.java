package jutils;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.net.URI;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The Help button of a StandardDialog: opens the help page of the dialog in the browser. Help
 * pages are found under the address set with -Djhelp.baseUrl, by the dialog's title.
 */
final class HelpButtonAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final StandardDialog dialog;

	HelpButtonAction(StandardDialog dialog, Object labelTag) {
		super(textOf(labelTag));
		this.dialog = dialog;
	}

	private static String textOf(Object tag) {
		try {
			Method m = tag.getClass().getMethod("getText");
			return String.valueOf(m.invoke(tag));
		} catch (ReflectiveOperationException | RuntimeException e) {
			return String.valueOf(tag);
		}
	}

	JButton createButton() {
		return new JButton(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String base = System.getProperty("jhelp.baseUrl");
		String topic = dialog.getTitle() == null ? "" : dialog.getTitle().trim().replaceAll("\\W+", "_");
		if (base == null || !Desktop.isDesktopSupported()) {
			Log.info("Help asked for " + topic + ", no help address is set (-Djhelp.baseUrl)");
			return;
		}
		try {
			Desktop.getDesktop().browse(new URI(base + (base.endsWith("/") ? "" : "/") + topic + ".htm"));
		} catch (Exception ex) {
			Log.warn("Cannot open help for " + topic, ex);
		}
	}
}
