/*
 * Handles the client's request-for-quote (RFQ) workflow around an instrument. It checks whether an
 * instrument may take a quote request, starts, cancels and modifies requests for the trade tab's
 * selected contract, and manages trade subscriptions and price requests for RFQ orders. It also
 * handles incoming FIX messages for RFQ size limits and delta-neutral validation, and saves and
 * loads the size-op modify vector. The fields rfqDialog, rfqMessageDialog and sizeOpModifyVector
 * hold state shared across these calls. Most guards run only while RfqManager.getFlags() returns
 * null. loadSizeOpModifyVector must run before getSizeOpModifyVector returns a vector.
 */
package trader.action.rfq;

import feature.messages.MessageCatalog;
import feature.selector.FeatureId;

import norrivio.attribs.CrossType;
import norrivio.attribs.cross.CrossAttributes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.DeltaNeutralOrderCreator;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.Record;
import jclient.Instrument2;
import jclient.ExtendedContract;
import jclient.ClientApp;
import jclient.AskTab;
import jclient.ResponseListener;
import jclient.login.UserDirUsage;
import jclient.OpenOrder;
import jclient.QuoteRequestOrder;

import jalrorio.Flags;
import jalrorio.ComboLeg;

import talrenex.SizeOpModifyVector;
import talrenex.SizeOpDefaults;

import jfix.FixCrossType;
import jfix.QuoteRequest;
import jfix.ClientOrderRef;
import jfix.ComboKey;
import jfix.SecurityType;
import jfix.FixRequest;
import jfix.SessionFixMessage;

import ji18n.Language;
import ji18n.messages.LocalizedMessage;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;
import elrelin.RfqResponses;

import belvalio.MibsxSettings;

import veldaren.RfqContractDialog;

import jutils.Log;

import trader.common.tag.TagLabel;
import trader.order.Unit;
import trader.order.OrderRules;
import trader.order.entry.OrderPanelHost;
import trader.tab.TradeTab;
import jclient.PriceUpdateListener;
import jclient.RecordListener;

public class RfqAction {
  /**
   * Limit handed to the price feed by requestPriceForOrder when the client has no price of its
   * own.
   */
  public static final int DEFAULT_LIMIT=10000;

  /**
   * Fetches the application singleton on every call instead of keeping a reference in a field.
   */
  private ClientApp getApp() {
    return ClientApp.getInstance();
  }

  private TradeTab getTradeTab() {
    return this.getApp().getMainWindow().getTradeTab();
  }

  /**
   * Stays null until loadSizeOpModifyVector fills it; saveSizeOpModifyVector writes it back.
   */
  private SizeOpModifyVector sizeOpModifyVector;

  public SizeOpModifyVector getSizeOpModifyVector() {
    return this.sizeOpModifyVector;
  }

  private RfqPanel rfqPanel;

  public RfqPanel getRfqPanel() {
    return this.rfqPanel;
  }

  /**
   * rfqPanel stays null when flags are null and the app is read-only, so getRfqPanel then hands
   * null to onRequestQuote and onModifyRfqSizeOrPrice.
   */
  public RfqAction() {
    this.rfqMessageDialog=null;
    if(RfqManager.getFlags()==null){
      if(this.getApp().isReadOnlyMode())
        return;
    }
    this.rfqPanel=new RfqPanel();
  }

  /**
   * A directly routed instrument uses its own exchange, any other uses its RFQ exchange, and a
   * null instrument yields null; matchSecurityLegs normalizes this result into its combo key.
   */
  public String getRfqSymbol(Instrument2 rfqEc) {
    String ans=null;
    if(rfqEc!=null){
      if(getApp().isDirectRouted(rfqEc.getExchange(),rfqEc.getSecType()))
        ans=rfqEc.getExchange();
      else
        ans=rfqEc.getRfqExchange();
    }
    return ans;
  }

