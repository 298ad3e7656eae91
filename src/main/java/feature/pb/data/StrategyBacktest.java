/*
 * A tile model that owns one StrategyModel, built from strategy rule content and an optional
 * account spec and tagged with a fixed backtesting model type. Content and account-spec changes
 * are handed to execute as ContentModelState or AccountSpecUpdate objects, while applyTemplate
 * calls the model directly. Lifecycle hooks post ModelEvents that carry the current model and an
 * event type.
 */
package feature.pb.data;

import feature.desktop.tiles.model.TileModel;
import feature.pb.ui.StrategyRuleContent;

import jalrotor.def.AccountSpec;

import jutils.Log;

/**
 * Portfolio builder tile model holding a strategy backtest model.
 *
 */
public class StrategyBacktest extends TileModel<StrategyModel> {

	/**
	 * Fixed at construction; setAccountSpec consults it to decide whether account-spec changes are
	 * accepted at all.
	 */
	private final BacktestingModelType modelType;

	public BacktestingModelType getModelType() {
		return modelType;
	}

//  applyTemplate ============================================
    public void applyTemplate(BacktestingToolTemplate backtestTemplate) {
    	getModel().applyTemplate(backtestTemplate);
    }
//  applyTemplate -^-----------------------------------------
	
//  setContent* ==============================================

    public StrategyBacktest(
	            final BacktestingModelType modelType,	        		
	            final StrategyRuleContent content) {
	    super();
	
	    this.modelType = modelType;
	    // Passes this tile as the model's owner with a null account spec, so initialization
	    // reports content only if the rule content is non-empty.
	    setModel(new StrategyModel(this, content, null));
    }

    public StrategyBacktest(
            final BacktestingModelType modelType,	        		
            final StrategyRuleContent content,
            final AccountSpec accountSpec) {
        super();
        this.modelType = modelType;
        setModel(new StrategyModel(this, content, accountSpec));
    }

    /**
     * Sets new strategy content.
     * 
     * @param content 
     */
    public void setContent(final StrategyRuleContent content) {
        execute(new ContentModelState(this, content));
    }
// setContent* -^----------------------------------------------

//  setAccountSpec* ==========================================
    /**
     * Sets new account spec.
     * 
     * @param accountSpec
     */
    public void setAccountSpec(final AccountSpec accountSpec) {
        // Skips the update when the new spec equals the current one by Log.equal, or when the
        // model type does not support partitions, so no AccountSpecUpdate is executed in either
        // case.
        if(Log.equal(getModel().getAccountSpec(), accountSpec) || !modelType.supportsPartitions()) {
            return;
        }
        execute(new AccountSpecUpdate(this, accountSpec));
    }
// setAccountSpec* -^------------------------------------------
 
//  fireEvent ================================================
	
	void fireEvent(BacktestingModelEvent$Type eventType) {
		postEvent(new ModelEvent(getModel(), eventType));
	}
	
	// The observing status of the content has changed.
	@Override
	protected void onObservingStatusChange() {
		this.fireEvent(BacktestingModelEvent$Type.OBSERVING_STATUS);
	}
	
	// Fires the initialization event, marked as carrying content
	// if strategy content or an account spec was provided.
	@Override
	protected void onInitialization() {
		BacktestingModelEvent$Type type = BacktestingModelEvent$Type.INITIALIZE;
		StrategyModel m = getModel();
		// The model may be absent here, and then plain INITIALIZE is fired.
		if(m != null) {
			// For example, empty content with a null spec keeps INITIALIZE, while non-empty
			// content or any non-null spec gives INITIALIZE_WITH_CONTENT.
			if(!StrategyRuleContent.isEmpty(m.getContent()) || null != m.getAccountSpec())
				type = BacktestingModelEvent$Type.INITIALIZE_WITH_CONTENT;
		}
		fireEvent(type);
	}

// fireEvent -^-----------------------------------------------
	
//  getName ==================================================
	
	@Override
	protected String getName() {
		return "PortfolioBuilder";
	}

//  getName -^---------------------------------------

}
