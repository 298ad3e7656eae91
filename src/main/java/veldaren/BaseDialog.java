package veldaren;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EnumMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JComponent;

import feature.font.FontType;

import jclient.ClientApp;

import pelbetec.HotkeyAction;

import trader.common.RootAction;
import trader.common.WindowMode;
import trader.common.hotkey.ChangeParameters;

import twslaunch.trader.common.BaseUICommon;
import twslaunch.veldaren.DialogSettings;

import veldaren.plaf.ContentBuilder;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarType;

/**
 * Base of the application's dialogs. It keeps the application the dialog belongs to, finds a
 * showing owner where asked to, and stores the dialog's bounds and on-top state under its window
 * key, so that the dialog comes back where the user left it.
 */
public class BaseDialog extends AppDialog implements OnTopWindow, SizableWindow {

	private static final int[] FLAGS = new int[] {1};

	/** Preferences node under which the dialogs keep their settings. */
	static final String SETTINGS_NODE = "veldaren/windows";

	private ClientApp application;
	private final String windowKey;
	private RootAction rootAction;
	private DialogSettings dialogSettings;
	private WindowMode windowMode;
	private Object handler;
	private ContentBuilder contentBuilder;
	/** The sidecars the dialog shows, at most one of each kind (for dialogs that host sidecars). */
	private final Map<SidecarType, Sidecar> sidecars = new EnumMap<SidecarType, Sidecar>(SidecarType.class);
	private final WindowListener activationListener = new WindowAdapter() {
		@Override
		public void windowActivated(WindowEvent e) {
			contentBuilder.onActivate();
		}
	};

	/**
	 * Flags shared by the window framework; never null while the framework is loaded.
	 */
	public static int[] flags() {
		return FLAGS;
	}

	public BaseDialog(Window owner) {
		this(owner, (String) null, false);
	}

	/** Shows the icon in the dialog's title bar; an icon that is not an image leaves it as it is. */
	public void setDialogIcon(javax.swing.Icon icon) {
		if (icon instanceof javax.swing.ImageIcon) {
			setIconImage(((javax.swing.ImageIcon) icon).getImage());
		}
	}

	public BaseDialog(Window owner, boolean modal) {
		this(owner, (String) null, modal);
	}

	public BaseDialog(Window owner, String title, boolean modal) {
		this(null, title, owner, null, modal, null);
	}

	public BaseDialog(Window owner, String title, boolean modal, BaseUICommon.WindowType windowType) {
		this(null, title, resolveOwner(owner, windowType), null, modal, null);
	}

	public BaseDialog(Window owner, boolean modal, BaseUICommon.WindowType windowType) {
		this(null, null, resolveOwner(owner, windowType), null, modal, null);
	}

	public BaseDialog(Window owner, DialogSettings settings, boolean modal, WindowMode windowMode) {
		this(owner, (String) null, modal);
		this.dialogSettings = settings;
		this.windowMode = windowMode;
	}

	/**
	 * A dialog of the application whose settings are kept under the window key.
	 */
	public BaseDialog(ClientApp application, String title, Window owner, String windowKey, boolean modal, RootAction rootAction) {
		super(owner, title, modal);
		this.application = application;
		this.windowKey = windowKey;
		this.rootAction = rootAction;
	}

	/**
	 * With FIND_BETTER_PARENT an owner that is missing or not showing gives way to the active
	 * window; any other type keeps the owner.
	 */
	static Window resolveOwner(Window owner, BaseUICommon.WindowType windowType) {
		if (windowType != BaseUICommon.WindowType.FIND_BETTER_PARENT || (owner != null && owner.isShowing())) {
			return owner;
		}
		final Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return active != null ? active : owner;
	}

	public ClientApp getApplication() {
		if (application == null) {
			application = ClientApp.getInstance();
		}
		return application;
	}

	public ClientApp getClientApp() {
		return getApplication();
	}

	public ClientApp getClient() {
		return getApplication();
	}

	/** The application session the dialog works in. */
	public ClientApp session() {
		return getApplication();
	}

	public String getWindowKey() {
		return windowKey;
	}

	public RootAction getRootAction() {
		return rootAction;
	}

