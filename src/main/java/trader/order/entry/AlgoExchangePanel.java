/*
 * Shows one algo exchange's algorithms as an order-entry section. A combo box lists a none entry
 * followed by the exchange's algorithms in alphabetical order. Each algorithm gets its own
 * AlgorithmWindow, built once in populateAlgorithms and kept in a map. Picking an entry, or
 * refresh finding the order's algorithm key, goes through showPanel, which swaps the displayed
 * sub-panel and records it as currentPanel. Validation, commit and account updates go to
 * currentPanel and are skipped while it is null; mode changes also set whether the box is enabled.
 */
package trader.order.entry;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoException;
import norrivio.algo.AlgoExchange;
import norrivio.algo.Algorithm;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import feature.configure.panels.generic.FontUpdater;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;
import feature.xmlalgo.AlgoValidator;

import jclient.OpenOrder;

import veldaren.SortOrders;

import jutils.Log;
import trader.common.TraderException;
import trader.common.tag.TagType;

public class AlgoExchangePanel extends OrderEntryBase
{

	@Override
	public FeatureKey getSelector() {
		return FeatureFlags.ALGO_EXCHANGE;
	}
	
	public AlgoExchange getExchange()
	{
		return exchange;
	}

	public AlgorithmWindow getCurrentPanel()
	{
		return currentPanel;
	}

	public JComboBox getAlgorithmBox()
	{
		return algorithmBox;
	}

	public AlgoExchangePanel(OrderPanelHost host, AlgoExchange algoexchange)
	throws AlgoException
	{
		super(host, algoexchange.getElement());
		algorithmPanels = new LinkedHashMap<>();
		exchange = algoexchange;
		// One UI instance is handed to the box constructor and also installed with setUI, so both
		// refer to the same object.
		AlgoExchangePanel$1 ui = new AlgoExchangePanel$1(this);
		algorithmBox = new AlgoExchangeBox(this, ui);
		algorithmBox.setUI(ui);
		algorithmBox.initialize();
		getComponentRegistry().register(algorithmBox);
		// Algorithms are loaded last, after the box is registered; an AlgoException raised while
		// building them propagates out of the constructor.
		populateAlgorithms();
	}
	
	protected void populateAlgorithms()
	throws AlgoException
	{
		resetLayout();
		// Algorithm.NONE goes in first and gets no map entry, so choosing it makes
		// onAlgorithmSelected pass null to showPanel, which removes the shown sub-panel.
		algorithmBox.addItem(Algorithm.NONE);
		AlgorithmWindow firstPanel = null;
		List list;
		list = new ArrayList<>(exchange.getAlgorithms().values());
		// Sorting here makes both the box order and the LinkedHashMap iteration order
		// alphabetical, which decides which panel refresh tries first.
		Collections.sort(list, SortOrders.ALPHABETICAL);
		Algorithm algorithm;
		for(Iterator iterator = list.iterator();iterator.hasNext();) {
			
			algorithm = (Algorithm)iterator.next();
			AlgorithmWindow panel;
			panel = new AlgorithmWindow(getHost(), algorithm);
			if(firstPanel == null)
				firstPanel = panel;
			algorithmPanels.put(algorithm, panel);
			algorithmBox.addItem(algorithm);
		}
		// The listener is attached only after every item is added, so filling the box does not run
		// the selection handler.
		algorithmBox.addActionListener(new AlgorithmSelectionListener(this));
		addTaggedRow(TagType.ALGORITHM, algorithmBox);
	}

	@Override
	protected JPanel createPanel() {
		return new AlgoExchangePanelView(this);
	}

	private void onAlgorithmSelected(ActionEvent event) {
		Component source = (Component) event.getSource();
		if(source == algorithmBox) {
			Algorithm selectedItem = (Algorithm) algorithmBox.getSelectedItem();
			showPanel(algorithmPanels.get(selectedItem), true, false, true);
		}
		// The mode change is sent whether or not the event came from the algorithm box.
		onModeChanged(5);
	}

	public void showNoAlgorithm() {
		showPanel(null, false, true, true);
	}

