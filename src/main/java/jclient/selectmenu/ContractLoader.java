/*
 * First stage of the contract-list lookup. When the initial query completes, its request gets the
 * contract's query filter and is run again as a new DataQuery. That query's completion goes to a
 * ContractListBuilder, which holds both queries. ContractListBuilder and ListConsumer later read
 * this instance's fields.
 */
package jclient.selectmenu;

import java.util.List;

import jalrorio.data.DataQuery;
import jalrorio.data.DataQueryListener;

import jfix.SimpleGroupItem;

import trader.common.data.QueryRequest;

/**
 * Runs a second query with the contract's filter and hands both results to a ContractListBuilder.
 */
class ContractLoader implements DataQueryListener {
	
	final ScannerRequest menu;
	final SimpleGroupItem contract;
	final List primaryList;
	final List secondaryList;
	final boolean checkFlag;

	ContractLoader(ScannerRequest menu,SimpleGroupItem contract,List primaryList,List secondaryList,boolean checkFlag) {
		this.menu = menu;
		this.contract = contract;
		this.primaryList = primaryList;
		this.secondaryList = secondaryList;
		this.checkFlag = checkFlag;
	}

	@Override
	public void onQueryDone(DataQuery query) {
		QueryRequest request = query.getRequest();
		ScannerRequest.configureQuery(request, contract.getQueryFilter());
		new DataQuery(request, new ContractListBuilder(this,query));
	}


}