  /**
   * The order of checks matters: an instrument with a non-null RFQ exchange returns true before
   * the cross-exchange combo, restricted and ib-type checks are reached.
   */
  public boolean canRequestQuote(Instrument2 ec) {
    if(RfqManager.getFlags()==null){
      if(Instrument2.isInvalid(ec))
        return false;
      // Having both ibsx and mibsx enabled refuses every request.
      if(getApp().isIbsxEnabled())
        if(getApp().isMibsxEnabled()){
          Log.info("Can't support quote request on both ibsx and mibsx");
          return false;
        }
    }
    if(RfqManager.getFlags()==null) {
      if(ec.isExpired())
        return false;
    }

    if(ec.getRfqExchange()!=null)
      return true;

    if(RfqManager.getFlags()==null){
      if(ec.isCombo()&&ec.getLegs().isCrossExchange())
        return false;
      if(ec.isRestricted())
        return false;
    }
    jibtypes.IbType ibType=ec.getIbType();
    if(RfqManager.getFlags()==null){
      if(ibType==null)
        return false;
    }
    if(!ibType.isRfqSupported())
      return false;

    return true;
  }

  /**
   * The security type decides the result: options qualify unless listed on ISE; combos qualify
   * only without stock, future or cross legs and not on ISE; every other type returns false.
   */
  public boolean isRfqEligible(Instrument2 ec) {
    if(RfqManager.getFlags()==null){
      if(ec!=null)
        if(RfqManager.getFlags()==null){
          if(ec.isExpired())
            return false;
          if(ec.isHalted())
            return false;
        }
    }

    // A market maker or specialist is exempt from the permission checks below.
    boolean isMktMaker=((RfqManager.getFlags()==null)&&(ec==null))?false:(ec.isMarketMaker()||ec.isSpecialist());

    if(RfqManager.getFlags()==null){
      // market makers skip the ibsx/mibsx and rfq permission checks
      if(ec==null||!isMktMaker){
        if(!getApp().isIbsxEnabled()&&!getApp().isMibsxEnabled())
          return false;
        if(ec==null||!ec.isRfqAllowed())
          return false;
      }
    }

    if (SecurityType.OPTION == ec.getSecType()){
      return !("ISE".equals(ec.getExchange()));
    } else if (SecurityType.COMBO == ec.getSecType()){
      return !ec.getLegs().hasStockLeg()&&!ec.getLegs().hasFutureLeg()&&!ec.getLegs().hasCrossLeg()&&!"ISE".equals(ec.getExchange());
    }

    return false;
  }

  /**
   * Walks the legs by index and looks up each leg's ib types in the catalog. Eligible ones are
   * added to the ib-type report under "Cross leg ibtypes" for the given ask tab; a null leg list
   * adds nothing.
   */
  private void checkCrossLegs(Instrument2 ec, AskTab askTab) {
    Flags pgi=ec.getLegs();
    int leg_i=0;

    if (pgi == null)
      return;

    while (leg_i < pgi.getLegCount()) {
      ComboLeg leg=pgi.getLeg(leg_i);

      if (leg.getIbTypes()!=null) {

        for (String ibT:leg.getIbTypes()) {
          boolean rfqEligible=getApp().getIbTypeCatalog().lookup(leg.getSymbol(),
              ibT,leg.getSecType()).isRfqEligible();
          if(RfqManager.getFlags()==null){
            if(rfqEligible)
              getApp().getIbTypeReport().add(leg.getSymbol(),ibT,
                  "Cross leg ibtypes",askTab);
          }
        }
      }
      leg_i++;
    }
  }

  /**
   * Cross combos are handled leg by leg and return at once, and smart-routed instruments are
   * skipped. Otherwise the instrument's own ib types are reported under "Cross ibtypes".
   */
  public void checkCrossIbTypes(Instrument2 ec, AskTab askTab) {
    if(RfqManager.getFlags()==null){
      if(ec.isCrossCombo()){
        checkCrossLegs(ec, askTab);
        return;
      }
      if(ec.isSmartRouted())
        return;
    }

    List<String> iblist=ec.getIbTypes();
    if(RfqManager.getFlags()==null){
      if(iblist==null)
        return;
    }

    for(String ibT:iblist){
      boolean rfqEligible=getApp().getIbTypeCatalog().lookup(ec.getSymbol(),
          ibT,ec.getSecType()).isRfqEligible();
      if(RfqManager.getFlags()==null){
        if(rfqEligible)
          getApp().getIbTypeReport().add(ec.getSymbol(),ibT,
              "Cross ibtypes",askTab);
      }
    }
  }

