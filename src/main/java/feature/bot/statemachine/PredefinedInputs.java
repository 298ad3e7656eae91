/*
 * Holds the fixed catalogue of answers the bot can offer or accept, as shared static instances
 * built once at class load. Each pairs a text with a tag, and matches in ActionInput then accepts
 * the very same instance or typed text equal to either one. Entries built as ViewActionInput also
 * name a view to open, while plain ActionInput entries report none. Some names are aliases of the
 * same answer or of objects held by BotButton.
 */
package feature.bot.statemachine;

import feature.bot.BotSupport;
import feature.bot.BotViewActionId;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

/**
 * Predefined action input definitions.
 */
public class PredefinedInputs {

	/**
	 * Using the tag's label as the text makes both checks in matches compare against the same
	 * string.
	 */
	public static final ActionInput PRESET_INPUT_1 = new ActionInput(TagType.PRESET_1.getLabel(), TagType.PRESET_1);
	public static final ActionInput PRESET_INPUT_2 = new ActionInput(TagType.PRESET_2.getLabel(), TagType.PRESET_2);
	/**
	 * This constructor takes its text from the tag's toString and sets the view-action icon as
	 * scope.
	 */
	public static final ActionInput CLOSE_MULTIPLE_POSITIONS_DIALOG = new ViewActionInput(TagType.CLOSE_MULTIPLE_POSITIONS, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_MULTIPLE_POSITIONS_CLOSE_DIALOG);

	/**
	 * The text comes from toString here, so typed input can match that string or, as a second
	 * check, the tag's label.
	 */
	public static final ActionInput PRESET_INPUT_4 = new ActionInput(TagType.PRESET_4.toString(), TagType.PRESET_4, false);
	public static final ActionInput PRESET_INPUT_5 = new ActionInput(TagType.PRESET_5.toString(), TagType.PRESET_5, false);
	public static final ActionInput PRESET_INPUT_6 = new ActionInput(TagType.PRESET_6.toString(), TagType.PRESET_6, false);
	public static final ActionInput PRESET_INPUT_7 = new ActionInput(TagType.PRESET_7.toString(), TagType.PRESET_7, false);
	public static final ActionInput PRESET_INPUT_8 = new ActionInput(TagType.PRESET_8.toString(), TagType.PRESET_8, false);

	public static final ActionInput USER_GUIDE = new ViewActionInput(TagType.USER_GUIDE.toString(), TagType.USER_GUIDE, false, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_USER_GUIDE);
	public static final ActionInput ORDER_TICKET = new ViewActionInput(TagType.ORDER_TICKET.toString(), TagType.ORDER_TICKET, false, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_ORDER_TICKET);
	/**
	 * HELP is a plain ActionInput, so it names no view even though it sits among view entries.
	 */
	public static final ActionInput HELP = new ActionInput(TagType.HELP.toString(), TagType.HELP, false);
	public static final ActionInput PRESET_INPUT_11 = new ActionInput(TagType.PRESET_11.toString(), TagType.PRESET_11, false);
	public static final ActionInput PRESET_INPUT_12 = new ActionInput(TagType.PRESET_12.toString(), TagType.PRESET_12, false);
	/**
	 * The only entry in this group built with exactMatch true; the others pass false or get false
	 * by default.
	 */
	public static final ActionInput PRESET_INPUT_13 = new ActionInput(TagType.PRESET_13.toString(), TagType.PRESET_13, true);

	public static final ActionInput PRESET_INPUT_14 = new ActionInput(TagType.PRESET_14.getLabel(), TagType.PRESET_14);
	public static final ActionInput PRESET_INPUT_15 = new ActionInput(TagType.PRESET_15.getLabel(), TagType.PRESET_15);
	public static final ActionInput PRESET_INPUT_16 = new ActionInput(TagType.PRESET_16.getLabel(), TagType.PRESET_16);
	public static final ActionInput PRESET_INPUT_17 = new ActionInput(TagType.PRESET_17.getLabel(), TagType.PRESET_17);
	public static final ActionInput PRESET_INPUT_18 = new ActionInput(TagType.PRESET_18.getLabel(), TagType.PRESET_18);

