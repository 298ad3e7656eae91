package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import jcolumn.Layout;

import jtoolbar.ToolbarButtonBuilder;

import ji18n.Language;

/**
 * An order entry panel with two modes: manual, where a subclass shows its entry table, and rapid,
 * where the toolbar (with the configuration of rapid entry and the subclass's extra components)
 * stands at the top. The mode toggle switches between them. The panel watches its settings and
 * its column layout and lays itself out again when either changes.
 */
public abstract class TicketPanel extends JPanel implements Observer
{
	private static final long serialVersionUID = 1L;

	private final Observable settings;
	private final Layout layout;
	private final JToggleButton modeToggle = new JToggleButton(Language.get("Rapid_Order_Entry"));
	private final ToolbarButtonBuilder toolbar;
	private final JPanel toolbarPanel = new JPanel(new BorderLayout());
	private boolean rapidMode;
	private Template activeTemplate;
	private jalrorio.ComboDefinition selectedCombo;

	/**
	 * A template of rapid entry that the toolbar selects; its title names the ticket.
	 */
	public interface Template extends feature.selector.SelectorListener {
		String getTitle();
	}

	/**
	 * Starts in manual mode. A subclass lays out its own components and then calls updateLayout().
	 */
	protected TicketPanel(Observable settings, Layout layout) {
		super(new BorderLayout());
		this.settings = settings;
		this.layout = layout;
		settings.addObserver(this);
		layout.attachObserver(this);
		toolbar = new ToolbarButtonBuilder(new AbstractAction(Language.get("Configure")) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent event) {
				onRapidConfiguration();
			}
		});
		modeToggle.addActionListener(event -> {
			rapidMode = modeToggle.isSelected();
			updateLayout();
		});
		setTooltips();
	}

	/**
	 * The application whose services the panel uses.
	 */
	protected static ClientApp app() {
		return ClientApp.getInstance();
	}

	public boolean isRapidMode() {
		return rapidMode;
	}

	public JToggleButton getModeToggle() {
		return modeToggle;
	}

	/**
	 * The toolbar item that opens the configuration of rapid entry.
	 */
	public ToolbarButtonBuilder getToolbar() {
		return toolbar;
	}

	/**
	 * The frame that dialogs opened from the panel belong to; null while the panel is in none.
	 */
	public Frame getOwnerFrame() {
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
	}

	/** The template of rapid entry selected last; null for none. */
	public Template getActiveTemplate() {
		return activeTemplate;
	}

	/** The combo that rapid entry trades; null for none. */
	public jalrorio.ComboDefinition getSelectedCombo() {
		return selectedCombo;
	}

	public void setSelectedCombo(jalrorio.ComboDefinition combo) {
		selectedCombo = combo;
		updateLayout();
	}

	/**
	 * Something was selected in the toolbar: a template becomes the active one; the panel is laid
	 * out again.
	 */
	public void onSelection(feature.selector.SelectorListener listener) {
		if (listener instanceof Template) {
			activeTemplate = (Template) listener;
		}
		updateLayout();
	}

	/**
	 * Opens the configuration of rapid entry.
	 */
	protected abstract void onRapidConfiguration();

	/**
	 * The components that stand beside the toolbar in rapid mode.
	 */
	protected abstract List<Component> getExtraComponents();

	/**
	 * Sets the tooltips of the panel's own controls; runs once, from the constructor.
	 */
	protected abstract void setTooltips();

	/**
	 * Shows the toolbar, the extra components and the mode toggle at the top in rapid mode, and
	 * the mode toggle alone in manual mode.
	 */
	public void updateLayout() {
		toolbarPanel.removeAll();
		if (rapidMode) {
			JPanel items = new JPanel();
			items.add(toolbar);
			for (Component component : getExtraComponents()) {
				items.add(component);
			}
			toolbarPanel.add(items, BorderLayout.CENTER);
		}
		toolbarPanel.add(modeToggle, BorderLayout.EAST);
		if (toolbarPanel.getParent() != this) {
			add(toolbarPanel, BorderLayout.NORTH);
		}
		revalidate();
		repaint();
	}

	/**
	 * Lays the panel out again for its current mode.
	 */
	public void refresh() {
		updateLayout();
	}

	/**
	 * The settings or the column layout changed: the panel lays itself out again.
	 */
	@Override
	public void update(Observable observable, Object argument) {
		refresh();
	}

	/**
	 * Stops watching the settings and the layout and drops the components.
	 */
	public void dispose() {
		settings.deleteObserver(this);
		layout.detachObserver(this);
		removeAll();
	}
}
