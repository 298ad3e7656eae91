/*
 * An option trader that runs in series mode. It hands the base class its config from the tab
 * settings, its logic, its data model and its view, and in initialize it swaps in a series table.
 * Value and title calls go on to the render-flags model. That model is set by createData, so
 * getInstrument, setValue, getValue and applyTitle need createData to have run first. A static int
 * flag, which becomes 58 when the class loads, picks the path in several methods: while it is
 * nonzero, createData builds the model only once, load runs at most once, and applyTitle stores
 * the title for onActivate.
 */
package feature.optionseries.trader;

import feature.derivatives.DerivativeRequest;
import feature.optionseries.RenderFlags;

import java.awt.Container;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JMenuItem;

import jclient.Instrument2;

import jcolumn.Layout;

import belvalio.OptionTraderContent;

import jutils.Log;

import trader.action.ActionCommand;
import trader.common.data.ContentValue;
import trader.common.tag.TagType;
import trader.option.OptionTraderBase;
import trader.option.data.OptionData;
import trader.option.logic.OptionLogic;
import trader.option.logic.TableView;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.TraverseContext;

public class OptionSeriesTrader extends OptionTraderBase implements OptionSeriesTraderModel {
    /**
     * Created by createData and returned to the base class as its OptionData; code in the same
     * package also reads it through getModel.
     */
    private RenderFlags model;
    /**
     * The last title passed to applyTitle while the flag is nonzero; onActivate applies it again.
     */
    private String title;

    // ensures load() only runs once
    private final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * Starts at 0; the static block below changes it when the class is initialized.
     */
    private static int flag;

    static {
        // With the flag still 0, checkFlag returns 56, which is nonzero, so the flag becomes 58.
        // From then on checkFlag returns 0 as long as the flag stays nonzero.
        if (OptionSeriesTrader.checkFlag() != 0) {
            OptionSeriesTrader.setFlag(58);
        }
    }

    public OptionSeriesTraderConfig getConfig() {
        // The config is looked up through the tab context on every call; nothing is cached here.
        return this.getTabContext().getSettings().getOptionSettings().getOptionSeriesConfig();
    }

    @Override
    protected TableView createTableView() {
        return null;
    }

    @Override
    public Layout getColumnLayout() {
        return this.getConfig().getColumnLayout();
    }

    @Override
    public OptionSeriesTraderConfig getTraderConfig() {
        return this.getConfig();
    }

    @Override
    public boolean isSeriesMode() {
        return true;
    }

    @Override
    public ActionCommand getAction(String s) {
        return this.getConfig().getAction(s);
    }

    @Override
    public DerivativeRequest getDerivativeRequest() {
        return null;
    }

    @Override
    public boolean hasDerivatives() {
        return false;
    }

    @Override
    public Instrument2 getInstrument() {
        // Expects createData to have set the model and the model to hold at least one instrument;
        // the first one is returned.
        return this.model.getInstruments().get(0);
    }

    @Override
    public AccountSearchListener createSearchListener(Container container, TraverseContext context) {
        // The listener searches the first and second search columns, in that order.
        return this.getConfig().createSearchListener(container, new String[]{
                TagType.FIRST_SEARCH_COLUMN.key(),
                TagType.SECOND_SEARCH_COLUMN.key()
        }, context);
    }

    public OptionSeriesTrader(List<Instrument2> list, TabEvent tab, OptionTraderContent content, TabPlacement placement) {
        super(list, tab, content, placement);
    }

    public OptionSeriesTrader(TabEvent tab, OptionTraderContent content, TabPlacement placement) {
        super(tab, content, placement);
    }

    @Override
    public JMenuItem createMenuItem(String key) {
        // With the flag at 58, checkFlag returns 0. In that case a key that Log.isSame matches to
        // the second-column alias is replaced with the canonical second-column key, and any other
        // key passes unchanged. If checkFlag returns nonzero, the key is used as given.
        final int flagValue = checkFlag();
        String menuKey = key;
        int flagCopy = flagValue;
        String candidate = key;
        if (flagCopy == 0) {
            if (Log.isSame(candidate, TagType.SECOND_SEARCH_COLUMN_ALIAS.key())) {
                candidate = TagType.SECOND_SEARCH_COLUMN.key();
                menuKey = candidate;
            }
        } else {
            menuKey = candidate;
        }
        return this.getConfig().createMenuItem(menuKey);
    }

    @Override
    public void initialize() {
        super.initialize();
        // The content of the table the base class built is carried into the replacement
        // OptionSeriesTable, so super.initialize must run first.
        final ContentValue content = this.contentTable.getContent();
        this.contentTable = new OptionSeriesTable(this, this.getTableModel(), content);
    }

    @Override
    protected OptionLogic createLogic() {
        return new OptionLogicImpl(this, this);
    }

    @Override
    protected OptionData createData(OptionTraderContent content) {
        // With a nonzero flag, the model is built on the first call and the same instance is
        // returned afterwards. With the flag at 0, nothing is built here and the current field is
        // returned, which may be null.
        final int flagValue = getFlag();
        final RenderFlags current = this.model;
        if (flagValue != 0) {
            if (current == null) {
                this.model = new OptionSeriesRenderFlags(this, content);
            }
        }
        return this.model;
    }

    @Override
    protected void createView() {
        // The view is constructed for what its constructor does; this class keeps no reference to
        // it.
        new OptionSeriesTraderView(this);
    }

    @Override
    public void setValue(final double value) {
        this.model.getControls().setValue(value);
    }

    @Override
    public double getValue() {
        return this.model.getControls().getValue();
    }

    @Override
    public void applyTitle(final String s) {
        // super.applyTitle always runs first. With a nonzero flag the title is stored, and a null
        // title returns before the indicator is touched. Every other path hides the model's
        // indicator.
        final int flagValue = getFlag();
        super.applyTitle(s);
        if (flagValue != 0) {
            this.title = s;
            if (s == null) {
                return;
            }
        }
        this.model.getControls().getIndicator().setVisible(false);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Applies the stored title again when the tab becomes active.
        this.applyTitle(this.title);
    }

    @Override
    public void load() {
        // While the flag is nonzero, compareAndSet lets only the first caller through, even across
        // threads, and later calls return without loading. With the flag at 0, every call reaches
        // super.load.
        final int flagValue = getFlag();
        if (flagValue != 0) {
            if (!this.loadStarted.compareAndSet(false, true)) {
                return;
            }
        }
        super.load();
    }

    static RenderFlags getModel(OptionSeriesTrader trader) {
        return trader.model;
    }

    public static void setFlag(int flag) {
        OptionSeriesTrader.flag = flag;
    }

    public static int getFlag() {
        return flag;
    }

    /**
     * Returns 0 when the flag is set and 56 when it is 0; the static block depends on getting 56
     * back.
     */
    public static int checkFlag() {
        if (getFlag() != 0) {
            return 0;
        }
        return 56;
    }
}
