package feature.details.common;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.UIManager;

import belvalio.OrderWizardMode;

import feature.details.order.OrderDetailsPanel;
import feature.details.order.OrderNode;
import feature.details.order.WizardListener;
import feature.details.order.StateEvent;
import feature.details.order.structure.OrderStructure;
import feature.details.order.ui.EditedItem;
import feature.details.order.ui.MarketValueQuoter;
import feature.details.order.ui.ItemEditor;
import feature.details.order.ui.OrderAction;
import feature.details.order.ui.OrderItem;
import feature.details.order.ui.DetailsViewBuilder;

import jclient.ClientApp;

import trader.common.TraderException;

/**
 * The base of a details wizard: the model it shows (its source), its controller, the page shown
 * now, the item editor and query task it makes, the actions of its nodes and the details panel
 * that lists them. Subclasses react to changes of the features, the configuration and a node, and
 * check the nodes of the page.
 */
public abstract class DetailsPanelBase extends JPanel {
	private final Object source;
	private final Controller controller = new Controller(this);
	private final OrderAction.Factory actionFactory = new OrderAction.Factory();
	private ItemEditor itemEditor;
	private DetailsViewBuilder queryTask;
	private EditedItem current;
	private OrderDetailsPanel detailsPanel;

	protected DetailsPanelBase(Object source) {
		super(new BorderLayout());
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	public Controller getController() {
		return controller;
	}

	/** The page shown now; null for none. */
	public EditedItem getCurrent() {
		return current;
	}

	public void setCurrent(EditedItem current) {
		this.current = current;
		refresh();
	}

	protected abstract ItemEditor createItemEditor();

	protected abstract DetailsViewBuilder createQueryTask();

	/** The editor of the wizard's items, made on first use. */
	public synchronized ItemEditor getItemEditor() {
		if (itemEditor == null) {
			itemEditor = createItemEditor();
		}
		return itemEditor;
	}

	/** The item editor of the wizard (getItemEditor). */
	public static ItemEditor getEditor(DetailsPanelBase wizard) {
		return wizard.getItemEditor();
	}

	/** The view the wizard's details lay out their fields in, made on first use. */
	public synchronized DetailsViewBuilder getQueryTask() {
		if (queryTask == null) {
			queryTask = createQueryTask();
		}
		return queryTask;
	}

	public OrderAction.Factory getActionFactory() {
		return actionFactory;
	}

	public OrderDetailsPanel getDetailsPanel() {
		return detailsPanel;
	}

	public void setDetailsPanel(OrderDetailsPanel detailsPanel) {
		this.detailsPanel = detailsPanel;
	}

	/** The actions of the nodes of the category (a structure), but the excluded ones. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<OrderAction> getActions(Object category, List excluded) {
		if (!(category instanceof OrderStructure)) {
			return new ArrayList<OrderAction>();
		}
		return (List) buildItemList((OrderStructure) category, excluded);
	}

	/** The items (actions) of the structure's nodes, but those in the result given. */
	public abstract List<OrderItem> buildItemList(OrderStructure structure, List<OrderItem> result);

	protected abstract void onFeaturesChanged();

	protected abstract void onConfigurationChanged();

	protected abstract void onNodeChanged(OrderNode node);

	/** The features the order may use changed. */
	public void featuresChanged() {
		onFeaturesChanged();
	}

	/** The configuration of the details changed. */
	public void configurationChanged() {
		onConfigurationChanged();
	}

	/** The node was edited. */
	public void nodeChanged(OrderNode node) {
		onNodeChanged(node);
	}

	public abstract MarketValueQuoter createDistanced();

	public abstract OrderWizardMode getWizardMode();

	/** Checks the nodes of the page; the first that fails is shown on the page and thrown. */
	protected abstract void validateNodes() throws TraderException;

	/** Whether the nodes of the page pass their checks. */
	public boolean isValidState() {
		try {
			validateNodes();
			return true;
		} catch (TraderException e) {
			return false;
		}
	}

	/** Whether a structure may be applied now: the wizard is enabled and the page's nodes pass. */
	public boolean canApply() {
		return isEnabled() && isValidState();
	}

	/** Lays out and repaints the wizard. */
	public void refresh() {
		revalidate();
		repaint();
	}

	/** The font the wizard's fields start from: the look and feel's label font, else the application's default. */
	public Font getBaseFont() {
		Font font = UIManager.getFont("Label.font");
		return font != null ? font : feature.font.FontManager.DEFAULT_FONT;
	}

	public ClientApp getEnvironment() {
		return ClientApp.getInstance();
	}

	/**
	 * The controller of a wizard: its listeners hear the wizard's events, and a model that
	 * registers it refreshes the wizard when the model is updated.
	 */
	public static class Controller {
		private final DetailsPanelBase owner;
		private final List<WizardListener> listeners = new ArrayList<WizardListener>();

		Controller(DetailsPanelBase owner) {
			this.owner = owner;
		}

		public synchronized void addListener(WizardListener listener) {
			listeners.add(listener);
		}

		public synchronized void removeListener(WizardListener listener) {
			listeners.remove(listener);
		}

		/** Tells each listener of the wizard's event of the type. */
		public void fire(int type) {
			List<WizardListener> copy;
			synchronized (this) {
				copy = new ArrayList<WizardListener>(listeners);
			}
			StateEvent event = new StateEvent(type, owner);
			for (WizardListener listener : copy) {
				listener.stateChanged(event);
			}
		}

		public void refresh() {
			owner.refresh();
		}
	}
}
