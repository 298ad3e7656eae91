package feature.fyi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.font.FontType;

import trader.common.tag.TagType;

import veldaren.ExpandableBase;
import veldaren.plaf.ThemeColors;
import veldaren.sidecar.SidecarBase;

/**
 * The FYI sidecar window: the disclaimers that the user acknowledges, over the notifications and
 * configurations panel. It is the FYI popup: a press outside it closes it, and while the FYI
 * server is away it shows the loading page.
 */
public final class FYINotificationsSidecarWindow extends FyiPopup implements FyiLoader {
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

	/** The popup's one page: the disclaimers over the notifications and configurations. */
	private final SidecarBase page = new SidecarBase(TagType.FYI_NOTIFICATIONS.text()) {
		private static final long serialVersionUID = 1L;

		@Override
		public void buildContent() {
			removeAll();
			setLayout(new BorderLayout());
			add(new JScrollPane(view), BorderLayout.CENTER);
		}
	};

	FYINotificationsSidecarWindow(Window owner, Font baseFont, FyiHandler handler) {
		super(owner, baseFont, FyiManager.getInstance().getConnection());
		getModel().state().setText(disclaimers());
		view.setLayout(new BoxLayout(view, BoxLayout.Y_AXIS));
		view.add(new DisclaimerPanel(this, baseFont));
		FYINotificationsPanel notifications = new FYINotificationsPanel(baseFont, handler);
		view.add(notifications);
		notifications.buildContent();
	}

	/** Shows the page, whatever notification is chosen. */
	@Override
	public void load(FyiConfig selected) {
		getNavigator().show(page);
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
		window.showPopup();
		window.setLocationRelativeTo(owner);
	}

	JComponent view() {
		return view;
	}

	WindowSettings settings() {
		return settings;
	}

	static DisclaimerState model(FYINotificationsSidecarWindow window) {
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
