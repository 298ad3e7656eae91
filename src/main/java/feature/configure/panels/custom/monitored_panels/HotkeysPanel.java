package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigPanel;

import java.awt.BorderLayout;

import jclient.ClientApp;

import pelbetec.HotkeyEditor;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTableModel;

/**
 * The hotkeys page of the configuration: the hotkeys of the application's hotkey manager, each
 * with its key, as they stand when the page is shown. A key changed in its table acts at once and
 * is kept in the user's settings at once, as the page's OK or Apply keeps them.
 */
public class HotkeysPanel extends ConfigPanel {
	private static final long serialVersionUID = 1L;

	private final HotkeyMgr manager;
	private final HotkeyTableModel model;

	public HotkeysPanel() {
		this(ClientApp.getInstance().hotkeyMgr());
	}

	public HotkeysPanel(HotkeyMgr manager) {
		this.manager = manager;
		HotkeyEditor editor = new HotkeyEditor(manager);
		model = editor.getModel();
		model.addTableModelListener(e -> manager.saveKeys(ClientApp.getInstance().getSettings().getHotkeys()));
		setLayout(new BorderLayout());
		add(editor, BorderLayout.CENTER);
	}

	public HotkeyTableModel model() {
		return model;
	}

	/** Keeps the keys of the hotkeys in the user's settings. */
	@Override
	protected void commitValue(boolean isApply) throws ConfigException {
		manager.saveKeys(ClientApp.getInstance().getSettings().getHotkeys());
	}

	@Override
	protected void loadValue() {
		model.refresh();
	}

	@Override
	protected void refreshUi() {
		model.refresh();
	}

	@Override
	public void onInit() {
		model.refresh();
	}

	@Override
	public void onDetach() {
	}

	@Override
	public boolean supportsUi() {
		return true;
	}
}
