/*
 * Turns the current execution-report row into display strings for table cells, alternate cell text
 * and tooltips. A caller first stores a row with setRow, then asks getCellText, getAltCellText or
 * getTooltipText with a numeric column id. Each switch hands that id to a helper that reads the
 * shared row field, so most helpers throw NullPointerException if no row has been set. Subclasses
 * supply the abstract side, type, price, quantity, average-price and value-price formatting, and
 * clearingHelper is built once per provider around this instance.
 */
package talrenex;

import feature.configure.data_holders.avgprice.AveragePriceDisplay;
import feature.slb.ReturnRecallStatusEnum;

import jalrotor.def.AccountSpec;

import norrivio.attribs.MonetaryValueShares;
import norrivio.attribs.holder.CashQuantityValue;

import java.text.DecimalFormat;

import jclient.ClientApp;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.TrailingKey;

import ji18n.Language;

import optionmodel.Expiry;

import feature.clearing.AccountContext;
import jalrotor.models.AccountModelManager;
import jutils.Log;
import jfix.SecurityType;
import jibtypes.OrderType;
import jmarketrules.TickRules;
import jmarketrules.MarketRules;
import jalrotor.ViewFlags;
import trader.common.PnLCalculations;
import trader.common.tag.TagType;
import jclient.Instrument2;
import jcolumn.model.CashQuantityEditor;
import jfix.Contract;
import jfix.TradeState;
import feature.market.FractionFormat;
import optionmodel.order.OrderRefFormat;

/**
 * Text retrieval for a row (cell, tooltip)
 */
abstract public class ColumnTextProvider {

  /**
   * Shown in column 13 only for rows whose isLate() is true.
   */
  private static final String LIQUIDATION_TEXT = "Liquidation";
  private static final String EMPTY_TEXT = "";
  /**
   * Shared by getPriceFormatted and getQuantityFormatted; the pattern asks for at least three and
   * at most five fraction digits.
   */
  public static final DecimalFormat PRICE_FORMAT = new jutils.FixedDecimalFormat("#####0.000##");

  /**
   * The element being rendered; setRow replaces it and every row-based helper reads it on each
   * call rather than caching values.
   */
  private ExecReportElement row;
  /**
   * Created with a reference to this provider, so it sees whatever row is current; getSourceText
   * passes it to getClearingLabel.
   */
  private final AccountContext clearingHelper = new ColumnClearingInfoAdapter(this);
  

  protected ExecReportElement getRow() {
    return row;
  }

  /**
   * Lets same-package code read another provider's row without going through the protected getter.
   */
  static ExecReportElement getRowOf(final ColumnTextProvider provider) {
    return provider.row;
  }
    
  protected AccountContext getClearingHelper() {
    return clearingHelper;
  }

  /**
   * Column 1's tooltip comes from here, so by default that column has no tooltip unless a subclass
   * overrides this.
   */
  protected String getSecondaryText() {
    return null;
  }

  protected void setRow(final ExecReportElement row) {
    this.row  = row;
  }

  private ClientApp getClientInstance() {
    return ClientApp.getInstance();
  }
    
