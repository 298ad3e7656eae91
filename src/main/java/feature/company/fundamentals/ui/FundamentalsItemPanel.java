/*
 * Shows one NewsRecord as HTML text in a pane and turns mouse presses, releases and popup triggers
 * on it into actions. Each method reads HtmlTable's compat flags anew, and most branches depend on
 * them. In compat mode, updateText renders the label as a link, bold while editing or pressed and
 * blue while pressed. A left release either runs the item's own handler, opens the feature
 * selector for an unavailable item, or fires the supplied Action with command "apply". _editing
 * and the enabled state both feed the rendered text.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.NewsRecord;
import feature.selector.FeatureKey;
import feature.selector.menu.FeatureSelectorMenu;

import jclient.ClientApp;

import veldaren.AppEvent;
import veldaren.IconLabel;
import veldaren.html.HtmlPaneFactory;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.tag.TagMenuItem;
import trader.common.tag.TagType;

public class FundamentalsItemPanel extends JPanel {
	/**
	 * Read once, when the class loads; UIManager returns null if the look-and-feel defines no such
	 * key.
	 */
	private static Color _disabledBackground = UIManager.getColor("Feature.disabledHighContrastBackground");

	private final FundamentalsLogic _logic;
	private final JTextPane _textPane;
	private final NewsRecord _item;
	private final Action _action;
	/**
	 * Changed only by setEditing in compat mode; while it is true, left presses and releases
	 * neither highlight nor apply the item.
	 */
	private boolean _editing;

	/**
	 * Built lazily by getPopupMenu on the first popup trigger over a configurable item.
	 */
	private JPopupMenu _popupMenu;
	private JMenuItem _configureItem = new TagMenuItem("Configure");

	public boolean getEditing() {
		return _editing;
	}

	public NewsRecord getItem() {
		return _item;
	}

	private ClientApp getContext() {
		return ClientApp.getInstance();
	}

	public FundamentalsItemPanel(FundamentalsLogic logic, NewsRecord item, final Action action) {
		final boolean isCompat = HtmlTable.isCompatMode();
		setLayout(new BorderLayout());
		_logic = logic;
		_item = item;
		_action = action;

		MouseAdapter mouseListener = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (SwingUtilities.isLeftMouseButton(e)) {
					onLeftMouseDown();
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				boolean isCompatMode = HtmlTable.isCompatMode();
				// In compat mode a popup trigger shows the popup and stops there; otherwise the
				// flag becomes "left button released". Outside compat mode the raw popup-trigger
				// flag decides whether onLeftMouseUp runs.
				boolean trigger = e.isPopupTrigger();
				if (isCompatMode) {
					if (trigger) {
						showPopup(e);
						if (isCompatMode)
							return;
					}
					trigger = SwingUtilities.isLeftMouseButton(e);
				}
				if (trigger) {
					onLeftMouseUp(e.getComponent());
				}
			}
		};

		// The pane starts empty; in compat mode updateText fills it right away.
		_textPane = HtmlPaneFactory.getInstance().createPane("", ComponentFactory.adjustFont(UIManager.getFont("Label.font")), mouseListener);

		if (isCompat) {
			if (item.getType() == FundamentalsType.EMPHASIZED) {
				_textPane.setFont(ComponentFactory.emphasizeFont(ComponentFactory.adjustFont(_textPane.getFont())));
			}
			updateText(false);
		}

		JPanel body = ComponentFactory.createPanel(2);
		body.add(_textPane);

		if (isCompat) {
			// Configurable items get an icon after a 3-pixel strut, carrying the item's tooltip
			// and registered with the shared ToolTipManager.
			if (item.getTag() == TagType.CONFIGURABLE) {
				JLabel flagLabel = new IconLabel(IconCatalog.CONFIGURABLE_ICON);
				flagLabel.setToolTipText(_item.getTooltip());
				ToolTipManager.sharedInstance().registerComponent(flagLabel);
				body.add(Box.createHorizontalStrut(3));
				body.add(flagLabel);
			}
		}

		// Available items go straight into the center; in compat mode they must also be active.
		if (item.isAvailable()) {
			if (!isCompat || item.isActive()) {
				add(body, BorderLayout.CENTER);
				return;
			}
		}

		// unavailable or inactive items get wrapped
		ItemWrapperPanel southPanel = new ItemWrapperPanel(this);
		southPanel.add(body, BorderLayout.CENTER);
		add(southPanel, BorderLayout.CENTER);

		// Adding body here moves it out of the wrapper, because Swing removes a component from its
		// old parent, and it replaces the wrapper in BorderLayout.CENTER.
		if (!isCompat) {
			add(body, BorderLayout.CENTER);
		}
	}

	/**
	 * In compat mode the flag is stored, and the text is redrawn unselected only if the flag
	 * changed. Otherwise the argument goes to updateText as the selected flag, and _editing stays
	 * as it is.
	 */
	public void setEditing(boolean editing) {
		boolean isCompat = HtmlTable.isCompatMode();
		boolean oldEditing = _editing;
		if (!isCompat) {
			updateText(editing);
		} else if ((_editing = editing) != oldEditing) {
			updateText(false);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// When isNotCompatMode is true, the panel's enabled state is left unchanged and the
		// argument only becomes updateText's selected flag. In compat mode the text is redrawn
		// only if the state actually changed.
		boolean lastEnabled = isEnabled();
		boolean isNotCompat = HtmlTable.isNotCompatMode();
		if (isNotCompat) {
			updateText(enabled);
			return;
		}
		super.setEnabled(enabled);
		if (enabled != lastEnabled) {
			updateText(false);
		}
	}

	/**
	 * In compat mode and enabled, an idle item becomes "<html><a href=\"#apply\">" + label +
	 * "</a></html>". A pressed one becomes "<html><font color=#0000ff><b>" + label +
	 * "</b></font></html>". An item that is being edited becomes "<html><b>" + label +
	 * "</b></html>". A disabled item is the bare label, with no markup.
	 */
	private void updateText(boolean selected) {
		StringBuffer result = new StringBuffer();
		boolean isCompat = HtmlTable.isCompatMode();
		boolean enabled = isEnabled();

		if (isCompat) {
			if (enabled) {
				if (selected) {
					result.append("<html><font color=#0000ff>");
					if (!isCompat) {
						result.append("<html>");
					}
				} else {
					result.append("<html>");
				}

				if (_editing || selected) {
					result.append("<b>");
					if (!isCompat) {
						result.append("<a href=\"#apply\">");
					}
				} else {
					result.append("<a href=\"#apply\">");
				}
			}

			result.append(_item.getLabel());
		}

		if (enabled) {
			if (_editing || (isCompat && selected)) {
				result.append("</b>");
				if (!isCompat) {
					result.append("</a>");
				}
			} else {
				result.append("</a>");
			}
			if (selected) {
				result.append("</font>");
			}
			result.append("</html>");
		}
		_textPane.setText(result.toString());
	}

	/**
	 * Acts only when isNotCompatMode is false. It consumes the event whether or not a menu was
	 * shown.
	 */
	private void showPopup(MouseEvent e) {
		boolean isNotCompat = HtmlTable.isNotCompatMode();
		if (!isNotCompat) {
			if (_item.getTag() == TagType.CONFIGURABLE) {
				JPopupMenu popupMenu = getPopupMenu();
				if (isNotCompat) {
					return;
				}
				if (popupMenu != null) {
					popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
			e.consume();
		}
	}

	/**
	 * The Configure item gets its ShowDetailsAction listener only on this first build, so repeated
	 * popups do not stack listeners.
	 */
	private JPopupMenu getPopupMenu() {
		boolean isNotCompat = HtmlTable.isNotCompatMode();
		if (!isNotCompat && _popupMenu == null) {
			_popupMenu = new AppEvent();
			_configureItem.addActionListener(new ShowDetailsAction(this));
			_popupMenu.add(_configureItem);
		}
		return _popupMenu;
	}

	/**
	 * When isNotCompatMode is false, checks run in this order: editing or disabled does nothing;
	 * an unavailable item opens FeatureSelectorMenu with an ApplyMenuAction for its required
	 * features; an item with its own handler goes to FundamentalsType.handle; anything else fires
	 * _action with the item as source. Otherwise _editing chooses between handle followed by the
	 * action, and the action alone.
	 */
	private void onLeftMouseUp(Component component) {
		boolean isNotCompat = HtmlTable.isNotCompatMode();
		boolean applyResume = _editing;
		if (!isNotCompat) {
			if (applyResume) {
				return;
			}
			if (!isEnabled()) {
				return;
			}
			if (!_item.isAvailable()) {
				FeatureKey[] features = _item.getRequiredFeatures();
				ApplyMenuAction applyAction = new ApplyMenuAction(this, features, component);
				FeatureSelectorMenu.open(applyAction, null);
				return;
			}
			applyResume = _item.hasOwnHandler();
		}
		if (applyResume) {
			FundamentalsType.handle(component, _item);
			if (!isNotCompat) {
				return;
			}
		}
		_action.actionPerformed(new ActionEvent(_item, ActionEvent.ACTION_PERFORMED, "apply"));
	}

	/**
	 * Redraws the item as selected. revalidate follows because bold markup can change the pane's
	 * preferred size.
	 */
	private void onLeftMouseDown() {
		boolean isNotCompat = HtmlTable.isNotCompatMode();
		boolean active = _editing;
		if (!isNotCompat) {
			if (active) {
				return;
			}
			active = isEnabled();
		}
		if (!active) {
			return;
		}
		updateText(true);
		revalidate();
		repaint();
	}

	/** The background of an unavailable or inactive item, from the look-and-feel. */
	Color getDisabledBackground() {
		return _disabledBackground;
	}

	/**
	 * Package-level accessors to the panel's context and action.
	 */
	static ClientApp contextOf(FundamentalsItemPanel panel) {
		return panel.getContext();
	}

	static Action actionOf(FundamentalsItemPanel panel) {
		return panel._action;
	}
}
