/*
 * Describes one contract-menu entry. The constructor copies its values from the class item and the
 * underlying item and splits name strings on semicolons into lists. Request values such as
 * exchange, symbol type, messenger, dialog view and invoker are not stored; they are read from the
 * owner builder's menu on each call. onSelected re-enables the owner builder.
 */
package jclient.selectmenu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import jclient.Messenger;

import jfix.ContractOption;
import jfix.SecurityType;
import jfix.SimpleGroupItem;

import elrelin.BatchDefinition;
import elrelin.DialogView;

import jutils.Log;

class ContractMenuEntry implements MenuEntryInfo {

	public ContractMenuEntry(
		ContractMenuBuilder owner,
		SimpleGroupItem icClass, 
		SimpleGroupItem underlying,
		SecurityType type,
		SecurityType secondaryType,
		String menuLabel,
		Collection<String> menuExtras
		) {
		this.owner = owner;
		this.underlyingConid=underlying.getConid();
		this.underlying=underlying.getSymbol(); 
		this.symbol=icClass.getSymbol();
		this.exchange=icClass.getExchange();
		this.localSymbol=icClass.getLocalSymbol();
		this.underSecType=type;
		
		this.requestSymbol=underlying.getRequestSymbol(); 
		this.flagged=underlying.isFlagged(); 
		this.groupName=icClass.getGroupName();
		
		// Joins underlying symbol, type and group name with colons; for example underlying ABC, a
		// type printed as OPT and group G1 give ABC:OPT:G1.
		this.key=this.underlying+":"+this.underSecType+":"+icClass.getGroupName();	
		
		// An FOP section also counts as combined when the underlying is combined for CONTFUT.
		boolean isCombined = underlying.isCombined(secondaryType) ||
						(SecurityType.FOP.equals(secondaryType) && underlying.isCombined(SecurityType.CONTFUT));
		
		this.combined=isCombined;
		this.secondaryType=secondaryType;
		
		Set<ContractOption> contractOptions=icClass.getOptions();
		
		// Stays null when the item has no options; otherwise the set is wrapped in a read-only
		// view.
		options=contractOptions!=null ? Collections.unmodifiableSet(icClass.getOptions()) : null;
		
		this.requestLabel=menuLabel; 
		// The extras are copied, so later changes to the caller's collection do not reach this
		// entry; a null collection throws here.
		this.extras=new ArrayList<String>(menuExtras);
		
		// When Log.isNotEmpty is false the list is empty; otherwise Arrays.asList gives a
		// fixed-size list backed by the split array.
		List<String> nameList=!Log.isNotEmpty(underlying.getNames()) ? Collections.emptyList() : Arrays.asList(underlying.getNames().split(";"));
		names=nameList;  
		this.flavour=ContractMenuBuilder.accessFlavour(owner);
		this.qualifier=icClass.getQualifier();
		this.qualifierAlt=icClass.getQualifierAlt();

		List<String> secondaryNameList=!Log.isNotEmpty(underlying.getSecondaryNames()) ? Collections.emptyList() : Arrays.asList(underlying.getSecondaryNames().split(";"));
		this.secondaryNames=secondaryNameList;

		List<String> tertiaryNameList=!Log.isNotEmpty(underlying.getTertiaryNames()) ? Collections.emptyList() : Arrays.asList(underlying.getTertiaryNames().split(";"));
		this.tertiaryNames=tertiaryNameList;

		if (Log.current()!=null) ContractMenuFlavour.setMarker(new int[1]);
	}
	
	@Override
	public int getRequestSymbolType() {
		// Read from the owner's menu on every call rather than stored, so it follows the menu's
		// current state.
		return ContractMenuBuilder.accessMenu(owner).getRequestSymbolType();
	}
	
	@Override
	public String getRequestExchange() {
		return ContractMenuBuilder.accessMenu(owner).getExchange();
	}

