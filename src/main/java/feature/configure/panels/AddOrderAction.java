/*
 * Tree action that adds a new order-default child under the selected link node, prompting for a
 * symbol or, for the special-order node type, a special name. The child is built from the parent's
 * order default, marked local-only and newly created, then inserted in comparator order through
 * the tree model. Entitlement checks, input cleanup and selecting the new node run only when
 * OptionTraderConfigPanel.getCheckMode is non-zero.
 */
package feature.configure.panels;

import feature.configure.ConfigurationNode;
import feature.configure.ConfigurationTreeAction;
import feature.configure.order.LinkOrderManager;
import feature.namedef.LinkNodes;
import feature.selector.FeatureFlags;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jutils.ArString;
import jutils.Log;

import trader.common.IconCatalog;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.jutils.CommandBase;

public class AddOrderAction extends ConfigurationTreeAction {
	
	private final TagDescription nodeType;
	private final String defaultValue;
	/**
	 * Name of the last order added in non-zero mode; stays null until then.
	 */
	private String lastSymbol;

	public String getLastSymbol() {
		return lastSymbol;
	}

	public AddOrderAction(TagDescription nodeType, TagDescription menuLabel,
			String defaultName) {
		super(nodeType, menuLabel,
				(nodeType == TagType.SPECIAL_ORDER) 
				? IconCatalog.SPECIAL_ORDER : IconCatalog.ORDER);
		this.nodeType = nodeType;
		// In non-zero mode a default name that Log.isNotEmpty rejects becomes an empty string for
		// the prompt; in mode 0 it is kept as given.
		this.defaultValue = OptionTraderConfigPanel.getCheckMode() != 0
				? ((Log.isNotEmpty(defaultName)) ? defaultName : "") : defaultName;
	}

	private boolean isSpecialType() {
		return (nodeType == TagType.SPECIAL_ORDER);
	}
	
	@Override
	protected boolean isEnabledFor(ConfigurationNode selectedNode) {
		// Mode 0 enables on any link node. Otherwise the node must be a link that allows children.
		// A special type then also needs an editable link and is enabled whatever its category
		// (enabled=false falls back to isSpecialType()=true), while other types need a non-empty
		// category.
		int mode = OptionTraderConfigPanel.getCheckMode();
		
		boolean enabled = LinkNodes.isLink(selectedNode);
		
		if (mode != 0) {
			if (!enabled) {
				return false;
			}
			enabled = selectedNode.getAllowsChildren();
		}
		
		if (mode != 0) {
			if (!enabled) {
				return false;
			}
			enabled = isSpecialType();
		}
		
		if (mode != 0) {
			if (enabled) {
				enabled = LinkNodes.linkOf(selectedNode).isEditable();
			if (mode != 0) {
				if (!enabled) {
					return false;
				}
				enabled = Log.isNotEmpty(LinkNodes.orderDefaultOf(selectedNode).getCategory());
			}
			} else {
				enabled = Log.isNotEmpty(LinkNodes.orderDefaultOf(
						selectedNode).getCategory());
			}
		}

		if (mode == 0) {
			return enabled;
		}
		
		return ((enabled) ? true : isSpecialType());
	}

	@Override
	protected boolean isVisibleFor(ConfigurationNode selectedNode) {
		return LinkNodes.isLink(selectedNode);
	}
	
	private boolean checkEntitlement() {
		// In non-zero mode a read-only user gets an access-denied error and false; otherwise the
		// SPECIAL_ORDERS flag is set on the client's permissions and true is returned. Mode 0
		// simply returns the read-only state.
		int mode = OptionTraderConfigPanel.getCheckMode();
		
		boolean readOnly = ClientApp.getInstance().getPermissions().isReadOnly();
		if (mode != 0) {
        if (readOnly) {
        	Log.showError(getTree(), TagType.ACCESS_DENIED.getText());
        	return false;
        }
        getClient().getPermissions().setFlag(FeatureFlags.SPECIAL_ORDERS, true);
        return true;
		}
        return readOnly;
	}

