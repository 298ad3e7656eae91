package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.DervContract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.nia.service.BidAskSettings;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Arranges the modelled contracts in a hierarchy under their underlyings, and carries the settings
 * the models read. Dividend listeners (the dividend tables) hear of the contracts whose applying
 * dividends changed.
 */
public class ModelOrganizer {

	private final BidAskSettings settings;
	private final OrganizerNode root = new OrganizerNode(null, null);
	private final List<Consumer<ContractID>> dividendListeners = new CopyOnWriteArrayList<Consumer<ContractID>>();
	private final Map<ContractID, IndexContract> indexes = new HashMap<ContractID, IndexContract>();

	public ModelOrganizer(BidAskSettings settings) {
		this.settings = settings;
	}

	public BidAskSettings getSettings() {
		return settings;
	}

	public OrganizerNode getRootNode() {
		return root;
	}

	/**
	 * @return the top nodes of the hierarchy: one per ultimate underlying
	 */
	public List<OrganizerNode> getNodes() {
		return root.getChildren();
	}

	/**
	 * Adds the contract to the hierarchy, below the chain of its underlyings.
	 */
	public synchronized OrganizerNode buildHierarchy(Contract contract) {
		Deque<ContractID> chain = new ArrayDeque<ContractID>();
		Contract next = contract;
		chain.push(next.getConid());
		while (next.isDerivative()) {
			next = ((DervContract) next).getDirectUnderlying();
			chain.push(next.getConid());
		}
		OrganizerNode node = root;
		while (!chain.isEmpty())
			node = node.child(chain.pop());
		return node;
	}

	/**
	 * Keeps the latest version of the index and gives it a node of the hierarchy.
	 */
	public synchronized void addIndex(IndexContract index) {
		indexes.put(index.getConid(), index);
		buildHierarchy(index);
	}

	public synchronized IndexContract getIndex(ContractID conid) {
		return indexes.get(conid);
	}

	public void addDividendListener(Consumer<ContractID> listener) {
		dividendListeners.add(listener);
	}

	public void removeDividendListener(Consumer<ContractID> listener) {
		dividendListeners.remove(listener);
	}

	public void fireDividendUpdate(ContractID conid) {
		for (Consumer<ContractID> listener : dividendListeners)
			listener.accept(conid);
	}
}
