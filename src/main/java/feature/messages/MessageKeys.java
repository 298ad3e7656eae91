package feature.messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import portfolio.PortfolioModeView;

import trader.common.tag.TagDescription;

/**
 * The messages of the catalog by name, and the groups of them that are reloaded together: a
 * reload shows each message of the group again and forgets the answers remembered for it. The
 * text of each message is the tag of its name.
 */
public final class MessageKeys {
    private static final List<MessageType> ALL = new ArrayList<>();

    public static final MessageType ADD_TO_SLB_CONFIRM = question("ADD_TO_SLB_CONFIRM");
    public static final MessageType CLOSE_CURRENCY_POSITION = question("CLOSE_CURRENCY_POSITION");
    public static final MessageType CLOSE_NON_BASE_CURRENCIES = question("CLOSE_NON_BASE_CURRENCIES");
    public static final MessageType CONFIRM = question("CONFIRM");
    public static final MessageType CONFIRM_CONTRACT_CHANGE = question("CONFIRM_CONTRACT_CHANGE");
    public static final MessageType CONFIRM_DELETE_USED_TEMPLATE = question("CONFIRM_DELETE_USED_TEMPLATE");
    public static final MessageType CONFIRM_DIVEST = question("CONFIRM_DIVEST");
    public static final MessageType CONFIRM_DROP = question("CONFIRM_DROP");
    public static final MessageType CONFIRM_INSERT = question("CONFIRM_INSERT");
    public static final MessageType CONFIRM_MODEL_SETUP = question("CONFIRM_MODEL_SETUP");
    public static final MessageType CONFIRM_RESET = question("CONFIRM_RESET");
    public static final MessageType CONFIRM_ROLLOVER = question("CONFIRM_ROLLOVER");
    public static final MessageType MASS_EDIT_CONFIRM = question("MASS_EDIT_CONFIRM");
    public static final MessageType TAB_DELETE_CONFIRMATION = question("TAB_DELETE_CONFIRMATION");
    public static final MessageType UNSUPPORTED_ORDER_TYPE = question("UNSUPPORTED_ORDER_TYPE");
    public static final MessageType deleteWatchlist = question("deleteWatchlist");
    public static final MessageType DEFAULT_MESSAGES = question("DEFAULT_MESSAGES");
    /** Remembers the answer: replace the open order ticket, or open another one. */
    public static final MessageType REPLACE_ORDER = remembered("REPLACE_ORDER");
    public static final MessageType CHILD_ORDERS_LOADING = notice("CHILD_ORDERS_LOADING");
    public static final MessageType DEFINITION_NOTICE = notice("DEFINITION_NOTICE");
    public static final MessageType FLIP_BLOCKED = notice("FLIP_BLOCKED");
    public static final MessageType HEDGE_NOTICE = notice("HEDGE_NOTICE");
    public static final MessageType MASS_EDIT_STATUS = notice("MASS_EDIT_STATUS");
    public static final MessageType NOTICE = notice("NOTICE");
    public static final MessageType NO_GROUP = notice("NO_GROUP");
    public static final MessageType NO_OPTIONS_FOUND = notice("NO_OPTIONS_FOUND");
    public static final MessageType QUANTITY_NOTICE = notice("QUANTITY_NOTICE");
    public static final MessageType RESET_BLOCKED = notice("RESET_BLOCKED");
    public static final MessageType SAME_INSTRUMENT = notice("SAME_INSTRUMENT");
    public static final MessageType SIMULATION = notice("SIMULATION");
    public static final MessageType SSO_PAGE_FAILED = notice("SSO_PAGE_FAILED");
    public static final MessageType SUBSCRIPTION_PAGE_UNAVAILABLE = notice("SUBSCRIPTION_PAGE_UNAVAILABLE");
    public static final MessageType alert = notice("alert");
    public static final MessageType RELOAD_NOTICE = notice("RELOAD_NOTICE");
    public static final MessageType DIVIDEND_NOTICE = notice("DIVIDEND_NOTICE");
    public static final MessageType MASS_EDIT_WARNING = notice("MASS_EDIT_WARNING");
    public static final MessageType LOAD_ORDER = notice("LOAD_ORDER");
    public static final MessageType FUNDAMENTALS_SSO = notice("FUNDAMENTALS_SSO");
    public static final MessageType orderAutoFlag = notice("orderAutoFlag");
    public static final MessageType alwaysProceedAdding = notice("alwaysProceedAdding");
    public static final MessageType alwaysUseDelayed = notice("alwaysUseDelayed");
    public static final MessageType ORDER_NOTICE = notice("ORDER_NOTICE");
    public static final MessageType COMPANY_CALENDAR = notice("COMPANY_CALENDAR");
    public static final MessageType ISSUER_FUNDAMENTALS = notice("ISSUER_FUNDAMENTALS");
    public static final MessageType BLANK_TEMPLATE = notice("BLANK_TEMPLATE");
    public static final MessageType BUILD_IN_PROGRESS = notice("BUILD_IN_PROGRESS");
    public static final MessageType PRICE_NOT_EDITABLE = notice("PRICE_NOT_EDITABLE");
    /** The exercise status of an option exercise order changed. */
    public static final StatusMessage EXERCISE_STATUS = add(new StatusMessage("EXERCISE_STATUS"));
    /** Asks whether the portfolio mode is on for a contract, unless a choice is remembered. */
    public static final MessageType portfolioMode = add(PortfolioModeView.create(1));

    public static final BooleanSetting PREFERENCE = MessageSettings.PREFERENCE;
    public static final BooleanSetting fxCashImport = MessageSettings.FX_CASH_IMPORT;

    /** Every message above. */
    public static final MessageKeys DEFAULT = new MessageKeys(ALL);
    /** The notices of the start: the order notice and the definition notice. */
    public static final MessageKeys welcomeMessages = new MessageKeys(Arrays.asList(ORDER_NOTICE, DEFINITION_NOTICE));

    private final List<MessageType> messages;

    private MessageKeys(List<MessageType> messages) {
        this.messages = messages;
    }

    /** Shows every message of the group again, with no answer remembered. */
    public void reload() {
        for (MessageType message : this.messages) {
            message.setShowAgain(true);
            message.setAnswer(MessageOption.ANSWER_UNSET);
            message.setChoice(MessageOption.ANSWER_UNSET);
        }
    }

    public void refresh() {
        reload();
    }

    static MessageType question(String name) {
        return add(new MessageType(name, new TagDescription(name), JOptionPane.QUESTION_MESSAGE, null));
    }

    private static MessageType remembered(String name) {
        MessageType message = question(name);
        message.rememberable(true);
        return message;
    }

    static MessageType notice(String name) {
        MessageType message = add(new MessageType(name, new TagDescription(name), JOptionPane.INFORMATION_MESSAGE, null));
        message.simple();
        return message;
    }

    static <T extends MessageType> T add(T message) {
        ALL.add(message);
        return message;
    }

    /** Lets the user choose the origin 'various' for an order preset. */
    public static final Permission ALLOW_ORIGIN = new Permission("ALLOW_ORIGIN");
}