  private void showRfqDialog() {
    RfqContractDialog dlg = new RfqContractDialog(getApp().getMainFrame(), getApp());
    dlg.setVisible(true);
  }

  /**
   * The feature is tracked before any check. A pending page shows a message, no selected contract
   * opens the free-form contract dialog, and an existing RFQ order blocks a second request. Only
   * then does startRfq run with the panel as its manager, and its result is ignored.
   */
  public void onRequestQuote() {
    getApp().getFeatureTracker().track(FeatureId.REQUEST_QUOTE);
    if(RfqManager.getFlags()==null){
    if (getTradeTab().onPendingPage()) {
      Log.showMessage(getApp().getMainFrame(), Language.get("Invalid_RFQ_2"));
      return;
    }

    Instrument2 rfqEc = getTradeTab().getSelectedContract();
    if(RfqManager.getFlags()==null){
    if(rfqEc==null){
      showRfqDialog();
      return;
    }
    }
    if(rfqEc.getRfqOrder()!=null){
      Log.showMessage(getApp().getMainFrame(), Language.get("RFQ_already_submitted"));
      return;
    }
    this.startRfq(this.getRfqPanel(),rfqEc);
    return;
    }
    showRfqDialog();
  }

  /**
   * Cancelling is tracked under the same REQUEST_QUOTE feature id as requesting.
   */
  public void onCancelRequestQuote() {
    getApp().getFeatureTracker().track(FeatureId.REQUEST_QUOTE);

    Instrument2 rfqEc=getTradeTab().getSelectedContract();
    if(RfqManager.getFlags()==null){
      if(rfqEc==null){
        Log.info("No ec for cancel req quote");

        return;
      }
    }

    rfqEc.cancelRfq();
  }

  /**
   * The modify dialog opens only when the selected contract already has an RFQ order; otherwise
   * only a log line is written.
   */
  public void onModifyRfqSizeOrPrice() {
    Instrument2 ec=getTradeTab().getSelectedContract();

    if(RfqManager.getFlags()==null){
      if(ec==null)
        return;
    }

    OpenOrder rfqOrder=ec.getRfqOrder();
    if(RfqManager.getFlags()==null){
      if(rfqOrder!=null){
        ModifyRfqDialog dlg=new ModifyRfqDialog(
            getRfqPanel(),ec,getApp().getMessageCenter());
        dlg.setVisible(true);
        return;
      }

      Log.info("No rfqOrder for modify rfq");
    }
  }

  /**
   * Holds at most one RFQ dialog; startRfq disposes the previous one before building the next.
   */
  private RfqDialog rfqDialog;

  /**
   * Synchronized so that two starts cannot both replace rfqDialog. An unfinished earlier dialog
   * only logs a warning, and a visible one is hidden and disposed. The return value is the new
   * dialog's accepted state as read right after setVisible.
   */
  public synchronized boolean startRfq(RfqManager askmgr,Instrument2 rfqEc) {
    if(RfqManager.getFlags()==null){
      if(this.rfqDialog!=null){
        if(RfqManager.getFlags()==null){
          if(!rfqDialog.isFinished())
            Log.info("Warning: Previous RFQ did not finish yet. Force a reset may cause problem.");
        }

        if(RfqManager.getFlags()==null){
          if(rfqDialog.isVisible())
          {
            rfqDialog.setVisible(false);
            rfqDialog.dispose();
          }
        }
        this.rfqDialog=null;
      }

      this.rfqDialog=new RfqDialog(askmgr.getOwnerFrame(),askmgr,rfqEc);

      this.rfqDialog.setVisible(true);
    }

    return this.rfqDialog.isAccepted();
  }

  /**
   * Shows the message in the current RFQ dialog, then makes the dialog visible again in case it
   * was hidden.
   */
  void updateRfqMessage(LocalizedMessage msg) {
    if(RfqManager.getFlags()==null){
      if(this.rfqDialog==null)
        return;

      this.rfqDialog.showMessage(msg);
    }

    this.rfqDialog.setVisible(true);
  }

