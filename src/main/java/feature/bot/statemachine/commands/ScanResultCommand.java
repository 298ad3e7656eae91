/*
 * Runs a market scan for the bot, waits for the scan response, builds one table model per usable
 * scan, and then posts a result item with any warnings attached. doExecute starts a
 * BotScanDataFetcher whose callback runs handleScanResponse. That method either completes the
 * activity with an error item or builds the table models, stores them in scanResults, and starts a
 * ScanTableWaiter that later calls showResults. prepare disposes the fetcher and the stored
 * models, and handleInput turns the result view's market scanner button into an open action.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.BotViewActionId;
import feature.bot.ResultBundle;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotScanDataFetcher;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.ScanCriteria;
import feature.bot.statemachine.ScanOutcome;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.UserInput;
import feature.bot.ui.BotContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import jutils.StringUtils;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import scanner.filter.AbstractFilter;

import twslaunch.jutils.CollectionHelper;

public class ScanResultCommand extends BotCommand {

    private static final Logger logger = LogManager.getLogger();
    private static final String SCANNER_RESULT_NAME = "BotScannerResult";

    /**
     * Kept as a field so that prepare can dispose it after the run.
     */
    private BotScanDataFetcher responseTimer;
    /**
     * Set only after a response passes every check in handleScanResponse, so it stays null after
     * any error path; prepare checks for that.
     */
    private List<ContractTableModel> scanResults;

    /**
     * Wraps a new ScanCommand as the NLP command, which getNlpCommand casts back to its concrete
     * type.
     */
    public ScanResultCommand() {
        super(new ScanCommand());
    }

    @Override
    public boolean isAvailable() {
        // This command is always reported as unavailable.
        return false;
    }

    @Override
    public ScanCommand getNlpCommand() {
        return (ScanCommand) super.getNlpCommand();
    }

    @Override
    public boolean isViewAllowed() {
        // The view is allowed when either the primary or the secondary scanner feature is on.
        return defaultFactory().getFeatures().isPrimaryScannerEnabled() || defaultFactory().getFeatures().isSecondaryScannerEnabled();
    }

    @Override
    public int getTimeoutMillis() {
        return 8_000;
    }

    @Override
    protected void doExecute(Activity activity) {
        // Each execution replaces the field with a new fetcher, so a fetcher from an earlier run
        // is released only through prepare.
        responseTimer = new BotScanDataFetcher(getNlpCommand());
        responseTimer.start((outcome) -> onScanResponse(activity, outcome), 5000);
    }

    private void onScanResponse(Activity activity, ScanOutcome outcome) {
        handleScanResponse(activity, outcome);
    }

    private void handleScanResponse(Activity activity, final ScanOutcome outcome) {
        // The checks run in a fixed order: timeout, prohibited scan type, error message, error
        // key, then no results. Only the first match is reported. A timeout shows the outcome's
        // own message when it has one and the default text otherwise.
        if (outcome.isTimedOut()) {
            String error = "timeout waiting for scan response";
            if (outcome.getErrorMessage() != null) {
                error = outcome.getErrorMessage();
            }
            reportError(activity, "I was not able to complete, please try again in a bit", error);
            return;
        }

        if (outcome.hasScanType()) {
            reportError(activity, "I've tried to run scanners, but looks like you don't have permissions for this. Sorry.",
                         "Scan type is prohibited: " + outcome.getScanType());
            return;
        }

        if (outcome.getErrorMessage() != null) {
            reportError(activity, activity.getMachine().getTexts().getGeneralErrorText(), outcome.getErrorMessage());
            return;
        }

        // The key itself is shown to the user as the title and is also logged with a prefix.
        if (outcome.hasKey()) {
            reportError(activity, outcome.getKey(), "Scan Error: " + outcome.getKey());
            return;
        }

        final List<ScanCriteria> activeScans = outcome.getActiveItems();
        // Reaching the loop therefore guarantees at least one active scan, which the later get(0)
        // calls rely on.
        if (outcome.isEmpty2() || activeScans.isEmpty()) {
            reportError(activity,
                        "I've tried to run scanners, but looks like you don't have permissions for this. Sorry.",
                        "no valid scan results: results empty ? " + outcome.isEmpty2() + " valid results empty ? " + activeScans.isEmpty());
            return;
        }

        List<ContractTableModel> tableModels = new ArrayList<>();
        final ResultBundle bundle = new ResultBundle();

        for (ScanCriteria criteria : activeScans) {
            final BotScannerLayout layout = new BotScannerLayout(criteria.getParameterResponse(), criteria.getContent());
            // With two or more criteria, every layout is built with the source shown; a single
            // scan is built without it.
            final boolean hasSource = activeScans.size() > 1;
            final jcolumn.Layout cl = layout.buildLayout(hasSource);
            final ContractTableModel ct = new ContractTableModel(cl, criteria.getSource(), criteria.getContent().getScanTemplate().getDisplayName(), criteria.getLabel());
            tableModels.add(ct);
            // Models and contents are appended in the same loop, so index i of each bundle list
            // refers to the same criterion.
            bundle.getTableModels().add(ct);
            bundle.getContents().add(criteria.getContent());
            ct.refresh();
        }

        scanResults = tableModels;

        // The bundle's permission comes from the first criterion only.
        bundle.setPermission(activeScans.get(0).getPermission());

        ScanTableWaiter factory = new ScanTableWaiter(tableModels);
        // The waiter's callback argument is ignored; showResults uses the bundle and outcome
        // captured here.
        factory.start((callback) -> showResults(activity, bundle, outcome), 3000);
    }

    private void reportError(Activity activity, String title, String error) {
        // Every error path ends here, logging the detail and completing the activity with an error
        // item that carries both title and detail.
        logger.error("Scan result error:" + error);
        final BotContent item = activity.getMessageFactory().createErrorItem(BotMessage.createError(title, error));
        activity.completeWithItem(item);
    }

    void showResults(Activity activity, ResultBundle bundle, ScanOutcome outcome) {
        final BotContent item = activity.getMessageFactory().createResultItem(bundle);

        if (outcome.hasPermissionFilters()) {
            String tray = outcome.getInstrumentName();
            // the location warning takes precedence over the scan type warning
            if (!StringUtils.isEmpty(tray)) {
                String value = String.format("My results include destinations to which you are not currently " +
                                             "subscribed: %s. Because you don't subscribe to there destinatlions the results may be inaccurate.", tray);
                item.addWarning(new CommandWarning(BotCommandExecutionWarning.Type.SCAN_LOCATION_IMPRECISE, value));
            } else if (outcome.getPermissionTemplate() != null) {
                String value = String.format("My results contains scan type you might not have assess for: %s. The results may be inaccurate.",
                                             outcome.getPermissionTemplate().getDisplayName());
                item.addWarning(new CommandWarning(BotCommandExecutionWarning.Type.SCAN_TYPE_IMPRECISE, value));
            }
        }

        if (!CollectionHelper.isEmpty(outcome.getFilters())) {
            List<String> list = new ArrayList<>();
            // Each filter is rendered with toDisplayString(false) and joined with ", ", for
            // example "A, B".
            String related = outcome.getFilters().stream().map(ScanResultCommand::describeFilter).collect(Collectors.joining(", "));
            list.add(String.format("Search query contains filters you might not have assess for: %s.", related));
            list.add("I excluded these filters from the query.");

            String value = list.stream().map(ScanResultCommand::identity).collect(Collectors.joining(" "));
            item.addWarning(new CommandWarning(BotCommandExecutionWarning.Type.SCAN_FILTER_IMPRECISE, value));
        }

        // Only the first two tables are consulted: the second table's warning is used only when
        // the first has none.
        String warning = bundle.getTableModels().get(0).getWarning();
        if (StringUtils.isEmpty(warning)) {
            if (bundle.getTableModels().size() > 1) {
                warning = bundle.getTableModels().get(1).getWarning();
            }
        }

        if (!StringUtils.isEmpty(warning)) {
            item.addWarning(new CommandWarning(BotCommandExecutionWarning.Type.SCAN_GENERAL_WARNING, warning));
        }

        // The rendered view offers a single input, the market scanner button, which handleInput
        // recognises.
        item.renderContent(activity.buildView(Arrays.asList(new ActionInput[]{PredefinedInputs.MOSAIC_MARKET_SCANNER})));

        activity.completeWithItem(item);
    }

    @Override
    public void handleInput(Activity activity, UserInput input) throws BotException {
        // Matches by reference against the predefined input; any other input goes to the parent's
        // handling.
        if (PredefinedInputs.MOSAIC_MARKET_SCANNER == input) {
            activity.completeWithAction(BotViewActionId.OPEN_MOSAIC_MARKET_SCANNER);
            return;
        }
        super.handleInput(activity, input);
    }

    @Override
    public void prepare() {
        // Releases the fetcher and any table models left from the previous run.
        Log.dispose(responseTimer);

        if (scanResults != null) {
            for (ContractTableModel model : scanResults) {
                Log.dispose(model);
            }
        }
    }

    /**
     * Used as a no-op mapper when joining the warning sentences.
     */
    private static String identity(String s) {
        return s;
    }

    private static String describeFilter(AbstractFilter f) {
        return f.toDisplayString(false);
    }
}