  /**
   * Column ids 15 and 19, and any id outside 0–54, fall to the default and yield an empty string;
   * values returned straight from row getters may still be null.
   */
  protected String getCellText(int cid) {
    switch (cid) {
      case 0:
        return getEmptyText();
      case 1:
        return getPriceText();
      case 2:
        return getSizeText();
      case 3:
        return getTimeText();
      case 4:
        return getBooleanText();
      case 5:
        return getStatusText();
      case 6:
        return this.formatAveragePrice(AveragePriceDisplay.VALUE);
      case 7:
        return getDescription();
      case 8:
        return getComment();
      case 9:
        return row.getTimeText();
      case 10:
        return getSideText();
      case 11:
        return getOpenQuantity();
      case 12:
        return getRefText();
      case 13:
        return row.isLate() ? LIQUIDATION_TEXT : EMPTY_TEXT;
      case 14:
        return getAccountLabel();
      case 16:
        return row.getOwnerId();
      case 17:
        return getSourceText();
      case 18:
        // An empty quantity may be replaced by the upper-case default tag text; see applyTagCase.
        return applyTagCase(getQuantityFormatted());
      case 20:
        return getLimitText();
      case 21:
        return getTypeText();

      case 22:
        // Fill-instruction text comes from the global client instance, not from this provider's
        // own helpers.
        return getClientInstance().getExecutionSupport().getFillInstructions().getText(row);
      case 23:
        return getSecondarySourceText();
      case 24:
        return row.getVenue();          
      case 25:     
        return getTrailingKeyText();
      case 26:
        return row.getSoftDollar().toString();
      case 27:
        return row.getClearingAccount();

      case 28:
        return jutils.ExpiryUtil.toDisplay(row.getComboName());
      // Signed size is shown only when total quantity is set, with the sign decided by security
      // type.
      case 29: {
        final ExecReportElement element = row;
        if (!Log.isSet(element.getTotalQty())) {
            return "";
          }
        return PnLCalculations.signedSize(element.getSecurityType(),
                row.getTotalQty());
      }
      case 30:
        return row.getSideCodeText();
      case 31:
        return row.getSecurityType().toString();
      case 32:
        return getOrderLabel();
      case 33:
        return row.getCurrencyCode();
      case 34:
        return getBestText();
      case 35:
        return row.getPrimaryExchange();
      case 36:
         return row.getExchange();  
      case 37:
        return row.getPortfolio();

      case 38:
        return getReturnRecallText();
      case 39:
        return row.getFixSideText();
      case 40:
        return getStopText();
      case 41:
         return getYesNoText();
      case 42:
        return row.getRouteCode();
      case 43:
        return row.getExchangeKey();

      case 44:
         return getDetailText();
      case 45:
         return applyTagCase(getPriceFormatted());
      case 46:
         return oneToOnePrice();
      case 47:
         return getFeeText();
      case 48:
         return getQuantityText();

      case 49:
         return formatValuePrice(AveragePriceDisplay.VALUE);

      case 50:
         return getContractDesc();
      case 51:
         return getShortFlag();
      case 52:
         return getRestrictedFlag();
      case 53:
         return getMarketNoteText();
      case 54:
         return getCashValueText();
      default:
        return "";
    }
  }

  protected String getRefText() {
    return row.getOrderRef();
  }
  
  /**
   * Only column 6 has alternate text, formatted without market-rule extras; null for all others
   * tells the caller there is none.
   */
  protected String getAltCellText(int cid) {

    switch (cid) {
      case 6:
        return this.formatAveragePrice(AveragePriceDisplay.MARKET_RULE_NO_EXTRA);
      default:
        return null;
    }
  }
    
  /**
   * Only columns 1, 6, 14 and 53 have tooltips; null means no tooltip.
   */
  protected String getTooltipText(int cid) {
    switch (cid) {
      case 1:
        return getSecondaryText();
      case 6:
        return this.formatAveragePrice(AveragePriceDisplay.TOOLTIP);
      case 14:
        return getAccountLabel();
      case 53:
        return getMarketNoteLabel();

      default:
        return null;
    }
  }

  /**
   * Empty text becomes the upper-cased default tag text only when the security type uses tag case
   * and the row's tag settings are enabled. In every other case the text comes back unchanged,
   * including empty text.
   */
  private String applyTagCase(final String text) {
    final ExecReportElement element = row;
    if (element.getSecurityType().usesTagCase()) {
      if (Log.isEmpty(text)) {
        if (row.getTagSettings().isEnabled()) {
          return TagType.DEFAULT.getText().toUpperCase();
        }
      }
    }
    return text;
  }

  protected String getComment() {
    return row.getComment();
  }
  
  /**
   * Allocation rows show the ALL id or the model-manager key. Non-standard specs prefer an
   * unmapped alias, otherwise the account id plus "-key" when the spec has a display name and the
   * key is non-empty; for example, id 42 with key ABC gives "42-ABC". Standard specs show the
   * display name of the spec id.
   */
  protected String getAccountLabel() {
    final AccountSpec accountSpecial = row.getAccountSpec();
    final AccountModelManager accountManager =
            getClientInstance().getConfig().getModelManager();
    if(row.isAllocation()) {
      return accountSpecial.isAll()
              ? AccountSpec.ALL.getId()
              : accountManager.getKeyFor(row.getAccountSpec());
    }
    
    if(!accountSpecial.isStandard()) {
      if (row.getAccountAlias() != null && !row.isAliasMapped()) {
        return row.getAccountAlias();
      }
      final String accName2Text = accountSpecial.hasDisplayName() ?
      accountManager.getKeyFor(
              row.getAccountSpec()
      ) : null;

      return String.valueOf(row.getAccountId())
        + (Log.isEmpty(accName2Text) ? "" : "-" + accName2Text);
    } 
          
    return AccountSpec.displayName(row.getAccountSpec().getId());
  }

