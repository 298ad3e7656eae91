package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.refstore.ChannelType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A node of the model hierarchy: a contract with the nodes of the contracts derived from it (an
 * underlying with its futures and options). The root node has no contract. Listeners of a node
 * (its views) hear of every refresh.
 */
public class OrganizerNode {

	private final ContractID conid;
	private final OrganizerNode parent;
	private final List<OrganizerNode> children = new CopyOnWriteArrayList<OrganizerNode>();
	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
	private volatile List<ContractID> referenceContracts = Collections.<ContractID>emptyList();

	OrganizerNode(ContractID conid, OrganizerNode parent) {
		this.conid = conid;
		this.parent = parent;
	}

	public ContractID getConid() {
		return conid;
	}

	public OrganizerNode getParent() {
		return parent;
	}

	public List<OrganizerNode> getChildren() {
		return children;
	}

	/**
	 * @return the child node of the contract, added when it is not there yet
	 */
	OrganizerNode child(ContractID childId) {
		for (OrganizerNode child : children) {
			if (childId.equals(child.conid))
				return child;
		}
		OrganizerNode child = new OrganizerNode(childId, this);
		children.add(child);
		return child;
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells the listeners of this node and of every node below it that their data changed.
	 */
	public void refresh() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : listeners)
			listener.stateChanged(event);
		for (OrganizerNode child : children)
			child.refresh();
	}

	/**
	 * New dividends of a contract change the values of its node and of every node below it.
	 */
	public void updateDividends(ContractID dividendConid, ChannelType channel) {
		if (dividendConid.equals(conid)) {
			refresh();
			return;
		}
		for (OrganizerNode child : children)
			child.updateDividends(dividendConid, channel);
	}

	/**
	 * @return the contracts that may stand in for this node's index as its price reference
	 */
	public List<ContractID> getReferenceContracts() {
		return referenceContracts;
	}

	/**
	 * The reference contracts of an index changed: its node keeps them and its views (and those
	 * below it) subscribe again.
	 */
	public void updateReferenceContracts(ContractID indexConid, List<ContractID> references) {
		if (indexConid.equals(conid)) {
			referenceContracts = references;
			refresh();
			return;
		}
		for (OrganizerNode child : children)
			child.updateReferenceContracts(indexConid, references);
	}
}
