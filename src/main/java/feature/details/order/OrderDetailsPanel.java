package feature.details.order;

import feature.details.order.components.BatchResultHandler;
import feature.details.order.components.DetailSection;
import feature.details.order.components.DetailsHeader;
import feature.details.order.components.CategorySelector;
import feature.details.order.components.StructureBar;
import feature.details.order.components.RiskFeedPriceMgr;
import feature.details.order.components.CheckTool;
import feature.details.order.components.SortSection;
import feature.details.order.ui.EditedItem;
import feature.details.order.ui.OrderAction;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.SplitPaneUI;

import jclient.FontListener;

import ji18n.Language;

import veldaren.plaf.JtsSplitPaneUI;
import veldaren.plaf.LookAndFeelSettings;

/**
 * The container for the order detail sections. Switches between
 * the details view and a hint view.
 */
public class OrderDetailsPanel extends DetailSection implements EditedItem {
	
	/**
	 * Null while a hint or message is shown; otherwise the list last passed to the item list.
	 */
	List<OrderAction> getCurrentItems() {
		return currentItems;
	}

	private final StructureBar topBar;

	private final DetailsHeader headerCell;

	private final CategorySelector selectorBar;

	private final BatchResultHandler filterBar;

	private final CheckTool sideTool;

	private final SortSection sortBar;

	private final RiskFeedPriceMgr itemList;
	
	private final JPanel mainPanel;	
	
	private final JPanel hintPanel;
	
	private final JComponent selectedHint;
	
	private final JComponent categoryHint;
	
	private final JComponent allAttributesHint;
	
	private boolean detailsShown;
	
	private final DetailSection[] sections;
	
	private final WizardListener stateListener;
	
	private final FontListener fontListener;
	
	private List<OrderAction> currentItems;

	/**
	 * Creates this details panel.
	 */
	public OrderDetailsPanel() {
		topBar = new StructureBar();
		headerCell = new DetailsHeader();

		selectorBar = new CategorySelector();
		filterBar = new BatchResultHandler();
		sideTool = new CheckTool();
		sortBar = new SortSection();
		itemList = new RiskFeedPriceMgr();
		mainPanel = getFactory().createPanel(new BorderLayout());
		hintPanel = getFactory().createPanel(new BorderLayout());
		
		selectedHint = getFactory().createLabel(Language.getText("Selected_order_not_available"));
		categoryHint = getFactory().createLabel(Language.getText("Hint_select_category"));
		allAttributesHint = getFactory().createLabel(Language.getText("Hint_show_all_attributes"));
		detailsShown = false;
		// Each section appears once here. setWizard, setUp and detach all walk this array.
		sections = new DetailSection[] {topBar, headerCell, selectorBar, filterBar, sortBar, sideTool, itemList};
		
		stateListener = new DetailsStateListener(this);
		fontListener = new FontChangeListener(this);
	}
	
	/**
	 * Initializes this panel.
	 */
	public void init(OrderWizardPanel wizard) {
		// Every section gets the wizard before layoutSections runs each section's setUp. The
		// listeners added last are the same ones detach removes.
		super.setUp();
		setWizard(wizard);
		
		for (int i=0;i<sections.length;i++) {
			sections[i].setWizard(wizard);
		}
		
		getSelection().setMode(getClient().getSettings().getDetailSettings().getMode());
		layoutSections();
		wizard.setDetailsPanel(this);
		getSelection().addListener(stateListener);
		getClient().getFontManager().addFontListener(FontType.GLOBAL, fontListener);
		
		setBackground(getFactory().getPanelBackground());
		setOpaque(true);
	}
	
	/**
	 * Sets the layout of this panel and sets up each section.
	 */
	private void layoutSections() {
		this.setLayout(new BorderLayout());
		
		// prepare the setup area
		for (int i=0;i<sections.length;i++) {
			sections[i].setUp();
		}
	}
	