  /**
   * Always account id, a dash and the spec's display name, whatever kind of spec the element has.
   */
  static String getRowKey(final ExecReportElement element) {
    return String.valueOf(element.getAccountId())
        + "-"
        + AccountSpec.displayName(element.getAccountSpec().getId());
  }
    
  protected String getStatusText() {
    return row.getStatus();
  }

  protected String getContractDesc() {
    return StyleDecoratedRenderer.getTextContractDesc(row.getOrCreateHandler());
  }

  private String getShortFlag() {
    return row.isShort() 
         ? TagType.FLAG.getText() : "";
  }

  private String getRestrictedFlag() {
    return row.isRestricted() 
         ? TagType.FLAG.getText() : "";
  }

  /**
   * Only swap rows show a localized yes or no; every other type gets empty text.
   */
  private String getYesNoText() {
    if (row.getSecurityType() != SecurityType.SWAP) {
        return EMPTY_TEXT;
      }
    return row.isFlagged()
      ? Language.get("yes")
      : Language.get("no");
  }

  protected String getDescription() {
    String text = row.getDescription();        
    // Blank descriptions, as judged by Log.isBlank, are shown as empty text.
    if (!Log.isBlank(text)) {
      return row.getDescription();
    }  
    return EMPTY_TEXT;
  }

  /**
   * Returns null, so the cell has no text, when contract info is missing, the FX flag is off, the
   * price is the MAX_VALUE sentinel, or there are no market rules. Otherwise the price is
   * formatted by those rules.
   */
  protected String oneToOnePrice() {
    if(row.getContractInfo() == null) {
      return null;
    }
    if (!row.isFxFlag()) {
      return null;
    }
    if (row.oneToOnePrice() == Double.MAX_VALUE) {
      return null;
    }

    final MarketRules rules;
    rules = row.getContractInfo().getMarketRules();

    if((rules) == null) {
      return null;
    }
    return rules.formatPrice(row.oneToOnePrice());
  }
  
  protected String getBestText() {
    return row.getDestination();
  }

  /**
   * The checks run in order: cash quantity first, then fund rows with a fractional size context,
   * then allocations with a fractional context, then position size, and finally a fractional
   * context or the NA text. An earlier match hides the later ones.
   */
  protected String getSizeText() {
    if (row.isCashQuantity()) {
        return MonetaryValueShares.format(row.getCashQuantity());
    }

    if (row.getSecurityType() == SecurityType.FUND) {
      if (TickRules.isFractional(
              row.getSizeContext())) {
        if (!TickRules.isValidFractional(
                row.getSizeContext())) {
          // An invalid fractional context is only logged; the method still formats using its
          // display decimals.
          Log.error("Invalid context, fractional size:"
                  + row.getSizeContext());
        }
        final int precision = row.getSizeContext().getDisplayDecimals();
        return FractionFormat.format(precision);
      }
    }

    if (row.isAllocation()) {
      final TickRules context = row.getSizeContext();
      if (TickRules.isFractional(context)) {
        return ViewFlags.formatPrecision(row.getSizeContext().getPrecision());
      }
    }

    if (row.getPositionSize() != null) {
        // The absolute value is used, so a short position of -100 shows as 100.
        return Log.formatSize(Math.abs(row.getPositionSize().getAmount())); 
    }
    final TickRules context = row.getSizeContext();

    return (TickRules.isFractional(context))
            ? ViewFlags.formatSize(row.getSizeContext())
            : Log.NA_TEXT;
  }

  protected String getPriceFormatted() {
    // An unset price shows as empty text rather than a formatted number.
    return Log.isUnset(row.getPriceValue()) ? EMPTY_TEXT
            : (PRICE_FORMAT.format(row.getPriceValue()));
  }

  protected String getQuantityFormatted() {
    // The quantity is hidden when the limit price is the MAX_VALUE sentinel, even if the quantity
    // itself is set.
    return row.getLimitPrice() == Double.MAX_VALUE
            ||
            Log.isUnset(row.getQuantityValue()) ? EMPTY_TEXT
            : (PRICE_FORMAT.format(row.getQuantityValue()));
  }

  protected String getFeeText() {
    return !row.hasFee()
            ? EMPTY_TEXT : row.getFee().getText();
  }

  protected String getTimeText() {
     return row.getExecTime();
  }

  protected String getEmptyText() {
    return EMPTY_TEXT;
  }
	
  protected String getLimitText() {
    // Double.MAX_VALUE marks a missing limit price, so none is formatted.
    if (!(row.getLimitPrice() == Double.MAX_VALUE)) {
      return Log.formatPrice(row.getLimitPrice());
    } else {
      return EMPTY_TEXT;
    }
  }

