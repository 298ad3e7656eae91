package com.ib.nia.model;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.nia.control.ControlContext;

/**
 * Factory for creating pricing models
 */
public class ModelFactory {
	
	/** The instance. */
	private static ModelFactory instance = null;
	
	/**
	 * Instantiates a new model factory.
	 */
	private ModelFactory() { }
	
	/**
	 * Gets the single instance of ModelFactory.
	 *
	 * @return single instance of ModelFactory
	 */
	public static synchronized ModelFactory getInstance() {
		// The method is synchronized, so concurrent first calls still create exactly one factory.
		if ( instance == null ) {
			instance = new ModelFactory();
		}
		return instance;
	}
	
	/**
	 * Creates the model.
	 *
	 * @param cntr the cntr
	 * @param contract the option contract
	 * @return the options model, or null if the contract is not an option
	 */
	public PricingModel createModel( 
			ControlContext cntr,
			Contract contract) {
		if ( !contract.getAssetType().isLikeOption() ) {
			return null;
		}
		// The cast assumes every option-like contract is an OptionContract; any other class throws
		// ClassCastException here.
		OptionContract ocontract = (OptionContract)contract;
		boolean european = OptionContract.ExStyle.EUROPEAN.equals( ocontract.getExStyle() );
		if ( european ) {
			return new EuropeanOptionModel();
		}
		boolean american = OptionContract.ExStyle.AMERICAN.equals( ocontract.getExStyle() );
		// Exercise styles other than European and American get no model, the same null as
		// non-options.
		if ( !american ) {
			return null;
		}

		// Only American models take the context and the index-underlying flag.
		boolean isIndex = Contract.AssetType.IND.equals( ocontract.getGenericUltimateUnderlying().getAssetType() );
		return new AmericanOptionModel(cntr, isIndex);
	}
	
}
