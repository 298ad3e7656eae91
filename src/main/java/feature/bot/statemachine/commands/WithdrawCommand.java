/*
 * Answers how much can be withdrawn from the selected account, or shows a set of account data
 * fields, depending on the fields the parsed request names. doExecute takes one of three paths: a
 * withdrawal-info fetch when AVAILABLE_TO_WITHDRAW is requested, a PnL breakdown for group or
 * model requests, or loadData otherwise. loadData fills an AccountFieldsMenu from up to two
 * sources, a PnL subscription for fields with a formatter and the account position for the rest.
 * Several methods clear or extend the parser's field list in place, so later readers see the
 * edited list.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.BotViewActionId;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotTicker;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.BotAccountCommand.AccountDataField;
import feature.bot.statemachine.commands.datamodels.BotPositionListModel;
import feature.partitions.PartitionValues;

import jalrotor.base.AmountValue;
import jalrotor.def.AccountSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import jclient.ApplicationMode;
import jclient.record.RecordFormatter;

import jcolumn.AbstractPositionColumn;
import jcolumn.UnrPnLColumn;
import jcolumn.portfolio.PositionView;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

import jfix.AccountDataRequest;
import jfix.WithdrawalInfo;

import jutils.Utils;

import trader.cm.AccountPosition;
import trader.common.tag.Tags;

import twslaunch.jutils.StringFormatter;

public class WithdrawCommand extends BotCommand {

    /**
     * The three formatters are shared static instances handed out by the package-level getters
     * below; each turns a PartitionValues into display text through formatAmount.
     */
    private static final ValueFormatter marginFormatter = WithdrawCommand::formatMargin;

    private static final ValueFormatter positionFormatter=WithdrawCommand::formatPosition;

    private static final ValueFormatter totalFormatter = WithdrawCommand::formatTotal;

    /**
     * Assigned from outside through setModel and disposed in prepare.
     */
    private BotPositionListModel model;

    /**
     * Valid values are formatted with the position column number format and followed by a space
     * and the account currency code; invalid values show the not-available tag text.
     */
    private static String formatAmount(double value) {
        if (Utils.isValid(value)) {
            return RecordFormatter.format(UnrPnLColumn.ShowState.SHOW_VALUE, 0.0, value, AbstractPositionColumn.getNumberFormat(),
                    null) + " " + currencyCode();
        }

        return Tags.NOT_AVAILABLE.getText();
    }

    private static String currencyCode() {
        return getContext().getAccountService().getCurrency();
    }

    @Override
    public WithdrawModel getNlpCommand() {
        return (WithdrawModel) super.getNlpCommand();
    }

    public WithdrawCommand() {
        super(new WithdrawModel());
    }

    @Override
    protected void doExecute(Activity act) {
        WithdrawModel cmd = getNlpCommand();
        // Checked first, so a request naming AVAILABLE_TO_WITHDRAW takes the withdrawal path even
        // when the request is for a group or model.
        boolean needAccounts = getNlpCommand().getFields()
                .contains(AccountDataField.AVAILABLE_TO_WITHDRAW);
        if (needAccounts) {
            loadFallbackFunds(act);
        } else if (cmd.isGroupOrModel()) {
            openDetails(act);
        } else {
            loadData(act, Collections.emptyList());
        }
    }


    private void openDetails(Activity act) {
        new BotPnlCommand(this, getContext().getAccountService().getSelectedAccount(),act);
    }

    private void loadFallbackFunds(Activity act) {
        AccountSpec account =getContext().getAccountSpec();
        // Withdrawal info is not fetched for group or model accounts; for those the requested
        // fields are replaced with CURRENT_AVAILABLE_FUNDS and loadData runs with an UNSUPPORTED
        // warning explaining the substitution.
        boolean badAccount = account.isGroup();
        if (!badAccount) {
            badAccount =account.isModel();
        }
        if (badAccount) {
            List<AccountDataField> fields = getNlpCommand().getFields();
            fields.clear();
            fields.add(AccountDataField.CURRENT_AVAILABLE_FUNDS);
            String message = StringFormatter.format("I am not able to fetch %s for groups nor models. Displaying %s instead.",
                    new String[]{"Cash to Withdraw", "Current Available Funds"});
            loadData(act,Arrays.asList(new CommandWarning(BotCommandExecutionWarning.Type.UNSUPPORTED,message)));
            return;
        }

        AccountDataRequest request =new AccountDataRequest(account.getAccountId());
        // The activity is completed from the callback once the withdrawal info is delivered, with
        // the text built by describeWithdrawal.
        getContext().fetch(request,(WithdrawalInfo d) -> showDescription(act, d));
    }

    private static void showDescription(Activity act, WithdrawalInfo d) {
         act.completeWithItem(act.getMessageFactory()
                 .create(BotMessage.of(describeWithdrawal( d))));
    }

    /**
     * A non-empty description in the info wins; otherwise an invalid cash amount gives the
     * try-again reply, and a valid one picks among four wordings by whether the two amounts are
     * nearly equal (or the margin amount is invalid) and whether the account has margin.
     */
    private static String describeWithdrawal(WithdrawalInfo d) {
        String message = d.getDescription();
        if (!Utils.isEmpty(message)) {
            return message;
        }
        double cashToWithdraw = d.getCashAmount();
        double amountToWithdraw = d.getMarginAmount();
        boolean hasMargin = Utils.isValid(cashToWithdraw);
        // hasMargin first records only whether the cash amount is valid, then is overwritten with
        // the account service's margin flag.
        if (hasMargin) {
            hasMargin =getContext()
                    .getAccountService()
                    .hasMargin();
        } else {
            return "I'm sorry, this information is not available now, please try again tomorrow.";
        }
        // The account is shown by its alias; only the two wordings for margin accounts include it.
        String accountName =getContext().accountAliases()
                .aliasFor(d.getAccountName());
        // Example: cash 1000 and margin amount 1005 differ by 5, within the tolerance of 10, so
        // only the cash amount is quoted; with a margin amount of 1200 the difference of 200
        // exceeds 10 and the convert-to-margin wording is used.
        boolean mustUseAmountOnly =isNearlyEqual(cashToWithdraw, amountToWithdraw)||!Utils.isValid(amountToWithdraw);

        if (mustUseAmountOnly) {
            if (hasMargin) {
                return String.format("You can withdraw %s from %s",
                        formatWithCurrency(d.getCurrency(), cashToWithdraw),
                        accountName);
            }
            return String.format("You can withdraw %s",
                    formatWithCurrency(d.getCurrency(), cashToWithdraw));
        } else if (!hasMargin) {
            // suggest to convert to a margin account
            return String.format("You can withdraw %s, but if you convert your account to Margin Account you can withdraw %s",
                    formatWithCurrency(d.getCurrency(), cashToWithdraw),
                    formatWithCurrency(d.getCurrency(), amountToWithdraw));
        }
        return String.format("You can withdraw %s from %s, but if you convert your account to Margin Account you can withdraw %s",
                formatWithCurrency(d.getCurrency(), cashToWithdraw),
                accountName,
                formatWithCurrency(d.getCurrency(), amountToWithdraw));
    }

    // true when the two amounts differ by at most one percent of the cash amount
    private static boolean isNearlyEqual(double cashToWithdraw, double amountToWithdraw) {
        double v = Math.abs(amountToWithdraw - cashToWithdraw);
        double d = cashToWithdraw / 100;
        return v < d || v == d;
    }

    private static String formatWithCurrency(String currency, double amount) {
        // The amount is passed as String.valueOf text, so 1500 reaches AmountValue as 1500.0.
        return new AmountValue(String.valueOf(amount), currency, getContext()).toString();
    }

    private static void forward(AccountFieldsMenu command, AccountPosition acc) {
        command.setAccount(acc);
    }

    private void loadData(Activity act, List<CommandWarning> warnings) {
        AccountSpec account = getContext().getAccountService()
                .getSelectedAccount();
        AccountFieldsMenu command = new AccountFieldsMenu(this,act, warnings, null);
        List<AccountDataField> fields = getNlpCommand().getFields();
        // An empty field list means no fields were requested: every field except
        // AVAILABLE_TO_WITHDRAW is added and the request is marked as using defaults.
        boolean needaccount=fields.isEmpty();
        if (needaccount){
            getNlpCommand().setDefaultsApplied(true);
            fields.addAll(Arrays.asList(AccountDataField.values()));
            fields.remove(AccountDataField.AVAILABLE_TO_WITHDRAW);
        }
        // Fields with a formatter come from the PnL subscription. Fields without one come from the
        // account position.
        boolean needPnl = fields.stream().anyMatch(WithdrawCommand::isFieldSet);
        boolean needPosition = fields.stream()
                .anyMatch(WithdrawCommand::isFieldUnset);
        act.sendMessage(BotMessage.text("Fetching data points..."));
        // A source that is not needed is not started; the menu is given an empty value for it
        // instead, a filter over null values or AccountPosition.EMPTY.
        if (needPnl) {
            new PnlSubscriptionCommand(this, account, command);
        } else {
            command.setFilter(new PartitionValues(null));
        }
        if (needPosition) {
            // The position may arrive later through a listener; forward then hands it to the menu.
            fetchPosition(
                    account,
                    (p) -> forward(command, p));
        } else {
            command.setAccount(AccountPosition.EMPTY);
        }
    }

    private static boolean isFieldSet(AccountDataField f) {
        return f.getFormatter() != null;
    }

    private static boolean isFieldUnset(AccountDataField f) {
        return f.getFormatter() == null;
    }

    @Override
    public void handleInput(Activity act, UserInput i) throws BotException {
        // Inputs are compared by identity with the predefined constants; REPEAT completes with a
        // fresh WithdrawCommand passed through withSession, and any other input goes to the base
        // class.
        if (PredefinedInputs.REPEAT == i ){
            act.completeWithCommand(withSession(
                    new WithdrawCommand()
            ));
        } else if (PredefinedInputs.OPEN_ACCOUNT == i) {
            act.completeWithAction(BotViewActionId.OPEN_ACCOUNT_WINDOW);
        } else if (PredefinedInputs.OPEN_PORTFOLIO == i) {
            act.completeWithAction(BotViewActionId.OPEN_PORTFOLIO);
        } else {
            super.handleInput(act, i);
        }
    }

    private void fetchPosition(AccountSpec account,
            Consumer<AccountPosition> afterLoaded) {
        AccountPosition acc = getContext().getAccountService()
                .getPosition(account);
        // A loaded position, or one whose value is already valid, is passed on at once; otherwise
        // an AccountPositionListener is subscribed and calls afterLoaded later.
        if (AccountPosition.isLoaded(acc)
                || Utils.isValid(acc.getValue())) {
            afterLoaded.accept(acc);
        } else {
            getContext().getAccountService().subscribe(
                    new AccountPositionListener(this, afterLoaded,account));
        }
    }

    @Override
    protected MetaCommandState wrapResult(BotCommand command,Activity act,
            MetaCommandOperation operation) throws BotException {
        MetaCommandState state = new MetaCommandState(operation);
        // For a BREAKDOWN that is not for a group or model, the fields are reset to every
        // AccountDataField, including AVAILABLE_TO_WITHDRAW, and the state is marked completed;
        // every other case returns the state unchanged.
        if (operation.getOperation() == BotMetaCommandParameters.MetaOperation.BREAKDOWN) {
            boolean fetchFunds=getNlpCommand().isGroupOrModel();
            // breakdown request
            if (!fetchFunds) {
                List<AccountDataField> accountDataFields = getNlpCommand().getFields();
                accountDataFields.clear();
                accountDataFields.addAll(Arrays.asList(AccountDataField.values()));
                state.setCompleted(true);
            }
        }
        return state;
    }

    @Override
    public void prepare() {
        Utils.dispose(model);
    }

    @Override
    public boolean isAvailable() {
        // Availability follows whether the ticker is ready for the account in the parsed request.
        return BotTicker.isReady(getNlpCommand().getAccount());
    }

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.TRADING;
    }

    static ValueFormatter getMarginFormatter() {
        return marginFormatter;
    }

    private static String formatTotal(PartitionValues contract) {
        return formatAmount(contract.evaluate(CalcInput.DEFAULT));
    }

    private static String formatPosition(PartitionValues contract) {
        // When the portfolio evaluation has no value, Double.MAX_VALUE is passed to formatAmount
        // instead.
        Price position =contract.evaluate(getContext().getPortfolio()
                .getPositions()
                .getAccount(),
                PositionView.PORTFOLIO, UnrPnLColumn.ShowState.SHOW_VALUE);
        double value;
        if (position.hasValue() ){
            value = position.getValue();
        }else{
            value=Double.MAX_VALUE;
        }
        return formatAmount(value);
    }

    private static String formatMargin(PartitionValues contract) {
        // Empty accounts are left out of the evaluation unless the view settings show them.
        boolean hideEmptyAccounts=!getContext().getSettings().getView()
                .isShowEmpty();
        double marginValue=Double.MAX_VALUE;
        return formatAmount(contract.evaluate(marginValue,
                hideEmptyAccounts,CalcInput.DEFAULT, null));
    }

    static ValueFormatter getPositionFormatter() {
        return positionFormatter;
    }

    static ValueFormatter getTotalFormatter() {
        return totalFormatter;
    }

    /**
     * Stores the model and returns it, so a caller can assign and use it in one expression.
     */
    static BotPositionListModel setModel(WithdrawCommand command, BotPositionListModel model) {
        command.model = model;
        return model;
    }

    static BotPositionListModel getModel(WithdrawCommand command) {
        return command.model;
    }
}