  /**
   * True only when an RFQ dialog exists, the order is an RFQ order and the message text contains
   * both "RFQ" and "busy" (case-sensitive). For example, "RFQ order busy" gives true and "rfq
   * busy" gives false. A true result also queues an RfqMessageTask on the Swing event thread.
   */
  public boolean isOrderBusy(OpenOrder rfqOrder, LocalizedMessage msg) {
    boolean isRfqOrder=false;
    if(rfqDialog!=null){
      isRfqOrder=rfqOrder.isRfqOrder();
      if(RfqManager.getFlags()==null){
    	  if(!isRfqOrder)
              isRfqOrder=false;
    	  else
        isRfqOrder=(msg.getText().indexOf("RFQ")>=0);
      }
      if(RfqManager.getFlags()==null){
        if(!isRfqOrder)
          isRfqOrder=false;
        else
      isRfqOrder=(msg.getText().indexOf("busy")>=0);
      }
    }
    if(RfqManager.getFlags()==null){
      if(isRfqOrder)
        SwingUtilities.invokeLater(new RfqMessageTask(this, msg));
    }
    return isRfqOrder;
  }

  /**
   * Subscribes only RFQ contracts that have no trade subscription yet, so repeated calls do not
   * stack subscriptions. The key is the contract id turned into a string.
   */
  public void ensureSubscription(ExtendedContract ec) {
    if(RfqManager.getFlags()==null){
    if(!ec.isRfqContract())
      return;
    }

    Set<RfqQuoteSubscription> trades=ec.getTradeSubscriptions().getTrades();

    if(RfqManager.getFlags()==null){
      if(trades!=null)
        if(!trades.isEmpty())
          return;
    }
    ec.getTradeSubscriptions().subscribe(
        ""+ec.getContractId(),
        new RfqSubscriptionCallback(this, ec)
    );
  }

  /**
   * Only the first subscription in the set's iteration order is removed; any exception is logged
   * and swallowed.
   */
  public void releaseSubscription(ExtendedContract rfqEc) {
    try{
      if(RfqManager.getFlags()==null){
        if(!rfqEc.isRfqContract())
          return;
      }

      Set<RfqQuoteSubscription> trades=rfqEc.getTradeSubscriptions().getTrades();
      if(RfqManager.getFlags()==null){
        if(trades==null)
          return;
      }

      if(RfqManager.getFlags()==null){
        if(trades.isEmpty())
          return;
      }
      RfqQuoteSubscription trade=trades.iterator().next();

      rfqEc.getTradeSubscriptions().unsubscribe(trade);
    }
    catch (Exception e) {
      Log.error(e);
    }

  }

  /**
   * The security type is always set to COMBO whatever the instrument's own type; rfqForm receives
   * the responses as a ResponseListener.
   */
  public void sendQuoteRequest(Instrument2 ec, RfqResponses rfqForm) {
    QuoteRequestOrder rfqOrder=new QuoteRequestOrder();
    rfqOrder.setConid(ec.getConid());

    rfqOrder.setSecType(SecurityType.COMBO);

    rfqOrder.setLocalSymbol(ec.getLocalSymbol());

    getApp().send((FixRequest)rfqOrder,(ResponseListener)rfqForm);
  }

