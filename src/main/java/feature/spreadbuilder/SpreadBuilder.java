package feature.spreadbuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elrelin.DefinitionList;

import feature.optionchain.OptionChainHost;
import feature.spreadbuilder.ui.SpreadEditor;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jfix.OrderFormatter;

import pelbetec.selection.SelectionMode;
import pelbetec.selection.SelectionReason;

/**
 * The spread builder of the option trader. While it is enabled, combo legs are picked from the
 * derivatives of the underlying rather than from leg definitions.
 */
public class SpreadBuilder {

	/** The system property that turns the spread builder on for this session. */
	public static final String PROPERTY = "spreadbuilder.enabled";

	/** @return if spread builder is enabled for current trader */
	public static boolean isEnabled() {
		return Boolean.getBoolean(PROPERTY);
	}

	private final OptionChainHost owner;
	private final SpreadChain chain = new SpreadChain();
	private final List<OptionChainHost> links = new ArrayList<OptionChainHost>();
	/** The legs picked so far, each with the side it is bought or sold on. */
	private final Map<Instrument2, OrderFormatter> legs = new LinkedHashMap<Instrument2, OrderFormatter>();
	private final SpreadModel model = new SpreadModel();
	private SpreadEditor editor;

	/** @param owner the option chain that made the builder */
	public SpreadBuilder(OptionChainHost owner) {
		this.owner = owner;
	}

	public OptionChainHost getOwner() {
		return owner;
	}

	/** The chain the legs are picked from. */
	public SpreadChain getChain() {
		return chain;
	}

	public void setUnderlying(Instrument2 underlying) {
		chain.setInstrument(underlying);
	}

	public void link(OptionChainHost host) {
		if (!links.contains(host)) {
			links.add(host);
		}
	}

	public void unlink(OptionChainHost host) {
		links.remove(host);
	}

	/** A builder that no option chain links to any more may be destroyed. */
	public boolean isDisposable() {
		return links.isEmpty();
	}

	public void destroy() {
		links.clear();
		legs.clear();
	}

	/** Adds the contract as a leg on the given side; a leg added again takes the new side. */
	public void addLeg(Instrument2 contract, OrderFormatter side, SelectionReason reason) {
		legs.put(contract, side);
	}

	/** The side the contract is a leg on, or OrderFormatter.NONE when it is no leg. */
	public OrderFormatter getOrderFormatter(Instrument2 contract) {
		OrderFormatter side = legs.get(contract);
		return side == null ? OrderFormatter.NONE : side;
	}

	/** The spread the builder builds: its leg definitions and combo order. */
	public SpreadModel getModel() {
		return model;
	}

	/** The editor of the spread's legs, made on first use. */
	public SpreadEditor getEditor() {
		if (editor == null) {
			editor = new SpreadEditor(model);
		}
		return editor;
	}

	/** Drops the legs, their sides, the definitions and the order. */
	public void reset() {
		legs.clear();
		model.setDefinitions(new DefinitionList());
		model.setOrder(null);
	}

	/** The contracts the spread is built from; keepLegs false drops the legs picked before. */
	public void setDefinitions(DefinitionList definitions, boolean keepLegs) {
		if (!keepLegs) {
			legs.clear();
			model.setOrder(null);
		}
		model.setDefinitions(definitions);
	}

	/** Puts the contract in the spread on the given side (NONE takes it out) and rebuilds the order. */
	public void setSide(Instrument2 contract, OrderFormatter side, SelectionMode mode) {
		if (side == null || side == OrderFormatter.NONE) {
			legs.remove(contract);
		} else {
			legs.put(contract, side);
		}
		model.setOrder(createOrder());
	}

	/** The combo order of the legs that have a side, or null when none has. */
	private OpenOrder createOrder() {
		if (legs.isEmpty()) {
			return null;
		}
		Instrument2 first = legs.keySet().iterator().next();
		Instrument2 underlying = first.getUnderlying() != null ? first.getUnderlying() : first;
		Instrument2 combo = new Instrument2(0, underlying.getSymbol(), SecurityType.BAG, first.getExchange(), first.getCurrency());
		Flags comboLegs = new Flags(combo, null);
		for (Map.Entry<Instrument2, OrderFormatter> leg : legs.entrySet()) {
			comboLegs.addLeg(new ComboLeg(1, leg.getValue().getCode(), leg.getKey()));
		}
		combo.setLegs(comboLegs);
		return new OpenOrder(combo, OrderType.LIMIT, false);
	}

	/**
	 * The underlying the spread builder picks its legs from, and the pages that wait for it to
	 * load.
	 */
	public static class SpreadChain {
		private Instrument2 instrument;
		private boolean primaryChart;

		public Instrument2 getInstrument() {
			return instrument;
		}

		public void setInstrument(Instrument2 instrument) {
			this.instrument = instrument;
		}

		/** Whether the chain was loaded for the primary chart. */
		public boolean isPrimaryChart() {
			return primaryChart;
		}

		/** Loads the chain of the underlying, then runs the tasks that wait for the page. */
		public void load(Instrument2 underlying, boolean primaryChart, Runnable... onPageLoad) {
			this.instrument = underlying;
			this.primaryChart = primaryChart;
			for (Runnable task : onPageLoad) {
				if (task != null) {
					task.run();
				}
			}
		}
	}
}