	public static final ActionInput PRESET_INPUT_19 = new ActionInput(TagType.PRESET_19.getLabel(), TagType.PRESET_19);
	public static final ActionInput PRESET_INPUT_20 = new ActionInput(TagType.PRESET_20.getLabel(), TagType.PRESET_20);
	public static final ActionInput PRESET_INPUT_21 = new ActionInput(TagType.PRESET_21.getLabel(), TagType.PRESET_21);
	public static final ActionInput PRESET_INPUT_22 = new ActionInput(TagType.PRESET_22.getLabel(), TagType.PRESET_22);
	public static final ActionInput PRESET_INPUT_23 = new ActionInput(TagType.PRESET_23.getLabel(), TagType.PRESET_23);

	public static final ActionInput PRESET_INPUT_24 = new ActionInput(TagType.PRESET_24.getLabel(), TagType.PRESET_24);

	public static final ActionInput PRESET_INPUT_25 = new ActionInput(TagType.PRESET_25.getLabel(), TagType.PRESET_25, false);
	public static final ActionInput PRESET_INPUT_26 = new ActionInput(TagType.PRESET_26.getLabel(), TagType.PRESET_26, false);
	public static final ActionInput PRESET_INPUT_27 = new ActionInput(TagType.PRESET_27.getLabel(), TagType.PRESET_27, false);
	/**
	 * Built with the three-argument ViewActionInput, so exactMatch is false and the scope is null.
	 */
	public static final ActionInput CUSTOMER_SERVICE_URL = new ViewActionInput(TagType.CUSTOMER_SERVICE.getLabel(), TagType.CUSTOMER_SERVICE, BotViewActionId.OPEN_CUSTOMER_SERVICE_URL);
	/**
	 * These use fixed texts rather than tag strings, so typing that text or the tag's label
	 * selects them.
	 */
	public static final ActionInput RESET = new ActionInput("Reset", TagType.RESET);
	public static final ActionInput WELCOME = new ActionInput("Welcome", TagType.WELCOME);

	/**
	 * The answers that the bot's buttons give. Each alias is the same answer named by its tag's
	 * text.
	 */
	public static final ActionInput OK = new ActionInput("OK", TagType.OK);
	public static final ActionInput YES = new ActionInput("Yes", TagType.YES);
	public static final ActionInput NO = new ActionInput("No", TagType.NO);
	public static final ActionInput ACCEPT = new ActionInput("Accept", TagType.ACCEPT);
	/**
	 * The alias's text is the tag's toString, so it accepts that spelling as well as the label
	 * both entries share, while ACCEPT accepts Accept.
	 */
	public static final ActionInput ACCEPT_ALIAS = new ActionInput(TagType.ACCEPT);
	public static final ActionInput ACCEPT_AND_CONTINUE = new ActionInput("Accept and Continue", TagType.ACCEPT_AND_CONTINUE);
	public static final ActionInput ACCEPT_AND_CONTINUE_ALIAS = new ActionInput(TagType.ACCEPT_AND_CONTINUE);
	public static final ActionInput DECLINE = new ActionInput("Decline", TagType.DECLINE);
	public static final ActionInput SUBMIT = new ActionInput("Submit", TagType.SUBMIT);
	public static final ActionInput CANCEL = new ActionInput("Cancel", TagType.CANCEL);
	public static final ActionInput SKIP = new ActionInput("Skip", TagType.SKIP);
	public static final ActionInput CANCEL_ORDERS = new ActionInput("Cancel Orders", TagType.CANCEL_ORDERS);

