/*
 * Receives the records of one SMART search started by ContractListBuilder. It adds them to the
 * menu under the tag mapped to its security type, reaching the menu and lists through the
 * builder's ContractLoader.
 */
package jclient.selectmenu;

import java.util.List;

import jalrorio.data.ContractRecord;
import jalrorio.data.ContractSearchListener;

import jfix.SecurityType;

import trader.common.tag.TagDescription;

class ListConsumer implements ContractSearchListener {
	
	final SecurityType type;
	final ContractListBuilder parent;

	ListConsumer(ContractListBuilder parent,SecurityType type) {
		this.parent=parent;
		this.type=type;
	}

	@Override
	public void onRecords(List<ContractRecord> records) {
		// The map value is cast to TagDescription, and false is passed as for the per-type adds in
		// ContractListBuilder.
		ScannerRequest.accessAddRecords(
				parent.parent.menu,records,type,
				(TagDescription) ScannerRequest.accessTagsByType().get(type),
				parent.parent.primaryList,false,parent.parent.secondaryList
				);
	}

}
