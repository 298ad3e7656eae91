/*
 * Configuration of the Option Exercise window as a TraderConfig of the OPTION_EXERCISE flavor,
 * marked non-persistent in its constructor. It supplies the feature's hotkey manager, a settings
 * toolbar action, a MessageSink named after the config as content, and a column layout built on
 * first use. It declares no button manager, no button panel and no help topic. Two flags, partial
 * exercise and showing the details window, both start as true.
 */
package feature.optionexercise.data;

import feature.optionexercise.ui.MessageSink;
import feature.optionexercise.ui.OptionExerciseHotkeyMgr;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import pelbetec.HotkeyMgr;

import trader.action.ToolbarAction;
import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * Configuration of the Option Exercise window.
 */
public class OptionExerciseConfig extends TraderConfig {

	/**
	 * Starts true; read and written only through the accessors below.
	 */
	private boolean m_showDetailsWindow = true;

	/* properties used at runtime only */
	private transient Layout layout = null;

	/** Whether an order may be exercised for part of its quantity. */
	private boolean m_partialExerciseAllowed = true;

	public final boolean isPartialExerciseAllowed() {
		return m_partialExerciseAllowed;
	}

	public final void setPartialExerciseAllowed(boolean partialExerciseAllowed) {
		this.m_partialExerciseAllowed = partialExerciseAllowed;
	}

	public final boolean isShowDetailsWindow() {
		return m_showDetailsWindow;
	}

	public final void setShowDetailsWindow(boolean showDetailsWindow) {
		this.m_showDetailsWindow = showDetailsWindow;
	}

	public OptionExerciseConfig() {
		super(ConfigFlavor.OPTION_EXERCISE);
		// Set right after the flavor is given, before any other call on the new config.
		setPersistent(false);
	}

	protected HotkeyMgr createHotkeyMgr() {
		return new OptionExerciseHotkeyMgr();
	}

	public static ToolbarAction createSettingsAction() {
		return new OpenSettingsAction();
	}

	protected ButtonsMgr createButtonsMgr() {
		// A null manager goes with hasButtonPanel returning false, so the window has no button
		// panel.
		return null;
	}

	public boolean hasButtonPanel() {
		return false;
	}

	public String getHelpTopic() {
		return null;
	}

	public void createContent() {
		setContent(new MessageSink(getConfigName()));
	}

	public Layout getLayout() {
		boolean enabled = OptionExerciseDataRow.isRuntime();

		// Built once, on the first runtime call, from the OPTION_EXERCISE layout constant and then
		// reused; at design time nothing is built and the current field is returned.
		if (enabled && layout == null) layout = LayoutConstants.OPTION_EXERCISE.createCopy();

		return layout;
	}
}