	public static final ActionInput COMPANY_NEWS = new ViewActionInput(TagType.COMPANY_NEWS.getLabel(), TagType.COMPANY_NEWS, false, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_COMPANY_NEWS);
	public static final ActionInput FUNDAMENTALS_OVERVIEW = new ViewActionInput(TagType.FUNDAMENTALS_OVERVIEW.getLabel(), TagType.FUNDAMENTALS_OVERVIEW, false, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_FUNDAMENTALS_COMPANY_OVERVIEW);
	/**
	 * These view entries take their text from the tag's toString and use the view-action icon as
	 * scope.
	 */
	public static final ActionInput ACCOUNT_WINDOW = new ViewActionInput(TagType.ACCOUNT_WINDOW, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_ACCOUNT_WINDOW);
	public static final ActionInput PORTFOLIO = new ViewActionInput(TagType.PORTFOLIO, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_PORTFOLIO);
	public static final ActionInput CHART_WINDOW = new ViewActionInput(TagType.CHART_WINDOW, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_CHART_WINDOW);
	public static final ActionInput ORDERS = new ViewActionInput(TagType.ORDERS, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_ORDERS);
	public static final ActionInput TRADES = new ViewActionInput(TagType.TRADES, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_TRADES);
	public static final ActionInput OPTION_CHAIN = new ViewActionInput(TagType.OPTION_CHAIN, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_OPTION_CHAIN);
	/**
	 * Explicit display text here instead of the tag's own strings.
	 */
	public static final ActionInput MARKET_DEPTH = new ViewActionInput("Market Depth", TagType.MARKET_DEPTH, false, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_MARKET_DEPTH_LEVELII);
	public static final ActionInput MOSAIC_MARKET_SCANNER = new ViewActionInput("Mosaic Market Scanner", TagType.MOSAIC_MARKET_SCANNER, false, IconCatalog.VIEW_ACTION_ICON, BotViewActionId.OPEN_MOSAIC_MARKET_SCANNER);

	public static final ActionInput DEMO_ONE = new ActionInput("Demo", TagType.DEMO_ONE);
	/**
	 * Both demos share the text Demo, so typed Demo matches each; only identity or their differing
	 * tag labels tell them apart.
	 */
	public static final ActionInput DEMO_TWO = new ActionInput("Demo", TagType.DEMO_TWO);

	/**
	 * Sample commands whose tags come from BotSupport rather than TagType; typing the exact sample
	 * text selects them.
	 */
	public static final ActionInput QUOTE_SAMPLE = new ActionInput("Quote ACME", BotSupport.quoteOption);
	public static final ActionInput PLOT_SAMPLE = new ActionInput("Plot ACME", BotSupport.plotOption);
	public static final ActionInput START_USING = new ActionInput("Start using", BotSupport.startOption);
    public static final ActionInput CONTINUE_DEMO = new ActionInput("Continue demo", BotSupport.continueOption);

    /**
     * Same text, tag and view action as MOSAIC_MARKET_SCANNER, but a separate instance with no
     * scope, so identity checks tell the two apart.
     */
    public static final ActionInput MOSAIC_MARKET_SCANNER_ACTION = new ViewActionInput("Mosaic Market Scanner", TagType.MOSAIC_MARKET_SCANNER, BotViewActionId.OPEN_MOSAIC_MARKET_SCANNER);

    public static final ActionInput CORPORATE_EVENTS = new ViewActionInput("Corporate Events", TagType.CORPORATE_EVENTS, BotViewActionId.OPEN_CORPORATE_EVENTS);

	/** The account-values answer's buttons: open the account window, open the portfolio. */
	public static final ActionInput OPEN_ACCOUNT = BotButton.MAIN_BUTTON;
	/**
	 * Both names refer to BotButton's own instances, so the identity check in matches works
	 * whichever name a caller holds.
	 */
	public static final ActionInput OPEN_PORTFOLIO = BotButton.EXTRA_BUTTON;
	/** Asks the last command again, from its request. */
	public static final ActionInput REPEAT = new ActionInput("Repeat", TagType.REPEAT_TITLE);
}
