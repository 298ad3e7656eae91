/*
 * Second stage of the contract-list lookup, started by ContractLoader with the first query and
 * called when the filtered query completes. It first adds combined-option records from both
 * queries to the menu. It then tries options, futures and warrants from the filtered result and
 * queues each type that added nothing, along with IOPT and usually STK. For each queued type the
 * contract has, it starts a SMART search whose results reach the menu through ListConsumer.
 */
package jclient.selectmenu;

import java.util.ArrayList;
import java.util.List;

import jclient.ListingRules;

import jalrorio.data.ContractRecord;
import jalrorio.data.ContractSearch;
import jalrorio.data.DataQuery;
import jalrorio.data.DataQueryListener;

import jfix.SecurityType;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Adds the query results to the menu and starts SMART searches for the types that are still missing.
 */
class ContractListBuilder implements DataQueryListener {

	ContractListBuilder(ContractLoader parent,DataQuery query) {
		this.parent = parent;
		this.query = query;
	}

	@Override
	public void onQueryDone(DataQuery result) {
		ContractRecord record=result.getRecord();
		List records=new ArrayList<>();
		// collectRecords is told whether the contract has the STK and OPT types and is given the
		// result's scope.
		records.addAll(ScannerRequest.collectRecords(
				record,parent.contract.hasType(SecurityType.STK), 
				parent.contract.hasType(SecurityType.OPT), 
				result.getScope()
				)
				);
		records.addAll(query.getRecords());
		ScannerRequest.accessAddRecords(parent.menu, records, 
				SecurityType.OPT, TagType.COMBINED_OPTIONS, 
				parent.primaryList, true, parent.secondaryList);
		// Types to search for again; a type lands here when its add call returns false.
		List<SecurityType> remainingTypes=new ArrayList<>();
		boolean added;
		added=ScannerRequest.accessAddRecords(parent.
				menu, result.select(parent.contract.getSecondaryNames(), SecurityType.OPT).getRecords(), SecurityType.OPT, TagType.OPTIONS, parent.primaryList, false, parent.secondaryList);
		if (!added) remainingTypes.add (SecurityType.OPT);
		added=ScannerRequest.accessAddRecords(parent.
				menu, result.select(parent.contract.getFutureNames(), SecurityType.FUT).getRecords(), SecurityType.FUT, TagType.FUTURES, parent.primaryList, false, parent.secondaryList);
		if (!added) remainingTypes.add (SecurityType.FUT);
		added=ScannerRequest.accessAddRecords(parent.
				menu, result.select(parent.contract.getWarrantNames(), SecurityType.WAR).getRecords(), SecurityType.WAR, TagType.WARRANTS, parent.primaryList, false, parent.secondaryList);
		if (!added) remainingTypes.add (SecurityType.WAR);
		// IOPT is queued every time, because none of the steps above tries it.
		remainingTypes.add (SecurityType.IOPT);

		// String.split drops trailing empty strings: ";" gives length 0 and takes the else branch,
		// while "" gives one empty element that isSpecial tests.
		String [] names=Log.nullToEmpty(parent.contract.getNames())
				.split(";");
		if (names.length>0) {
			if (!ListingRules.isSpecial(names[0])) remainingTypes.add(SecurityType.STK);
		} else {
			remainingTypes.add(SecurityType.STK);
		}
				// No search starts when the catalog index lacks the query symbol or checkFlag is
				// false.
				if (!ScannerRequest.accessClient().getContractCatalog().getIndex().contains(parent.contract.getQuerySymbol())) return;

				if (!parent.checkFlag) return;
				
				boolean noListingExchange=(parent.contract.getListingExchange()==null);
				// Only queued types the contract has are searched; each gets its own search and a
				// ListConsumer carrying that type.
				for (SecurityType type : remainingTypes) {
					if (parent.contract.hasType(type)) {
						ContractSearch search=new ContractSearch();
						search.configure("SMART", parent.contract.getQuerySymbol(), noListingExchange);
						search.start(new ListConsumer(this,type));
					}
				}
	}

final DataQuery query;
final ContractLoader parent;

}