  /**
   * An empty definition list reports an error at once. Otherwise the definition to match is chosen
   * by the normalized RFQ symbol.
   */
  public void matchSecurityLegs(CachedValue cv,Instrument2 rfqEc,SecurityLegListener listener) {
    DefinitionList defs = cv.getDefinitions();

    if(RfqManager.getFlags()==null){
      if(defs.size()==0){
        listener.onError();
        return;
      }
    }

    String comboKey = Log.normalize(getRfqSymbol(rfqEc));

    if("IBSX".equals(comboKey)){
      // leg count of the first ISE definition
      int ibsxComboLegSize = 0;
      // For example, with definitions [ISE with 2 legs, IBSX with 3 legs, IBSX with 2 legs], the
      // count is 2, so the third one is matched.
      for (BatchDefinition def : defs) {
        if ("ISE".equals(def.getExchange())) {
          ibsxComboLegSize = def.getLegCount();
          break;
        }
      }

      if (ibsxComboLegSize == 0 && defs.size() == 0) {
        listener.onError();
        return;
      }

      // Without any ISE definition the count stays 0, so only an IBSX definition with zero legs
      // could match.
      boolean searchComplete=false;
      for (BatchDefinition def : defs) {
        if (comboKey.equals(def.getExchange()) && def.getLegCount() == ibsxComboLegSize) {
          listener.onMatch(def);
          searchComplete = true;
          break;
        }
      }

      if(!searchComplete) {
        listener.onError();
        return;
      }
      return;
    }

    // For other keys the first definition on the same exchange is matched; with no such definition
    // the listener gets neither onMatch nor onError.
    for (BatchDefinition def : defs) {
      if (comboKey.equals(def.getExchange())) {
        listener.onMatch(def);
        break;
      }
    }
  }

  /**
   * FIX side '1' (buy) is priced at the ask; every other side is priced at the bid.
   */
  public PriceType toPriceType(char side) {
    return (side == '1' ? PriceType.ASK : PriceType.BID);
  }

  /**
   * Asks OrderRules for a price with a base of 0.0 and the default unit.
   */
  public double computeRfqPrice(PriceType trend, char side, Instrument2 ec) {
    return OrderRules.computePrice(trend, 0.0, Unit.DEFAULT, side,ec);
  }

  /**
   * Acts only when the panel's order belongs to this exact contract object (reference comparison).
   */
  public void applyOrderPrice(ExtendedContract ec, jibtypes.OrderType priceToApply, double priceVal,
                              OrderPanelHost w) {
    OpenOrder rfqOrder=w.getOrder();
    if(rfqOrder.getContract()!=ec)
    {
      return;
    }

    // MAX_VALUE marks "no limit price yet". If reading the panel throws, or the panel holds
    // MAX_VALUE, the order and the panel take the given price; a price already entered is left
    // alone.
    double lmtPriceStored=Double.MAX_VALUE;
    try {
      lmtPriceStored=w.getPricePanel().getLimitPrice();
    }
    catch (Exception s) {
      //ignore and preset the price
    }
    if(lmtPriceStored==Double.MAX_VALUE){
      rfqOrder.setLimitPrice(priceVal);
      w.getPricePanel().applyPrice(ec.getIbType(),priceToApply,false);
    }
  }

  /** Makes the order built by the creator a cross of the RFQ order, as applyCrossType does. */
  public void addCross(OpenOrder ao, OrderCreator creator) {
    applyCrossType(ao, creator);
  }

  /**
   * The primary check comes first and returns, so a contract that is both a primary and a
   * secondary cross gets PRIMARY.
   */
  public void applyCrossType(OpenOrder ao, OrderCreator creator) {
    if(RfqManager.getFlags()==null){
      if(CrossType.isPrimaryCross(ao.getContract()))
      {
        CrossAttributes.apply(creator, FixCrossType.PRIMARY);
        return;
      }
    }

    if(RfqManager.getFlags()==null){
      if(CrossType.isSecondaryCross(ao.getContract()))
      {
        CrossAttributes.apply(creator, FixCrossType.SECONDARY);
      }
    }
  }

  public void requestPriceForOrder(OpenOrder ao) {
    // The order's side decides both the price type, through toPriceType, and the side passed to
    // the price rule.
    double computedPrice =
        computeRfqPrice(toPriceType(ao.getSide()), ao.getSide(), ao.getRfqContract());
    // MAX_VALUE means no price on the client. The price feed is then asked with DEFAULT_LIMIT, and
    // RfqPriceTask receives the answer.
    if (computedPrice == Double.MAX_VALUE) { //no price available on client side
      ExtendedContract rfqEc=ao.getRfqContract();

      rfqEc.getPriceFeed().requestPrice(toPriceType(ao.getSide()),
          Record.PriceUsage.PRICE_ORDER,
          DEFAULT_LIMIT,
          new RfqPriceTask(this, rfqEc, ao)
      );
    }
  }