	@Override
	public void performAction(ActionEvent e) {
		
		int mode = OptionTraderConfigPanel.getCheckMode();
		
		Object selectedNode = getTree().getLastSelectedPathComponent();
		
		if (mode != 0) {
			if (isSpecialType()) {
				boolean allowed = OptionTraderConfigPanel.checkFeatureAccess();
				
				if (!allowed) {
					if (!checkEntitlement()) {
						return;
					}
				}
			}
				
			selectedNode = getTree().getLastSelectedPathComponent();
		}


		OrderDefaultLink definition = LinkNodes.linkOf((ConfigurationNode) selectedNode);

		// accessAllowed ends up true only for the special type. In non-zero mode feature access is
		// rechecked and, if still missing, checkEntitlement must succeed, which sets the flag
		// itself.
		boolean accessAllowed = isSpecialType();

		if (mode != 0) {
			if (accessAllowed) {

				accessAllowed =
						OptionTraderConfigPanel.checkFeatureAccess()
				;

				if (!accessAllowed) {
					if (!checkEntitlement()) {
						return;
					}
					accessAllowed = true;
				}
			}
		}
		
		TagDescription title =
				(accessAllowed ? TagType.ENTER_SPECIAL_NAME : TagType.ENTER_SYMBOL);
		
		String newName = Log.prompt((Component) e.getSource(),
				title.getText(), this.defaultValue);
		
		// Non-zero mode stops on a null answer, trims it, upper-cases plain symbols (special names
		// keep their case) and requires a selected link before going on.
		if (mode != 0) {

				if (newName == null) {
					return;
				}

		newName = newName.trim();
		
			if (!accessAllowed) {
				newName = newName.toUpperCase();
			}

			if (definition == null) {
				Log.showAlert("Error: no selected link");
				return;
			}
		}

		// A name already present under the link is rejected with an error and nothing is added.
		if (definition.containsName(newName, null)) {
			Log.showError(ClientApp.getInstance().getMainWindow().getFrame(),

					Language.get("Already_defined_before"));

			return;
		}

		OrderDefault order = OrderDefault.createFrom(definition.getOrderDefault(), newName);
		order.setName(newName);
		
		// Only special names are created modifiable; every new child starts in LOCAL_ONLY state.
		order.setModifiable((accessAllowed == true) ? true : false);
		
		order.setState(OrderDefault.State.LOCAL_ONLY);

		OrderDefaultLink node = new OrderDefaultLink(order, definition);
		
		node.setNewlyCreated(true);

		// check sorted order:
		boolean inserted = false;
		for (int count = 0; count < definition.getChildCount(); count++) {
			int diff = OrderDefaultLink.COMPARATOR.compare(node,
					definition.getChildAt(count));
			
			if (mode == 0) {
				inserted = (diff != 0);
				break;
			}

			// Skips children the comparator ranks below the new node and inserts before the first
			// that is equal or greater; e.g. inserting B among A, C lands at index 1. If no child
			// qualifies, the node is appended after the loop.
			if (diff >= 1) {
				continue;
			}

			getTreeModel().insertNodeInto(node, definition, count);
			inserted = true;
			break;
		}

		if (!inserted) {
			getTreeModel().insertNodeInto(node, definition,
					definition.getChildCount());
		}
		
		// Signals a structure change on the selected node so the tree redraws, then expands it.
		getTreeModel().nodeStructureChanged((ConfigurationNode) getTree()
				.getLastSelectedPathComponent());

		TreePath parentPath = getTree().getSelectionPath();
		getTree().expandPath(parentPath);

		// Non-zero mode selects the new child, when a selection path exists, and records its name
		// for getLastSymbol.
		if (mode != 0) {
		if (parentPath != null) {
			getTree().setSelectionPath(parentPath.pathByAddingChild(node));
		}

		lastSymbol = newName;
		}
		}

	private void addLinkFromDescriptor(OrderDefaultLink parentLink,
			boolean isSpecial, ProductGroupChoice descriptor) {

		// With mode 0 this returns right after reading the descriptor name, so nothing is added;
		// the rest runs only in non-zero mode.
		int mode = OptionTraderConfigPanel.getCheckMode();
		
		if (mode != 0) {
		if (descriptor == null) {
			return;
		}
		}
		
		String name = descriptor.getName();
		
		if (mode == 0) {
			return;
		}

		// A descriptor with a blank name and no symbols removes the parent's links of its security
		// type through the panel's LinkOrderManager instead of adding a node.
		if (CommandBase.isBlank(name) && CommandBase.isEmpty(descriptor.getSymbols())) {
			LinkOrderManager editor = (LinkOrderManager) parentLink.getPanel().getOrderManager();
			editor.removeLinks(parentLink.getOrderDefault().getSecurityType());
			return;
		}
		
		// The duplicate check uses the name composed by buildName from the descriptor's name and
		// symbols, not the raw descriptor name.
		name = parentLink.getOrderDefault()
				.buildName(descriptor.getName(), descriptor.getSymbols(), true);

		if (parentLink.containsName(name, null)) {
			Log.showError(ClientApp.getInstance().getMainWindow().getFrame(),
					Language.get("Already_defined_before"));
			return;
		}
		
		ArString values = descriptor.getSymbols();
		String symbol;
		
		// The new order is seeded with the first symbol, or Log.NONE when the list is null or
		// empty, then gets the full symbol list and the descriptor name as alias.
		if (values == null) {
			symbol = Log.NONE;
		} else {
			values = descriptor.getSymbols();
			symbol = (values.size() <= 0) ? Log.NONE : descriptor.getSymbols().get(0);
		}
		OrderDefault order = OrderDefault.createFrom(parentLink.getOrderDefault(), symbol);
		
		order.setSymbols(descriptor.getSymbols());

		order.setAlias(descriptor.getName());
		
		order.setModifiable(((isSpecial == true) ? true : false));
		
		order.setState(OrderDefault.State.LOCAL_ONLY);

		OrderDefaultLink node = new OrderDefaultLink(order, parentLink);
		
		node.setNewlyCreated(true);

		// check sorted order:
		boolean inserted = false;
		// Same comparator-ordered insertion as performAction, here without a mode switch.
		for (int i = 0; i < parentLink.getChildCount(); i++) {
			int diff = OrderDefaultLink.COMPARATOR.compare(node,
					parentLink.getChildAt(i));
			
			if (diff >= 1) {
				continue;
			}

			getTreeModel().insertNodeInto(node, parentLink, i);
			inserted = true;
			break;
		}

		if (!inserted) {
			getTreeModel().insertNodeInto(node, parentLink,
					parentLink.getChildCount());
		}
		
		getTreeModel().nodeStructureChanged((ConfigurationNode) getTree()
				.getLastSelectedPathComponent());

		TreePath parentPath = getTree().getSelectionPath();

		getTree().expandPath(parentPath);

		if (parentPath == null) {
			return;
		}
		
		getTree().setSelectionPath(parentPath.pathByAddingChild(node));
	}

}
