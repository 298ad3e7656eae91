package feature.pb.data;

import feature.desktop.tiles.model.TileDataModel;
import feature.pb.ui.StrategyRuleContent;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The data of a strategy backtest tile: the rules it backtests and the account (partition) spec
 * it runs for. Changes go through the tile model's tasks, so they wait until the model is active.
 */
public class StrategyModel extends TileDataModel {
    private final StrategyBacktest owner;
    private volatile StrategyRuleContent content;
    private volatile AccountSpec accountSpec;
    // What the backtest reported of the strategy; each change is followed by the model event of its kind.
    private volatile String name;
    private volatile List<String> symbols = Collections.emptyList();
    private volatile BacktestingToolTemplate source;
    private volatile String details;
    private volatile String info;
    private volatile String error;
    private volatile PerformanceResult drillDown = PerformanceResult.EMPTY;
    private volatile PerformanceResult performance = PerformanceResult.EMPTY;
    private volatile Map<String, Double> priceData = Collections.emptyMap();
    private volatile List<Double> partitionUnits = Collections.emptyList();
    private volatile List<Double> benchmarkUnits = Collections.emptyList();
    private volatile List<Double> strategyUnits = Collections.emptyList();
    private volatile String universeName;
    private volatile String benchmarkName;

    StrategyModel(StrategyBacktest owner, StrategyRuleContent content, AccountSpec accountSpec) {
        super(owner);
        this.owner = owner;
        this.content = content;
        this.accountSpec = accountSpec;
    }

    public StrategyRuleContent getContent() {
        return content;
    }

    /** @return the template of the rules, or null without content */
    public BacktestingToolTemplate getTemplate() {
        return StrategyRuleContent.isEmpty(content) ? null : content.getTemplate();
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    /** Backtests the template's rules from now on. */
    public void applyTemplate(BacktestingToolTemplate template) {
        owner.setContent(new StrategyRuleContent(template));
    }

    void setContent(StrategyRuleContent content) {
        this.content = content;
    }

    void setAccountSpec(AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    public String getName() { return name; }
    void setName(String name) { this.name = name; }

    /** @return the symbols of the strategy, never null */
    public List<String> getSymbols() { return symbols; }
    void setSymbols(List<String> symbols) { this.symbols = symbols == null ? Collections.<String>emptyList() : symbols; }

    /** @return the template the strategy was taken from, or null */
    public BacktestingToolTemplate getSource() { return source; }
    void setSource(BacktestingToolTemplate source) { this.source = source; }

    public String getDetails() { return details; }
    void setDetails(String details) { this.details = details; }

    public String getInfo() { return info; }
    void setInfo(String info) { this.info = info; }

    public String getError() { return error; }
    void setError(String error) { this.error = error; }

    public PerformanceResult getDrillDown() { return drillDown; }
    void setDrillDown(PerformanceResult drillDown) { this.drillDown = drillDown == null ? PerformanceResult.EMPTY : drillDown; }

    public PerformanceResult getPerformance() { return performance; }
    void setPerformance(PerformanceResult performance) { this.performance = performance == null ? PerformanceResult.EMPTY : performance; }

    /** @return the last price by symbol, never null */
    public Map<String, Double> getPriceData() { return priceData; }
    void setPriceData(Map<String, Double> priceData) { this.priceData = priceData == null ? Collections.<String, Double>emptyMap() : priceData; }

    public List<Double> getPartitionUnits() { return partitionUnits; }
    void setPartitionUnits(List<Double> units) { this.partitionUnits = units == null ? Collections.<Double>emptyList() : units; }

    public List<Double> getBenchmarkUnits() { return benchmarkUnits; }
    void setBenchmarkUnits(List<Double> units) { this.benchmarkUnits = units == null ? Collections.<Double>emptyList() : units; }

    public List<Double> getStrategyUnits() { return strategyUnits; }
    void setStrategyUnits(List<Double> units) { this.strategyUnits = units == null ? Collections.<Double>emptyList() : units; }

    public String getUniverseName() { return universeName; }
    void setUniverseName(String universeName) { this.universeName = universeName; }

    public String getBenchmarkName() { return benchmarkName; }
    void setBenchmarkName(String benchmarkName) { this.benchmarkName = benchmarkName; }
}