	public DialogSettings getDialogSettings() {
		return dialogSettings;
	}

	public WindowMode getWindowMode() {
		return windowMode;
	}

	/**
	 * Sets the handler of the dialog's window events; a handler that listens to window events is
	 * registered for them, in place of the previous one.
	 */
	public void setHandler(Object handler) {
		if (this.handler instanceof WindowListener) {
			removeWindowListener((WindowListener) this.handler);
		}
		this.handler = handler;
		if (handler instanceof WindowListener) {
			addWindowListener((WindowListener) handler);
		}
	}

	public Object getHandler() {
		return handler;
	}

	/** Sets the builder of the dialog's content; it hears each time the dialog is activated. */
	public void setContentBuilder(ContentBuilder builder) {
		contentBuilder = builder;
		removeWindowListener(activationListener);
		if (builder != null) {
			addWindowListener(activationListener);
		}
	}

	/** The sidecar of the kind that the dialog shows; null where it shows none. */
	public Sidecar getSidecar(SidecarType type) {
		return sidecars.get(type);
	}

	public void setSidecar(SidecarType type, Sidecar sidecar) {
		sidecars.put(type, sidecar);
	}

	/** Forgets the sidecar, whatever its kind. */
	public void clearSidecar(Sidecar sidecar) {
		sidecars.values().removeIf(s -> s == sidecar);
	}

	/** Message dialogs override this; they are placed and styled as messages. */
	protected boolean isMessageDialog() {
		return false;
	}

	/** Confirm dialogs override this: they ask a question with yes and no buttons. */
	protected boolean isConfirmDialog() {
		return false;
	}

	/** Size used when no stored bounds exist; null leaves the packed size. */
	@Override
	public Dimension getDefaultWindowSize() {
		return null;
	}

	/** The font the dialog's texts follow: the global one unless a dialog says otherwise. */
	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	/** The handler of the hotkeys pressed in the dialog; plain dialogs have none. */
	public ChangeParameters getHotkeyHandler() {
		return null;
	}

	/** Whether a hotkey action may run while the dialog is active: only where it has a handler. */
	public boolean acceptsHotkeyAction(HotkeyAction action) {
		return getHotkeyHandler() != null;
	}

	/** Puts the component in the centre of the content pane. */
	public void setDialogContent(JComponent content) {
		getContentPane().removeAll();
		getContentPane().add(content);
		getContentPane().validate();
	}

	@Override
	public boolean onTop() {
		return isAlwaysOnTop();
	}

	public void setOnTop(boolean onTop) {
		final boolean old = isAlwaysOnTop();
		setAlwaysOnTop(onTop);
		firePropertyChange(ON_TOP_PROPERTY, old, onTop);
	}

	/** The stored settings of this dialog: its on-top state as saved by storeSettings(). */
	public OnTopWindow getWindowSettings() {
		final Preferences node = settingsNode();
		return () -> node != null && node.getBoolean("onTop", false);
	}

	private Preferences settingsNode() {
		return windowKey == null ? null : Preferences.userRoot().node(SETTINGS_NODE).node(windowKey);
	}

	/**
	 * Applies the stored bounds; without them the default window size, if there is one.
	 */
	public void loadSettings() {
		final Preferences node = settingsNode();
		if (node != null && node.getInt("width", 0) > 0) {
			setBounds(new Rectangle(node.getInt("x", 0), node.getInt("y", 0), node.getInt("width", 0), node.getInt("height", 0)));
			return;
		}
		final Dimension size = getDefaultWindowSize();
		if (size != null) {
			setSize(size);
		}
	}

	/** A dialog with a window key stores its settings as it closes. */
	@Override
	public void dispose() {
		if (windowKey != null && isDisplayable()) {
			storeSettings();
		}
		super.dispose();
	}

	/** Stores the bounds and on-top state under the window key. */
	public void storeSettings() {
		final Preferences node = settingsNode();
		if (node == null) {
			return;
		}
		final Rectangle r = getBounds();
		node.putInt("x", r.x);
		node.putInt("y", r.y);
		node.putInt("width", r.width);
		node.putInt("height", r.height);
		node.putBoolean("onTop", onTop());
	}
}