	/**
	 *  Constructs the details view.
	 */
	private void buildDetailsView() {
		// Builds only when switching from the hint view; repeated calls keep the current layout.
		if (detailsShown) {
			return;
		}

		removeAll();
		
		// New wrapper panels are built on each switch because buildHintView moves filterBar out of
		// them.
		final JPanel buttonPane = getFactory().createPlainPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
		buttonPane.add(topBar);
		
		final JPanel selectPanel = getFactory().createPlainPanel();
		selectPanel.setLayout(new BoxLayout(selectPanel, BoxLayout.LINE_AXIS));
		selectPanel.add(selectorBar);
		selectPanel.add(filterBar);
		
		final JPanel leftPanel = getFactory().createPlainPanel();
		leftPanel.setLayout(new GridLayout(2, 1));
		leftPanel.add(selectPanel);
		leftPanel.add(sortBar);
		
		final JPanel topPanel = getFactory().createPanel(new GridBagLayout());

		// Three columns of equal weight: the buttons on the left, the header centred, and
		// selection and sort on the right.
		topPanel.add(buttonPane,
				new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		topPanel.add(headerCell,
				new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		topPanel.add(leftPanel,
				new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		topPanel.setOpaque(true);
		topPanel.setBackground(LookAndFeelSettings.getInstance().getHeaderBackground());

		mainPanel.add(sideTool, BorderLayout.WEST);
		mainPanel.add(itemList, BorderLayout.CENTER);
		
		this.add(topPanel, BorderLayout.NORTH);
		this.add(mainPanel, BorderLayout.CENTER);

		detailsShown = true;
		revalidate();
		repaint();
	}
	
	/**
	 * Constructs the hint view shown instead of the details view.
	 */
	private void buildHintView() {
		// Clears the view shown before, so the hint view holds one wrapper of filterBar.
		removeAll();
		
		selectedHint.setFont(getFactory().getFont(getFontStyle()));
		hintPanel.add(selectedHint, BorderLayout.CENTER);
		
		// Adding filterBar here takes it out of the details layout, so it stays visible above the
		// hint.
		this.add(getFactory().wrap(filterBar, BorderLayout.EAST), BorderLayout.NORTH);
		this.add(hintPanel, BorderLayout.CENTER);
		
		detailsShown = false;
		// No actions are listed while the hint view is shown.
		currentItems = null;
		revalidate();
		repaint();
	}
	
	/**
	 * Reverses the registrations made in init and clears the wizard's reference to this panel
	 * before detaching the sections.
	 */
	@Override
	public void detach() {
		getSelection().removeListener(stateListener);
		getWizard().setDetailsPanel((OrderDetailsPanel) null);
		getClient().getFontManager().removeFontListener(FontType.GLOBAL, fontListener);
		
		for (int i=0;i<sections.length;i++) {
			sections[i].detach();
		}
	}
	
	/**
	 * Handles the {@link StateEvent}.
	 * 
	 * @param stateEvent the {@link StateEvent} instance
	 */
	private void handleState(StateEvent stateEvent) {
		// Case 1 chooses the view from the selection. Cases 4 and 6 reload with fill true, and 2,
		// 3, 9 and 11 with false. Other types are ignored.
		switch (stateEvent.getType()) {
		
			case 1:
				boolean ok = getSelection().hasSelection();
				if (ok) {
					buildDetailsView();
				}
				else {
					buildHintView();
				}
				break;
			
			case 2:
			case 3:
			case 9:
			case 11:
				adjustSplitPane(false);
				break;
			
			case 4:
			case 6:
				adjustSplitPane(true);
				break;
				
			case 12:
				onModeChanged();
				break;
				
			default: break;
		}
	}
	
	/**
	 * Loads the items or shows the hint view, then lets the UI of the
	 * enclosing {@link JSplitPane} update itself.
	 * 
	 * @param fill passed on to {@link #loadItems(boolean)}.
	 */
	private void adjustSplitPane(boolean fill) {
		// Without a selection this falls back to the hint view instead of loading.
		if (getSelection().hasSelection()) {
			loadItems(fill);
		}
		else {
			buildHintView();
		}
		
		// The divider is updated only when this panel sits inside a JSplitPane using
		// JtsSplitPaneUI; otherwise nothing more happens.
		JSplitPane split = (JSplitPane) SwingUtilities.getAncestorOfClass(JSplitPane.class, this);
		if (split == null) {
			return;
		}
		
		SplitPaneUI ui = split.getUI();
		if (ui instanceof JtsSplitPaneUI == false) {
			return;
		}
		
		((JtsSplitPaneUI) split.getUI()).updateDivider();
	}
	
	/**
	 * Reacts to a mode change; does nothing at present.
	 */
	private void onModeChanged() {
		if (getSelection().hasSelection()) {
			
		}
	}
	
	/**
	 * Updates all set fonts on this panel.
	 */
	private void refreshFonts() {
		selectedHint.setFont(getFactory().getFont(getFontStyle()));
		allAttributesHint.setFont(getFactory().getFont(getFontStyle()));
		categoryHint.setFont(getFactory().getFont(getFontStyle()));
	}
	
	/**
	 * Fills the item list with the actions of the selected category, or
	 * shows a hint if there is no category or no action.
	 * 
	 * @param scrollTo passed on to the item list together with the actions.
	 */
	private void loadItems(boolean scrollTo) {
		List model;
		
		// set category hint
		if (getSelection().getSelectedCategory() == null) {
			// The font is set before each message is shown so the hint follows the current font
			// style.
			categoryHint.setFont(getFactory().getFont(getFontStyle()));
			itemList.showMessage(categoryHint);
			currentItems = null;
			return;
		}

		model = getWizard().getActions(getSelection().getSelectedCategory(), null);
		// An empty action list shows the all-attributes hint and leaves currentItems null rather
		// than empty.
		if (model.size() > 0) {
			itemList.setItems(model, scrollTo);
			currentItems = model;
		}
		else {
			allAttributesHint.setFont(getFactory().getFont(getFontStyle()));
			itemList.showMessage(allAttributesHint);
			currentItems = null;
		}
	}
	
	@Override
	public void onItemChanged(OrderAction action) {
		// The row repaint runs later on the Swing event thread.
		SwingUtilities.invokeLater(new RowRepaintTask(this, action));
	}
		
	/**
	 * Static bridges let the package's listener classes reach private members of the panel.
	 */
	static void handleStateFor(OrderDetailsPanel panel, StateEvent stateEvent) {
		panel.handleState(stateEvent);
	}
	
	/**
	 * Refreshes the fonts of the hints of the given panel.
	 */
	static void applyFonts(OrderDetailsPanel panel) {
		panel.refreshFonts();
	}

	static RiskFeedPriceMgr getItemList(OrderDetailsPanel panel) {
		return panel.itemList;
	}
}