  protected String getStopText() {
    // The same MAX_VALUE sentinel marks a missing stop price.
    if (!(row.getStopPrice() == Double.MAX_VALUE)) {
      return Log.formatPrice(row.getStopPrice());
    } else {
      return EMPTY_TEXT;
    }
  }

  protected String getOpenQuantity() {
    return row.getOpenQuantity();
  }
  
  protected String getBooleanText() {
    return Boolean.toString(row.isTwoWay());
  }

  protected String getReturnRecallText() {
    return ReturnRecallStatusEnum.displayString(row);
  }

  protected String getTrailingKeyText() {
    final TrailingKey key;
    key = row.getTrailingKey();
    return key == null ? "" : key.toString();
  }

  /**
   * Falls back to the clearing label only when the joined text is null; an empty joined string is
   * kept as it is.
   */
  protected String getSourceText() {
    String text = ExecReportElement.joinFormatted(
            ExecReportElement.SIMPLE_FORMATTER, row);
    if(text == null) {
      text = ExecReportElement.getClearingLabel(clearingHelper, row);
    }
    return text;
  }

  /**
   * If the combo-formatted text is null, the row's time text is used when combo state is set, and
   * empty text otherwise.
   */
  protected String getSecondarySourceText() {
    final String text = ExecReportElement.joinFormatted(
            ExecReportElement.COMBO_FORMATTER, row);
    return 
            text == null ? (row.getComboState().isSet()
              ? row.getTimeText() : EMPTY_TEXT)
            : text;
    
  }

  /**
   * A formatted order reference wins. If it is absent or formats to null, non-suppressed ALGO
   * orders of algo-eligible types show their algo id. Any empty result is turned into EMPTY_TEXT.
   */
  protected String getOrderLabel() {
    String text = null;
    if (Log.isNotEmpty(row.getOrderRef())) {
      text = OrderRefFormat.format(row.getOrderRef());
    }
    if (text == null) {
      if (row.getSecurityType().isAlgoEligible()) {
        if (row.getAlgoType() == OrderType.ALGO) {
          if(!row.isSuppressed()) {
            text = "" + row.getAlgoInfo().getId();
          }
        }
      }
    }
    return Log.isNotEmpty(text)
      ? text : EMPTY_TEXT;
  }

  /**
   * The security id type is shown only for types that carry a security id, or for bills.
   */
  private String getDetailText() {
    if (!(row.getSecurityType().hasSecurityId()
            || row.getSecurityType() == SecurityType.BILL)) {
      return EMPTY_TEXT;
    }
    return row.getSecurityIdType();
  }

  /**
   * Only cash security types get text. The row description serves as the currency prefix, and the
   * quantity is formatted by the contract's market rules. The contract is passed as an Instrument2
   * only when it is one, and as null otherwise.
   */
  protected String getCashValueText() {
    if (!row.getSecurityType().isCash()) {
      return EMPTY_TEXT;
    }

    final String currency = row.getDescription();
    final double quantity = row.getQuantity().toDouble();
    Contract contract = row.getOrCreateHandler();
    final MarketRules rules;
    rules = contract.getMarketRules();
    final CashQuantityValue cash = new CashQuantityValue();
    cash.setValue(quantity);
    final Instrument2 val;
    val = contract instanceof Instrument2
              ? (Instrument2) contract : null;
    return CashQuantityEditor.prefixedText(
            cash.format(rules, val),
            currency
    );
  }

  /**
   * The cell shows the trade state's text, while getMarketNoteLabel gives the tooltip its
   * description; a null state yields empty text in both.
   */
  protected String getMarketNoteText() {
    final TradeState tradeState;
    tradeState = row.getTradeState();
    return tradeState == null ? EMPTY_TEXT : tradeState.getText();
  }

  protected String getMarketNoteLabel() {
    final TradeState tradeState;
    tradeState = row.getTradeState();
    return tradeState == null ? EMPTY_TEXT : tradeState.getDescription();
  }

  /**
   * Called with VALUE for the column 6 cell, MARKET_RULE_NO_EXTRA for its alternate text and
   * TOOLTIP for its tooltip.
   */
  protected abstract String formatAveragePrice(AveragePriceDisplay displayType);

  protected abstract String getSideText();

  protected abstract String getTypeText();

  protected abstract String getPriceText();

  protected abstract String getQuantityText();

  /**
   * Only column 49 uses this, always with VALUE.
   */
  protected abstract String formatValuePrice(AveragePriceDisplay displayType);
}