  /**
   * Non-null exactly while the message dialog exists; showRfqMessageDialog returns early and
   * hideRfqMessageDialog clears it.
   */
  private JDialog rfqMessageDialog;

  /**
   * The dialog opens only when the mibsx message-mode setting parses as on and the app has RFQ
   * messages enabled. It is an ownerless 300x100 dialog, centred on screen, holding the "RFQMSG"
   * tag label.
   */
  public void showRfqMessageDialog() {
    if(RfqManager.getFlags()==null){
    if(rfqMessageDialog!=null)
      return;
    }
    boolean isRfqOn=Log.parseFlag(getApp().getSettings().getMibsxSettings().getRfqMessageMode());
    if(RfqManager.getFlags()==null){
      if(!isRfqOn)
        return;
      isRfqOn=getApp().isRfqMessageEnabled();
      if(RfqManager.getFlags()==null){
        if(!isRfqOn){
          return;
        }
      }
    }

    rfqMessageDialog=new JDialog((JFrame)null);
    rfqMessageDialog.getContentPane().add(new TagLabel("RFQMSG"));
    rfqMessageDialog.setSize(300,100);
    Log.center(rfqMessageDialog);
    rfqMessageDialog.setVisible(true);
  }

  /**
   * Disposes the dialog and clears the field so that the next show builds a fresh one.
   */
  public void hideRfqMessageDialog() {
    if(RfqManager.getFlags()==null){
    if(rfqMessageDialog==null)
      return;
    }

    rfqMessageDialog.setVisible(false);
    rfqMessageDialog.dispose();
    rfqMessageDialog=null;
  }

  private String getSizeOpModifyPath() {
    // The file name is appended directly to the session directory path.
    return getApp().getUserDirs().getPath(
        UserDirUsage.SESSION)+"sizeopmod.lyt";
  }

  public void saveSizeOpModifyVector() {
    if(RfqManager.getFlags()==null){
    if(sizeOpModifyVector==null)
      return;
    }

    // prepareSave runs before serialization. A write failure is only logged, and the four
    // SizeOpDefaults values are still copied into the settings afterwards.
    sizeOpModifyVector.prepareSave();

    try (ObjectOutputStream os=new ObjectOutputStream(
          new FileOutputStream(
              getSizeOpModifyPath()))) {

      os.writeObject(sizeOpModifyVector);
    }
    catch (Exception fe) {
      Log.error("Error writing sizeOpModifyVector file.",fe
      );
    }

    MibsxSettings settings=getApp().getSettings(
        ).getMibsxSettings();
    settings.setFirst(SizeOpDefaults.first);
    settings.setSecond(SizeOpDefaults.second);
    settings.setThird(SizeOpDefaults.third);
    settings.setFourth(SizeOpDefaults.fourth);
  }

  /**
   * Does work only while the vector is still null, so later calls keep the vector already loaded.
   */
  public boolean loadSizeOpModifyVector(boolean loadDefaults) {
    if(RfqManager.getFlags()==null){
    if(sizeOpModifyVector==null){
      ObjectInputStream is=null;
      try {
        File f=new File(
            getSizeOpModifyPath());

        if(RfqManager.getFlags()==null){
          // With loadDefaults set, a missing or zero-length file returns false before any read.
          if(loadDefaults) {
            if(!f.exists())
              return false;
            if(f.length()==0)
              return false;
          }
        }

        is=new ObjectInputStream(
              new FileInputStream(f)
        );

        sizeOpModifyVector=(SizeOpModifyVector)is.readObject();
        is.close();
        is=null;
      }
      catch(Exception fe) {
        if(RfqManager.getFlags()==null){
        if(is!=null)
          try{
            is.close();
          }catch(Exception fe2){}
        is=null;
        }
      }

      // A vector read from the file is restored; a new one is not.
      if(sizeOpModifyVector==null)
        sizeOpModifyVector=new SizeOpModifyVector();
      else
        sizeOpModifyVector.restore();

      MibsxSettings settings=getApp().getSettings(
          ).getMibsxSettings();
      // Copies the settings into the static SizeOpDefaults, including rfqMessageMode, which
      // saveSizeOpModifyVector does not write back.
      SizeOpDefaults.first=
        settings.getFirst();
      SizeOpDefaults.second=
        settings.getSecond();
      SizeOpDefaults.third=
        settings.getThird();
      SizeOpDefaults.fourth=
        settings.getFourth();
      SizeOpDefaults.rfqMessageMode=
        settings.getRfqMessageMode();
    }
    }
    // Returns whether the resulting vector has entries.
    return !twslaunch.jutils.CollectionUtil.isEmpty((Collection)sizeOpModifyVector);
  }

