package feature.fyi;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.font.FontType;

import veldaren.ExpandableBase;
import veldaren.plaf.ThemeColors;

/**
 * The FYI sidecar window: the disclaimers that the user acknowledges, over the notifications and
 * configurations panel.
 */
public final class FYINotificationsSidecarWindow extends NotificationsContainer {
	private static final long serialVersionUID = 1L;

	/** The parts of the sidecar that expand, with their colours. */
	enum FYIExpandableSchema implements ExpandableBase {
		CONFIFURATION("MosaicUIColors.fyiSidecar.configurationBg", "MosaicUIColors.fyiSidecar.configurationLine"),
		DISCLAIMER("MosaicUIColors.fyiSidecar.disclaimerBg", "MosaicUIColors.fyiSidecar.disclaimerLine");

		private final String backgroundKey;
		private final String lineKey;

		FYIExpandableSchema(String backgroundKey, String lineKey) {
			this.backgroundKey = backgroundKey;
			this.lineKey = lineKey;
		}

		Color colorBg() {
			return ThemeColors.getColor(backgroundKey);
		}

		Color lineColorBg() {
			return ThemeColors.getColor(lineKey);
		}
	}

	/** How the sidecar behaves: whether the disclaimers fold away once acknowledged. */
	static final class WindowSettings {
		private boolean autoCollapse = true;

		boolean isAutoCollapse() {
			return autoCollapse;
		}
	}

	private final SidecarBorders borders = new SidecarBorders(FontType.MOSAIC);
	private final WindowSettings settings = new WindowSettings();
	private final JPanel view = new JPanel();

	FYINotificationsSidecarWindow(Window owner, Font baseFont, FyiHandler handler) {
		super(owner, baseFont);
		getModel().state().setText(disclaimers());
		view.setLayout(new BoxLayout(view, BoxLayout.Y_AXIS));
		view.add(new DisclaimerPanel(this, baseFont));
		FYINotificationsPanel notifications = new FYINotificationsPanel(baseFont, handler);
		view.add(notifications);
		notifications.buildContent();
		setContentPane(new JScrollPane(view));
		pack();
	}

	/** The disclaimers of the configurations held, one paragraph each. */
	private static String disclaimers() {
		StringBuilder text = new StringBuilder();
		for (FyiConfig config : FyiManager.getInstance().getConfigurations()) {
			if (config instanceof FyiNotification && ((FyiNotification) config).getDisclaimer() != null) {
				text.append(text.length() == 0 ? "" : "\n\n").append(((FyiNotification) config).getDisclaimer());
			}
		}
		return text.toString();
	}

	/**
	 * Opens the sidecar over the owner, in the font of the mosaic windows; the link to the messages
	 * opens the account portal's page of its key.
	 */
	public static void open(Window owner) {
		FYINotificationsSidecarWindow window = new FYINotificationsSidecarWindow(owner, FontType.MOSAIC.font(),
				key -> feature.ssoserver.SsoAction.openPage(feature.ssoserver.SsoAction.forKey(key)));
		window.setLocationRelativeTo(owner);
		window.setVisible(true);
	}

	JComponent view() {
		return view;
	}

	WindowSettings settings() {
		return settings;
	}

	static ContractModel model(FYINotificationsSidecarWindow window) {
		return window.getModel();
	}

	static SidecarBorders borders(FYINotificationsSidecarWindow window) {
		return window.borders;
	}

	/** Lays the sidecar out again after a part changed its size. */
	static void refresh(FYINotificationsSidecarWindow window) {
		window.view.revalidate();
		window.view.repaint();
	}
}
