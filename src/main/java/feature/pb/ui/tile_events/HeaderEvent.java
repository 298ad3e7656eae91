package feature.pb.ui.tile_events;

import feature.pb.data.BacktestingToolTemplate;

import java.util.List;

/**
 * The tile's header: the strategy's name and symbols, and the template they come from.
 */
public class HeaderEvent extends TileEvent<String> {

    private static final long serialVersionUID = 1L;

    private final transient List<String> symbols;
    private transient BacktestingToolTemplate template;

    public HeaderEvent(Object source, String name, List<String> symbols) {
        super(source, name);
        this.symbols = symbols;
    }

    public String getName() {
        return getValue();
    }

    public List<String> getSymbols() {
        return symbols;
    }

    /** The template that the strategy comes from (the payload's source is the tile). */
    public void setSource(BacktestingToolTemplate template) {
        this.template = template;
    }

    public BacktestingToolTemplate getTemplate() {
        return template;
    }
}