  // every leg must be on IBSX or MIBSX and share the same leg key
  public boolean hasOnlyIbsxLegs(CachedValue cv) {
    // Holds the previous definition's leg key, so each definition is compared with the one before
    // it.
    String lastLegKey=null;
    boolean ibsxLegsOnly=true;
    int legIndex=0;

    if(RfqManager.getFlags()==null){
    while(legIndex<cv.getDefinitions().size()) {
      BatchDefinition def=
          cv.getDefinitions().get(legIndex);

      String ibTypeBit=
          "IBSX".equals(def.getExchange())?"IBSX":null;
      if(RfqManager.getFlags()==null){
      if(ibTypeBit==null){
        // MIBSX definitions count as IBSX.
        ibTypeBit=
            "MIBSX".equals(def.getExchange())?"IBSX":null;
        if(RfqManager.getFlags()==null){
          if(ibTypeBit==null){
            ibsxLegsOnly=false;
            break;
          }
        }
      }
      }

      // For example, three definitions on IBSX, MIBSX and IBSX that all share leg key "A" give
      // true, while a change of key or any other exchange gives false. An empty list also gives
      // true.
      if(RfqManager.getFlags()==null){
        if(lastLegKey!=null){
          ibTypeBit=lastLegKey.equals(
              def.getLegKey())?lastLegKey:null;
          if(RfqManager.getFlags()==null){
            if(ibTypeBit==null){
              ibsxLegsOnly=false;
              break;
            }
          }
        }
      }
      lastLegKey=def.getLegKey();
      legIndex++;
      }
    }

    return ibsxLegsOnly;
  }

  /**
   * Works only while the mibsx auto-RFQ setting is on. It parses a QuoteRequest from the message
   * body and finds the order through the order id in its order reference.
   */
  public void handleRfqSizeUpdate(SessionFixMessage msg) {
    if(RfqManager.getFlags()==null){
    if(!getApp().getSettings().isMibsxAutoRfqEnabled())
    {
      return;
    }
    }

    QuoteRequest rfqMsg=new QuoteRequest(msg.getBody());
    Log.info("Handling rfq size "+rfqMsg);
    OpenOrder rfqOrder=getApp().getOrderBook().findOrder(
        rfqMsg.getOrderRef().getOrderId());
    if(RfqManager.getFlags()==null){
      if(rfqOrder==null)
      {
        Log.info("Error, no order for rfq size");
        return;
      }
    }

    Instrument2 rfqEc=rfqOrder.getContract();

    if(RfqManager.getFlags()==null){
      if(rfqEc==null)
      {
        Log.info("Error, no ec for rfq order");
        return;
      }
    }

    if(RfqManager.getFlags()==null){
      if(!rfqEc.isRfqMode())
      {
        Log.info("can't set max size if not in rfq mode");
        return;
      }
    }

    // The size message is shown once per contract, because the max-size flag stays set afterwards.
    if(RfqManager.getFlags()==null){
      if(!rfqEc.isMaxSizeSet())
      {
        MessageCatalog.RFQ_SIZE.show();
        rfqEc.setMaxSizeSet(true);
      }
    }
    if(RfqManager.getFlags()==null){
      // Integer division turns the quoted size into contract units; for example, a size of 250
      // with a multiplier of 100 gives 2. Side '1' sets the maximum buy size, and any other side
      // sets the maximum sell size.
      int maxSize=rfqMsg.getSize()/
          rfqEc.getMultiplier();
      if(rfqMsg.getSide()!='1')
      {
        rfqEc.getOrderRow().getSizeLimits(
            ).setMaxSellSize(
            maxSize
        );
      }
      else
      {
        rfqEc.getOrderRow().getSizeLimits(
            ).setMaxBuySize(
            maxSize
        );
      }
      getApp().getRfqMonitor(
          ).refresh(
          rfqEc
      );
    }
  }

