/*
 * Modal, non-resizable dialog showing a header, a read-only body text and one button over a
 * BackgroundPanel. The constructor builds the content, packs, then decorates and registers the
 * window. The button's listener receives this dialog. The static showWebsite either shows the
 * HOME_PAGE service or opens a fixed URL in the browser, depending on Bar2.isReady() and the
 * service's availability.
 */
package feature.demo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.RootPaneContainer;

import jclient.action.BrowserAction;

import veldaren.BaseDialog;

import jutils.Log;

import trader.common.ServiceLocator;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import twslaunch.trader.common.BaseUICommon;

public class DemoDialog extends BaseDialog {

	private static final String TITLE = "Sample Trading Desk";
	private static final String BACKGROUND_IMAGE_KEY = "app_demo_dialog_background";
	private static final String WEBSITE_URL = "https://www.tradingdesk.example";
	/**
	 * The three tag texts are read once when the class loads and reused by every dialog built
	 * afterwards.
	 */
	private static final String HEADER_TEXT = TagType.DEMO_DIALOG_HEADER.getText();
	private static final String BODY_TEXT = TagType.DEMO_DIALOG_BODY.getText();
	private static final String BUTTON_TEXT = TagType.DEMO_DIALOG_BUTTON.getText();
	private static final Font HEADER_FONT = new Font("Arial",
			Font.PLAIN, 20);
	private static final Font BODY_FONT = new Font("Arial", Font.PLAIN,
			14);

	public DemoDialog(Window parent) {

		super(parent, TITLE, true, BaseUICommon.WindowType.FIND_BETTER_PARENT);
		setResizable(false);
		add(createContentPanel());
		// Must follow add, since the window size comes from the content's preferred sizes,
		// including the background image's size.
		pack();
		ComponentFactory.decorate((RootPaneContainer) this);
		Log.registerWindow(this);
	}

	private JPanel createButtonPanel() {
		JButton okButton = new JButton(BUTTON_TEXT);
		okButton.addActionListener(new WebsiteListener(this));

		JPanel panel = new JPanel();
		panel.setOpaque(false);
		// Left-aligned with no gaps, so the button lines up with the
		// panel's 20px side border.
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(okButton);
		return panel;
	}

	private JPanel createContentPanel() {
		JPanel panel = new BackgroundPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		// Insets are top 0, left 20, bottom 10, right 20, which the button panel's zero-gap layout
		// relies on.
		panel.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 20));
		// "Before" and "Last" are BorderLayout's LINE_START and PAGE_END constants: text on the
		// leading side, button along the bottom.
		panel.add(createTextPanel(), "Before");
		panel.add(createButtonPanel(), "Last");
		return panel;
	}

	private JPanel createTextPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new GridBagLayout());
		GridBagConstraints bag = new GridBagConstraints();
		bag.gridx = 0;
		bag.gridy = 0;
		bag.gridwidth = 1;
		bag.gridheight = 1;
		// The header and body sit at the left of their cells.
		bag.anchor = GridBagConstraints.WEST;
		JLabel header = new JLabel(HEADER_TEXT);
		header.setFont(HEADER_FONT);
		header.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
		panel.add(header, bag);
		bag.gridy = 1;
		JTextArea body = new JTextArea(BODY_TEXT);
		// Transparent and read-only, so the background image shows through and the text cannot be
		// changed.
		body.setOpaque(false);
		body.setFont(BODY_FONT);
		body.setEditable(false);
		panel.add(body, bag);
		return panel;
	}

	public static void showWebsite() {
		// With the flag false the home page is shown and the method returns if the service is
		// available, otherwise the URL is opened. With it true the home page is shown and the URL
		// is opened as well.
		boolean z = Bar2.isReady();
		if (!z) {
			if (ServiceLocator.HOME_PAGE.isAvailable()) {
				ServiceLocator.HOME_PAGE.show();
				return;
			}
		} else {
			ServiceLocator.HOME_PAGE.show();
		}
		new BrowserAction().openUrl(WEBSITE_URL);
	}
}