	@Override
	public Messenger getMessenger() {
		return ContractMenuBuilder.accessMenu(owner).getMessenger();
	}

	@Override
	public ContractMenuFlavour getFlavour() {
		return flavour;
	};
	
	@Override
	public DialogView getDialogView() {
		return ContractMenuBuilder.accessMenu(owner).getDialogView();
	}

	@Override
	public String getSymbol() {
		return symbol;
	}
	
	@Override
	public int getUnderlyingConid() {
		return underlyingConid;
	}
	
	@Override
	public String getUnderlying() {
		return underlying;
	}
	
	@Override
	public SecurityType getUnderSecType() {
		return underSecType;
	}
	
	@Override
	public String getRequestSymbol() {
		return requestSymbol;
	}
	
	@Override
	public boolean isFlagged() {
		return flagged;
	}
	
	@Override
	public String getExchange() {
		return exchange;
	}
	
	@Override
	public String getLocalSymbol() {
		return localSymbol;
	}
	
	@Override
	public boolean isSameAsUnderlying() {
		// True when Log.equal finds the class symbol and the underlying symbol equal.
		return Log.equal(symbol, underlying);
	}
	
	@Override
	public String getKey() {
		return key;
	}
	
	@Override
	public String getDisplayGroup() {
		// The group name wins when set; otherwise the only name if there is exactly one, else the
		// empty string. For example, no group and names [ABC] give ABC, while names [A, B] give
		// "".
		return Log.isNotEmpty(groupName) ? groupName : names.size()!=1 ? "" : names.get(0);
	}
	
	@Override
	public boolean isCombined() {
		return combined;
	}

	/**
	 * The security type this entry lists: the type of the menu section it was built for.
	 */
	SecurityType l() {
		return secondaryType;
	}

	
	@Override
	public Set<ContractOption> getOptions() {
		return options;
	}

	@Override
	public void onSelected() {
		// Selecting this entry re-enables the owner builder.
		ContractMenuBuilder.accessSetEnabled(owner,true);
	}
	
	@Override
	public void onDefinitions(BatchDefinition[] currencyContract) {
	}
	
	@Override
	public String getRequestLabel() {
		return requestLabel;
	}
	
	@Override
	public List<String> getExtras() {
		return extras;
	}

	@Override
	public Component getInvoker() {
		return ContractMenuBuilder.accessMenu(owner).getInvoker();
	}
	
	@Override
	public String getQualifier() {
		return qualifier;
	}
	
	@Override
	public String getQualifierAlt() {
		return qualifierAlt;
	}
	
	@Override
	public List<String> getNames() {
		return names;
	}
	
	@Override
	public List<String> getSecondaryNames() {
		return secondaryNames;
	}
	
	@Override
	public List<String> getTertiaryNames() {
		return tertiaryNames;
	}

	@Override
	public String getAlternateLabel() {
		return null; 
	}

	@Override
	public String toString() {
		// The exchange and symbol type come from the owner's menu, so toString also reaches into
		// it.
		return String.format(
				"underlyingConid=%s underlying=%s underSecType=%s exchange=%s requestSymbolType=%s", 
				underlyingConid,underlying,underSecType,getRequestExchange(),getRequestSymbolType()
				);
	}

	
	/**
	 * The builder whose menu supplies the values that are read on each call.
	 */
	final ContractMenuBuilder owner;
	private final int underlyingConid;
	private final String underlying;
	private final String symbol;
	private final String exchange;
	private final String localSymbol;
	private final SecurityType underSecType;
	private final SecurityType secondaryType;
	private final String requestSymbol;
	private final boolean flagged;
	private final String key;
	private final String groupName;
	private final boolean combined;
	private final Set<ContractOption> options;
	private final String requestLabel;
	private final List<String> extras;
	private final List<String> names;
	private final ContractMenuFlavour flavour;
	private final String qualifier;
	private final String qualifierAlt;
	private final List<String> secondaryNames;
	private final List<String> tertiaryNames;
	
}