	/**
	 * activate brings this panel forward in the host, updateTitle writes the algorithm name or the
	 * no-algorithm text into the box, and refresh reloads the panel from the order. The old
	 * component is removed only when a different panel replaces it.
	 */
	private void showPanel(AlgorithmWindow panel, boolean activate, boolean updateTitle, boolean refresh) {
		if(currentPanel != null && currentPanel != panel)
			remove(currentComponent);
		currentPanel = panel;
		String title;
		if(panel == null) {
			title = TagType.NO_ALGORITHM.text();
			currentComponent = null;
		} else {
			if(activate)
				bringToFront();
			title = panel.getAlgorithm().getDisplayName();
			if(refresh)
				panel.refresh();
			panel.onModeChanged(1);
			// The component returned by addSubPanel is kept so the next switch removes exactly it;
			// the font is then applied again so the new sub-panel matches this panel.
			currentComponent = addSubPanel(panel);
			FontUpdater.apply(getFont(), this);
		}
		if(updateTitle)
			algorithmBox.setDisplayText(title);
	}

	private void bringToFront() {
		getHost().bringToFront(this);
	}

	@Override
	public void refresh() {
		AlgorithmWindow selected = null;
		// Example: when the first attribute with isAlgorithmKey has a value equal to some
		// algorithm's getKey(), that panel is shown with its display name as title. No attributes,
		// no key attribute or no match shows the no-algorithm text.
		if(getOrder().getAlgoAttributes().size() > 0) {
			AlgoAttribute keyAttribute = null;
			for(AlgoAttribute attribute : getOrder().getAlgoAttributes().values()) {
				if(!attribute.isAlgorithmKey())
					continue;
				keyAttribute = attribute;
				break;
			}
			// select the panel whose algorithm matches the order's key attribute
			if(keyAttribute != null) {
				for(AlgorithmWindow panel : algorithmPanels.values()) {
					if(Log.equal(keyAttribute.getValue(), (Object) panel.getAlgorithm().getKey())) {
						selected = panel;
						break;
					}
				}
			}
		}
		showPanel(selected, true, true, true);
	}

	@Override
	public void onModeChanged(int mode) {
		OpenOrder order = getOrder();
		boolean enabled;
		// A missing or untransmitted order leaves the box enabled; a transmitted one enables it
		// only when the exchange allows modification.
		if(order == null)
			enabled = true;
		else if(order.isTransmitted())
			enabled = getExchange().allowsModification();
		else
			enabled = true;
		algorithmBox.setEnabled(enabled);
		if(currentPanel == null)
			return;
		currentPanel.onModeChanged(mode);
	}

	@Override
	public void validateInput() throws TraderException {
		if(currentPanel == null)
			return;
		currentPanel.validateInput();
	}

	@Override
	public void commit() {
		if(currentPanel == null)
			return;
		currentPanel.commit();
	}

	/**
	 * Returns true when no algorithm is given or no panel is shown. Otherwise, for each exchange
	 * algorithm equal to the argument, the shown panel's attributes are copied into a fresh map
	 * and checked under that algorithm's name; the last check decides.
	 */
	public boolean validateAlgorithm(Algorithm algorithm) {
		boolean valid = true;
		if(!Log.isNull(algorithm) && currentPanel != null) {
			Iterator iterator = exchange.getAlgorithms().algorithmIterator();
			while(iterator.hasNext()) {
				Algorithm candidate = (Algorithm) iterator.next();
				if(Log.equal(candidate, algorithm)) {
					AlgoAttributeMap map = new AlgoAttributeMap();
					currentPanel.copyAttributesTo(map);
					valid = AlgoValidator.validate(getOrder(), getAccount(), candidate.getName(), map);
				}
			}
		}
		return valid;
	}

	public void onAccountDataUpdated() {
		if(currentPanel == null)
			return;
		currentPanel.applySpec();
	}

	@Override
	public String getSelectedExchange() {
		return exchange.getName();
	}

	/**
	 * True when the event's modifier bits include the platform menu shortcut mask, such as Ctrl on
	 * Windows or Command on macOS.
	 */
	static boolean isMenuShortcutDown(InputEvent event) {
		return (event.getModifiers() & Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()) != 0;
	}

	/**
	 * Package-level static accessors expose the private selection handler and the combo box to
	 * other classes in this package.
	 */
	static void handleAlgorithmSelected(AlgoExchangePanel panel, ActionEvent event) {
		panel.onAlgorithmSelected(event);
	}

	static AlgorithmComboBox algorithmBoxOf(AlgoExchangePanel panel) {
		return panel.algorithmBox;
	}

	private final AlgoExchange exchange;
	/**
	 * Ordered by insertion, hence alphabetical; Algorithm.NONE has no entry, so a lookup for it
	 * yields null.
	 */
	private final Map<Algorithm, AlgorithmWindow> algorithmPanels;
	private final AlgorithmComboBox algorithmBox;
	/**
	 * Component returned by addSubPanel for currentPanel; null while no algorithm is shown.
	 */
	private Component currentComponent;
	private AlgorithmWindow currentPanel;
	
}