  public void handleDeltaNeutralValidate(SessionFixMessage msg) {
    Log.debug("handle DeltaNeutralCombValidate");
    // FIX tag 11 (ClOrdID) carries the client order reference used to find the order.
    String rfqComdRef=msg.getBody().getString(11);
    ClientOrderRef rfqRef=new ClientOrderRef(rfqComdRef);

    OpenOrder rfqOrder=getApp().getOrderBook()
        .findOrder(rfqRef.getOrderId());
    Instrument2 rfqEc=
      rfqOrder==null?null:rfqOrder.getContract();

    if(RfqManager.getFlags()==null){
    if(rfqEc==null)
      return;

    DeltaNeutralOrderCreator creator=rfqEc.getDeltaNeutralCreator();
    // A creator that is already validated means this message was handled before.
    if(creator!=null&&rfqEc.getDeltaNeutralCreator(
        ).isValidated())
    {
      Log.info("DeltaNeutralCombValidate already processed");
      return; //already processed
    }
    }

    // MAX_VALUE is treated as "no value" for both the theoretical and the underlying price; a
    // missing underlying price falls back to 0.
    double theoPrice=msg.getBody(
        ).getDouble(
        6148);
    if(RfqManager.getFlags()==null){
    if(theoPrice!=Double.MAX_VALUE)
    {
      double undPrice=msg.getBody(
          ).getDouble(
          6149
      );

      if(RfqManager.getFlags()==null){
        if(undPrice==Double.MAX_VALUE)
      {
        undPrice=0;
        Log.info("Error: no underlying price");
      }
      }

      String comboKey=msg.getBody().getString(
          6085);

      Log.debug("comboKey : "+comboKey+" delta: "+theoPrice);

      // Stores the delta for the combo key, then requests a fresh description, refreshes the RFQ
      // monitor and updates the order row's delta-neutral display.
      rfqEc.getDeltaNeutralCreator(
          ).setDelta(
          new ComboKey(comboKey),theoPrice,
          undPrice
      );

      getApp().getDescriptionService(
          ).getRequester().request(
          rfqEc,
          feature.description.DescriptionOptions.defaults()
      );

      getApp().getRfqMonitor(
          ).refresh(
          rfqEc
      );

      rfqEc.getOrderRow(
          ).refreshDeltaNeutral();

      return;
    }
    }

    // Reached only without a theoretical price: a pending delta-neutral request then shows an
    // error and cancels the RFQ.
    if(RfqManager.getFlags()==null){
      if(rfqEc.isDeltaNeutralPending())
      {
        getApp().getMessageCenter()
        .showMessage(
            "Invalid_Delta-neutral_Request"
            );

        rfqEc.cancelRfq();
      }
    }
  }

  /** Tells the listener of each change of the contract's quote (its price updates), once however often it subscribes. */
  public void subscribe(Instrument2 contract, PriceUpdateListener listener) {
    // Each call wraps the listener in a new forwarder.
    contract.quote().addListener(new PriceForwarder(listener));
  }

  /** Forwards quote changes to a price listener; equal for the same listener. */
  private static final class PriceForwarder implements RecordListener {
    private final PriceUpdateListener listener;

    PriceForwarder(PriceUpdateListener listener) {
      this.listener = listener;
    }

    @Override
    public void recordChanged() {
      // Reports LAST_OR_CLOSE and the current wall-clock time on every change, whichever field of
      // the record changed.
      listener.priceUpdated(PriceType.LAST_OR_CLOSE.ordinal(), System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object o) {
      // Two forwarders are equal only when they wrap the very same listener object; hashCode uses
      // that object's identity hash to match.
      return o instanceof PriceForwarder && ((PriceForwarder) o).listener == listener;
    }

    @Override
    public int hashCode() {
      return System.identityHashCode(listener);
    }
  }
}
