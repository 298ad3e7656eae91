/*
 * Edits one OrderDefault through a Swing panel of combo boxes and check options. populate first
 * rebuilds the layout from the default's visibility flags, then loads the stored values into the
 * controls. save reads the controls back into the same object and marks some sections as shown
 * when they hold a non-default value. isChanged compares only the controls that are currently
 * visible, so populate must run first: it sets the visibility that isChanged and save rely on. The
 * panel keeps shared state in visibleCount, which counts the rows added by the latest layout, and
 * in pendingOrigin, which holds the last accepted origin text.
 */
package feature.configure.order;

import norrivio.attribs.Clearing;
import norrivio.attribs.CommissionPolicy;
import norrivio.attribs.SolicitedByIBroker;
import norrivio.attribs.WorkThisOrder;
import norrivio.attribs.blotter.Solicited;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.marketprice.PriceRules;
import feature.messages.MessageKeys;
import feature.oats.dialog.AccountComboBox;

import jclient.ClientApp;

import jfix.FixCommissionPolicy;
import jfix.FixSolicitation;
import jfix.FixTriggerMethod;
import jfix.OCAType;
import jfix.OriginHelper;
import jfix.RouteHelper;
import jfix.TwsEnum;
import jfix.SecurityType;

import belvalio.OdVisibility;
import belvalio.OrderDefault;
import belvalio.OrderSolicitedEnum;

import veldaren.HelpIcons;
import veldaren.TextComboBox;
import veldaren.plaf.TitleBorder;
import veldaren.plaf.TitleStyle;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagCheckOption;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.confirm.ConfirmRules;
import trader.order.entry.BoxPanel;
import trader.order.entry.OcaPanel;

import twslaunch.veldaren.RowLayout;
import twslaunch.jutils.CollectionHelper;

/**
 * Every control is created once in the constructor and reused. Each rebuild only adds the same
 * components to fresh container panels, so a control keeps its value across relayouts until
 * populate overwrites it.
 */
public class OrderDefaultsPanel extends javax.swing.JPanel implements OrderDefaultsView {
    private final JComboBox triggerMethodBox;
    @Deprecated
    private final JComboBox solicitationBox;
    private final AccountComboBox accountBox;
    /**
     * Holds the clearing account and clearing type editors. They are laid out, saved and cleared
     * only when isEligible holds for the security type.
     */
    private final ClearingFields commissionFields;
    private final JComboBox durationBox;
    private final JComboBox commissionPolicyBox;
    private final JComboBox routeBox;
    /**
     * Lists origins as display text. Values cross to and from the OrderDefault's integer origin
     * through OriginHelper in selectOrigin and getSelectedOriginCode.
     */
    private TextComboBox<String> originBox;
    private TagCheckOption displayQtyTag;
    private TagCheckOption hiddenTag;
    private TagCheckOption autoCancelParentTag;
    /**
     * Despite its name, this box carries the work-this-order attribute. It is created from
     * TagType.WORK_THIS_ORDER and saved through setWorkThisOrder.
     */
    private JCheckBox postOnlyBox;
    /**
     * Carries the post-only attribute and is shown only when the order types include "POSTONLY".
     * Keep it distinct from postOnlyBox when editing load or save.
     */
    private JCheckBox postOnlyCheck;
    private TagCheckOption indicTag;
    private TagCheckOption algoTag;
    private TagCheckOption consCostTag;
    private TagCheckOption stopTag;
    private TagCheckOption anonymousTag;
    private TagCheckOption confirmTag;
    /**
     * Last origin text whose code is not 'v'. onOriginChanged restores it when a 'v' selection is
     * refused, and populate resets it to null.
     */
    private Object pendingOrigin;
    private OcaPanel ocaPanel;
    /**
     * Stays null when the Solicited attribute is unsupported, so every use below checks for null
     * first.
     */
    private final JComboBox solicitedBox;
    /**
     * Stays null unless the settings report an introducing broker. Like solicitedBox, it is
     * guarded by a null check at every use.
     */
    private final JComboBox solicitedByBrokerBox;
    /**
     * Incremented once per row or option that buildTopRow, buildBottomRow and buildLayout add. The
     * clearing pair counts as two.
     */
    private int visibleCount = 0; // reset on buildLayout

    /**
     * Package-level access to the same four toggle options that addChangeListeners watches.
     */
    TagCheckOption getStopTag() { return stopTag; }
    TagCheckOption getAlgoTag() { return algoTag; }
    TagCheckOption getAnonymousTag() { return anonymousTag; }
    TagCheckOption getConfirmTag() { return confirmTag; }

    @Override
    public int getVisibleCount() { return visibleCount; }

    /**
     * Looks up the ClientApp singleton on every call. Static methods such as isEligible and
     * getOrderTypeFor use it as well.
     */
    private static ClientApp getSettings() {
        return ClientApp.getInstance();
    }

    /**
     * Builds every control before any layout exists. The account names are read from the session
     * at this point, so accounts added later appear only through accountBox.sync in refresh.
     */
    public OrderDefaultsPanel() {
        triggerMethodBox = new JComboBox();
        solicitationBox = new JComboBox();
        accountBox = new AccountComboBox(getSettings().getSession().getAccounts().getAccountNames());
        commissionFields = new ClearingFields(null);
        durationBox = new JComboBox(getSettings().getDurations());
        commissionPolicyBox = new JComboBox();
        routeBox = new JComboBox();

        originBox = new TextComboBox<String>();
        displayQtyTag = new TagCheckOption(TagType.DISPLAY_QTY, TagType.DISPLAY_QTY_TIP, false);
        hiddenTag = new TagCheckOption(TagType.HIDDEN, new TagDescription("Hidden_order_tip"), false);
        autoCancelParentTag = new TagCheckOption(TagType.AUTO_CANCEL_PARENT,
                new TagDescription("Presets_Tip_Auto_Cancel_Parent"), false);
        postOnlyBox = TagType.WORK_THIS_ORDER.createCheckBox();
        postOnlyCheck = new TagCheckBox("PostOnly");
        indicTag = new TagCheckOption(TagType.INDIC, TagType.INDIC_TIP, false);
        algoTag = new TagCheckOption(TagType.ALGO, TagType.ALGO_TIP, false);
        // The tooltip template receives the branding name twice, once for each placeholder it is
        // formatted with.
        consCostTag = new TagCheckOption(TagType.CONS_COST,
                TagType.CONS_COST_TIP.format(new String[] {getSettings().getBranding().getName(), getSettings().getBranding().getName()}), false);
        stopTag = new TagCheckOption(TagType.STOP,
                TagType.STOP_TIP.format(new String[] {getSettings().getBranding().getName()}), false);
        anonymousTag = new TagCheckOption(TagType.ANONYMOUS, TagType.ANONYMOUS_TIP.getText(), false);
        confirmTag = new TagCheckOption(TagType.CONFIRM, TagType.CONFIRM_TIP.getText(), false);
        ocaPanel = new OcaPanel();
        // Both solicited boxes exist only when their feature applies. buildTopRow, populate, save
        // and isChanged all skip them when they are null.
        solicitedBox = Solicited.INSTANCE.isSupported() ? new JComboBox() : null;
        solicitedByBrokerBox = getSettings().isIntroducingBroker() ? new JComboBox() : null;

        // Must run after every option field and ocaPanel have been assigned, because applyBorders
        // dereferences each of them.
        applyBorders();
        // The trigger method box is filled here and refilled per security type in populate, which
        // empties it first.
        FixTriggerMethod.setUp(triggerMethodBox);
        FixSolicitation.setUp(solicitationBox);
        FixCommissionPolicy.setUp(commissionPolicyBox);
        RouteHelper.fill(routeBox);

        originBox.addActionListener(new OriginChangeListener(this));
        durationBox.setEditable(true);
    }

    /**
     * Accepts any origin whose code is not 'v' and records it as pendingOrigin. A 'v' origin stays
     * selected only when ALLOW_ORIGIN is granted; otherwise the box goes back to the last accepted
     * text, or to the first item if none is recorded. For example, with "A" accepted and
     * permission missing, picking the 'v' entry reselects "A".
     */
    protected void onOriginChanged() {
        String origin = (String)originBox.getSelectedItem();
        if (OriginHelper.toCode(origin) != 'v') {
            pendingOrigin = origin;
            return;
        }
        // origin 'v' stays only when permitted, otherwise the last accepted origin is restored
        if (MessageKeys.ALLOW_ORIGIN.isGranted(ClientApp.getUserContext())) {
            return;
        }
        // pendingOrigin only ever holds text whose code is not 'v', so restoring it always puts
        // back an origin that passed the check.
        if (pendingOrigin != null) {
            originBox.setSelectedItem(pendingOrigin);
        } else {
            originBox.setSelectedIndex(0);
        }
    }

    /**
     * Wraps l in one ToggleChangeListener that is shared by the stop, anonymous, algo and confirm
     * check boxes. Each call creates and registers a further wrapper on all four.
     */
    void addChangeListeners(ActionListener l) {
        ToggleChangeListener changeListener = new ToggleChangeListener(this, l);
        stopTag.getCheckBox().addChangeListener(changeListener);
        anonymousTag.getCheckBox().addChangeListener(changeListener);
        algoTag.getCheckBox().addChangeListener(changeListener);
        confirmTag.getCheckBox().addChangeListener(changeListener);
    }

    /**
     * The layout is rebuilt first, so each control's visibility is settled before values are
     * loaded. Combo boxes are emptied before refilling, so repeated calls do not pile up entries.
     */
    public void populate(OrderDefault orderDefault, boolean rebuildLayout)
    {
        buildLayout(orderDefault, rebuildLayout);
        triggerMethodBox.removeAllItems();

        SecurityType secType = orderDefault.getSecurityType();
        // A null or UNSPECIFIED type on a combo order becomes COMBO, which selects the combo
        // trigger methods. A concrete type is left as it is.
        boolean canTrigger = secType == null || secType == SecurityType.UNSPECIFIED;
        if (canTrigger) {
            final boolean combo = orderDefault.isComboOrder();
            if (combo) secType = SecurityType.COMBO;
        }
        TwsEnum.fill(FixTriggerMethod.valuesFor(secType), triggerMethodBox);
        triggerMethodBox.setSelectedItem(orderDefault.getAttributes().getTriggerMethod());
        boolean showTriggerMethod = true;

        // For non-combo types the trigger box shows if the allowed order types are empty or
        // include "STP" or "STPLMT". For example, {"LMT","MKT"} hides it and {"LMT","STP"} shows
        // it. For COMBO it always shows.
        if (secType != SecurityType.COMBO ) {
            Set orderTypes = getSettings().getTradingRules().getOrderTypes(secType);
            boolean show = CollectionHelper.isEmpty(orderTypes) || orderTypes.contains("STP")
                    || orderTypes.contains("STPLMT");
            showTriggerMethod = show;
        }

        triggerMethodBox.setVisible(showTriggerMethod);

        if (CommissionPolicy.INSTANCE.isSupported()) {
             commissionPolicyBox.setSelectedItem(orderDefault.getAttributes().getCommissionPolicy());
        }

        // The mapped order type, not the raw security type, decides which origins are offered. The
        // one exception is when trading rules use default origins; then OriginHelper.listAll(true)
        // is used regardless of type.
        SecurityType orderType = getOrderTypeFor(orderDefault);
        List options = (getSettings().getTradingRules().usesDefaultOrigins() ? OriginHelper.listAll(true) : getSettings().getOriginSource().getOrigins(orderType));
        originBox.setItems(options);
        selectOrigin(orderDefault.getOrigin());
        // Cleared after loading, so until the user accepts an origin whose code is not 'v', a
        // refused 'v' choice falls back to the first item.
        pendingOrigin = null;

        RouteHelper.select(orderDefault.getAttributes().getRoute(), routeBox);
        solicitationBox.setSelectedItem(orderDefault.getAttributes().getSolicitation());
        displayQtyTag.setChecked(orderDefault.getAttributes().isDisplayQty());
        hiddenTag.setChecked(orderDefault.getAttributes().isHidden());
        autoCancelParentTag.setChecked(orderDefault.getAttributes().isAutoCancelParent());
        postOnlyBox.setSelected(orderDefault.getAttributes().isWorkThisOrder());
        accountBox.setSelectedItem(orderDefault.getAttributes().getAccount());
        durationBox.setSelectedItem(orderDefault.getAttributes().getDuration());
        stopTag.setChecked(orderDefault.getAttributes().isStop());
        consCostTag.setChecked(orderDefault.getAttributes().isConsCost());
        algoTag.setChecked(orderDefault.isAlgo());
        postOnlyCheck.setSelected(orderDefault.getAttributes().isPostOnly());
        indicTag.setChecked(orderDefault.getAttributes().isIndic());
        // The check box means anonymous, which is the inverse of disclosed; save inverts it back.
        anonymousTag.setChecked(!orderDefault.isDisclosed());
        confirmTag.setChecked(orderDefault.getAttributes().isConfirm());
        ocaPanel.setOcaType(orderDefault.getOcaType());
        commissionFields.load(orderDefault);

        boolean confirm = ConfirmRules.blocksStop(orderType);
        stopTag.getCheckBox().setEnabled(!confirm);
        if (confirm) {
            stopTag.setChecked(false);
        }

        // Refilled from OrderSolicitedEnum.ALL on every call, then set to the stored solicited
        // value.
        if (solicitedBox != null) {
            solicitedBox.removeAllItems();
            TwsEnum.fill(OrderSolicitedEnum.ALL, solicitedBox);
            solicitedBox.setSelectedItem(orderDefault.getAttributes().getSolicited());
        }

        if (solicitedByBrokerBox != null) {
            solicitedByBrokerBox.removeAllItems();
            TwsEnum.fill(OrderSolicitedEnum.ALL, solicitedByBrokerBox);
            solicitedByBrokerBox.setSelectedItem(orderDefault.getAttributes().getSolicitedByBroker());
        }
    }

    /**
     * Collapses any security-type code listed in the registry's mapped types to MAPPED; any other
     * code goes through SecurityType.fromCode. Origins, layout rows and the stop-blocking rule all
     * use this result instead of getSecurityType.
     */
    private static SecurityType getOrderTypeFor(OrderDefault orderDefault) {
        return (getSettings().getSecTypeRegistry().getMappedTypes().contains(orderDefault.getSecTypeCode())
                ? SecurityType.MAPPED : SecurityType.fromCode(orderDefault.getSecTypeCode()));
    }

    /**
     * Syncs the account box, then writes every control into orderDefault. Solicitation, post-only,
     * indic and OCA sections are switched to shown when they hold a non-default value, so the next
     * layout displays them. Returns true on its only path.
     */
    public boolean save(OrderDefault orderDefault)
    {
        refresh();

        orderDefault.getAttributes().setTriggerMethod((FixTriggerMethod) triggerMethodBox.getSelectedItem());

        orderDefault.getAttributes().setSolicitation((FixSolicitation) solicitationBox.getSelectedItem());
        OdVisibility visibility = orderDefault.getVisibility();
        // Any solicitation other than DEFAULT forces that section visible, even if it was hidden
        // when the value was picked.
        if (orderDefault.getAttributes().getSolicitation() != FixSolicitation.DEFAULT) {
            visibility.solicitation().show();
        }
        orderDefault.getAttributes().setRoute(RouteHelper.getSelected(routeBox));

        if (CommissionPolicy.INSTANCE.isSupported()) {
            orderDefault.getAttributes().setCommissionPolicy((FixCommissionPolicy) commissionPolicyBox.getSelectedItem());
        }

        orderDefault.setOrigin(getSelectedOriginCode());
        orderDefault.setAlgo(algoTag.isChecked());
        orderDefault.getAttributes().setDisplayQty(displayQtyTag.isChecked());
        orderDefault.getAttributes().setHidden(hiddenTag.isChecked());
        orderDefault.getAttributes().setAutoCancelParent(autoCancelParentTag.isChecked());
        orderDefault.getAttributes().setWorkThisOrder(postOnlyBox.isSelected());
        orderDefault.getAttributes().setAccount((String) accountBox.getSelectedItem());
        // Clearing values are kept only when the type is eligible. Otherwise both the clearing
        // account and the clearing type are set to null, which drops any previously stored pair.
        if (isEligible(orderDefault.getSecurityType())) {
            orderDefault.setClearingAccount(commissionFields.getClearingAccount().getId());
            orderDefault.setClearing(commissionFields.getClearing());
        } else {
            orderDefault.setClearingAccount(null);
            orderDefault.setClearing((Clearing)null);
        }
        // A null selection stays null. Anything else is converted with toString and trimmed, so
        // typed text "  5D " is stored as "5D".
        orderDefault.getAttributes().setDuration(durationBox.getSelectedItem() == null
                ? null : durationBox.getSelectedItem().toString().trim());
        orderDefault.getAttributes().setConsCost(consCostTag.isChecked());
        orderDefault.getAttributes().setPostOnly(postOnlyCheck.isSelected());
        if (orderDefault.getAttributes().isPostOnly()) {
            visibility.postOnly().show();
        }
        orderDefault.getAttributes().setIndic(indicTag.isChecked());
        if (orderDefault.getAttributes().isIndic()) {
            visibility.indic().show();
        }
        // This checks support on the raw security type. buildBottomRow instead checks the result
        // of getOrderTypeFor when it decides whether to show the stop option.
        if (PriceRules.supportsStop(orderDefault.getSecurityType())) {
            orderDefault.getAttributes().setStop(stopTag.isChecked());
        }
        orderDefault.setDisclosed(!anonymousTag.isChecked());
        orderDefault.getAttributes().setConfirm(confirmTag.isChecked());
        orderDefault.setOcaType(ocaPanel.getOcaType());
        if (orderDefault.getOcaType() != OCAType.DEFAULT) {
            visibility.oca().show();
        }
        // The solicited value is written only while its box is visible; a hidden box leaves the
        // stored value untouched. The same selection goes to both the solicited attribute and the
        // blotter solicited attribute.
        if (solicitedBox != null) {
            if (solicitedBox.isVisible()) {
                orderDefault.getAttributes().setSolicited((OrderSolicitedEnum) solicitedBox.getSelectedItem());
                orderDefault.getAttributes().setBlotterSolicited((OrderSolicitedEnum) solicitedBox.getSelectedItem());
            }
        }

        // Follows the same visible-only rule as solicitedBox, writing the selection to both the
        // broker attribute and its blotter counterpart.
        if (solicitedByBrokerBox != null) {
            if (solicitedByBrokerBox.isVisible()) {
                orderDefault.getAttributes().setSolicitedByBroker((OrderSolicitedEnum) solicitedByBrokerBox.getSelectedItem());
                orderDefault.getAttributes().setBlotterSolicitedByBroker((OrderSolicitedEnum) solicitedByBrokerBox.getSelectedItem());
            }
        }

        return true;
    }

    /**
     * Converts the stored integer id to a code character, then to display text, and selects the
     * matching entry. getSelectedOriginCode runs the reverse path.
     */
    private void selectOrigin(int originCode) {
        originBox.selectText(OriginHelper.toText(OriginHelper.fromId(originCode)));
    }

    /**
     * Reads the selected display text and maps it text to code character to integer id, matching
     * the form OrderDefault.setOrigin takes.
     */
    private int getSelectedOriginCode() {
        String originText = (String) originBox.getSelectedItem();
        char origin = OriginHelper.toCode(originText);
        return OriginHelper.toId(origin);
    }

/* This method is only to help determine if the user has made any changes
     *  that might want to be saved.
     */
    @Override
    public boolean isChanged(OrderDefault orderDefault) {
        // Syncs the account box first, so the comparison uses the account that save would write. A
        // control that is hidden never counts as a change.
        refresh();

        return (triggerMethodBox.isVisible() && !Log.equal(orderDefault.getAttributes().getTriggerMethod(), triggerMethodBox.getSelectedItem()))
                || (solicitationBox.isVisible() && !Log.equal(orderDefault.getAttributes().getSolicitation(), solicitationBox.getSelectedItem()))
                || (accountBox.isVisible() && !Log.equal(orderDefault.getAttributes().getAccount(), accountBox.getSelectedItem()))
                || (durationBox.isVisible() && !Log.equal(orderDefault.getAttributes().getDuration(), durationBox.getSelectedItem()))
                || (algoTag.isVisible() && !Log.equal(orderDefault.isAlgo(), algoTag.isChecked()))
                || (commissionPolicyBox.isVisible() && !Log.equal(orderDefault.getAttributes().getCommissionPolicy(), commissionPolicyBox.getSelectedItem()))
                // the solicited and origin boxes are only compared while the anonymous option is shown
                || (anonymousTag.isVisible() && (!Log.equal(orderDefault.isDisclosed(), !anonymousTag.isChecked())
                        || ((solicitedBox != null && solicitedBox.isVisible()) && !Log.equal(orderDefault.getAttributes().getSolicited(), solicitedBox.getSelectedItem()))
                        || ((solicitedByBrokerBox != null && solicitedByBrokerBox.isVisible()) && !Log.equal(orderDefault.getAttributes().getSolicitedByBroker(), solicitedByBrokerBox.getSelectedItem()))
                        || (originBox.isVisible() && orderDefault.getOrigin() != getSelectedOriginCode())))
                || (displayQtyTag.isVisible() && orderDefault.getAttributes().isDisplayQty() != displayQtyTag.isChecked())
                || (stopTag.isVisible() && orderDefault.getAttributes().isStop() != stopTag.isChecked())
                || (hiddenTag.isVisible() && orderDefault.getAttributes().isHidden() != hiddenTag.isChecked())
                || (autoCancelParentTag.isVisible() && orderDefault.getAttributes().isAutoCancelParent() != autoCancelParentTag.isChecked())
                || (postOnlyCheck.isVisible() && orderDefault.getAttributes().isPostOnly() != postOnlyCheck.isSelected())
                || (indicTag.isVisible() && orderDefault.getAttributes().isIndic() != indicTag.isChecked())
                || (routeBox.isVisible() && orderDefault.getAttributes().getRoute() != RouteHelper.getSelected(routeBox))
                || (confirmTag.isVisible() && orderDefault.getAttributes().isConfirm() != confirmTag.isChecked())
               ;
    }

    /**
     * When trading rules use default origins, the capability flag decides. Otherwise the origin
     * source's availability decides.
     */
    private static boolean isOriginSupported() {
        return (getSettings().getTradingRules().usesDefaultOrigins() ? getSettings().getCapabilities().isOriginEnabled() : getSettings().getOriginSource().isAvailable());
    }

    /**
     * Syncs the account combo. save and isChanged both call it before reading any control.
     */
    private void refresh() {
        accountBox.sync();
    }

    /**
     * Clears the panel and resets visibleCount before the two row builders count their rows again.
     * The rebuildLayout flag affects only whether the OCA panel is added, and the panel is added
     * only when its visibility is also shown.
     */
    private void buildLayout(OrderDefault orderDefault, boolean rebuildLayout) {
        this.removeAll();
        visibleCount = 0;
        this.setLayout(new BorderLayout());
        JPanel entries = ComponentFactory.createPanel(3);
        add(entries, BorderLayout.CENTER);

        // Two spacers follow each row, giving a fixed gap between the top row, the bottom row and
        // the optional OCA panel.
        entries.add(buildTopRow(orderDefault));
        entries.add(ComponentFactory.createSpacer());
        entries.add(ComponentFactory.createSpacer());
        entries.add(buildBottomRow(orderDefault));
        entries.add(ComponentFactory.createSpacer());
        entries.add(ComponentFactory.createSpacer());
        if (rebuildLayout && orderDefault.getVisibility().oca().isShown()) {
            visibleCount++;
            entries.add(ocaPanel);
        }
    }

    /**
     * Each control is either added as a labelled row, with visibleCount raised and the control
     * made visible, or made invisible. The explicit hide matters because the same component may
     * have been shown by an earlier build, and isChanged and save read isVisible.
     */
    private JPanel buildTopRow(OrderDefault orderDefault) {
        BoxPanel top = new BoxPanel(new RowLayout(3, true));
        SecurityType type = getOrderTypeFor(orderDefault);
        OdVisibility visibility = orderDefault.getVisibility();

        if (visibility.triggerMethod().isShown()) {
            visibleCount++;
            top.addRow(new TagDescription("Trigger_Method"), triggerMethodBox, ComponentFactory.createSpacer());
            triggerMethodBox.setVisible(true);
        } else {
            triggerMethodBox.setVisible(false);
        }

        if (visibility.route().isShown()) {
            visibleCount++;
            top.addRow(TagType.ROUTE, routeBox, ComponentFactory.createSpacer());
            routeBox.setVisible(true);
        } else {
            routeBox.setVisible(false);
        }

        if (visibility.account().isShown()) {
            visibleCount++;
            top.addRow(TagType.ACCOUNT, accountBox, ComponentFactory.createSpacer());
            accountBox.setVisible(true);
        } else {
            accountBox.setVisible(false);
        }

        // Eligibility adds two rows, the clearing account and the clearing type, so visibleCount
        // rises by two here.
        if (isEligible(orderDefault.getSecurityType())) {
            visibleCount++;
            top.addRow(TagType.CLEARING_ACCOUNT, ClearingFields.accountField(commissionFields), ComponentFactory.createSpacer());
            visibleCount++;
            top.addRow(TagType.CLEARING_TYPE, ClearingFields.clearingField(commissionFields), ComponentFactory.createSpacer());
            ClearingFields.accountField(commissionFields).setVisible(true);
            ClearingFields.clearingField(commissionFields).setVisible(true);
        } else {
            ClearingFields.accountField(commissionFields).setVisible(false);
            ClearingFields.clearingField(commissionFields).setVisible(false);
        }

        // Duration is offered only in extended mode and only when its visibility flag is shown.
        if (getSettings().isExtendedMode()) {
            if (visibility.duration().isShown()) {
                visibleCount++;
                top.addRow(TagType.DURATION, durationBox, ComponentFactory.createSpacer());
                durationBox.setVisible(true);
            } else {
                durationBox.setVisible(false);
            }
        } else {
            durationBox.setVisible(false);
        }

        if (CommissionPolicy.INSTANCE.isSupported()) {
            if (visibility.commissionPolicy().isShown()) {
                visibleCount++;
                top.addRow(TagType.COMMISSION_POLICY, commissionPolicyBox, ComponentFactory.createSpacer());
                commissionPolicyBox.setVisible(true);
            } else {
                commissionPolicyBox.setVisible(false);
            }
        } else {
            commissionPolicyBox.setVisible(false);
        }

        if (isOriginSupported()) {
            if (visibility.origin().isShown()) {
                visibleCount++;
                top.addRow(TagType.ORIGIN, originBox, ComponentFactory.createSpacer());
                originBox.setVisible(true);
            } else {
                originBox.setVisible(false);
            }
        } else {
            originBox.setVisible(false);
        }

        // Solicitation needs a SOLICITABLE order type, a shown visibility flag and a non-combo
        // order. All three must hold.
        if (SecurityType.SOLICITABLE.equals(type)) {
            if (visibility.solicitation().isShown() && !orderDefault.isComboOrder()) {
                visibleCount++;
                top.addRow(TagType.SOLICITATION, solicitationBox, ComponentFactory.createSpacer());
                solicitationBox.setVisible(true);
            } else {
                solicitationBox.setVisible(false);
            }
        } else {
            solicitationBox.setVisible(false);
        }

        // Unlike the rows above, the solicited rows depend only on whether the attribute applies
        // to the type, not on a visibility flag. The renderer is replaced on every build.
        if (solicitedBox != null) {
            if (Solicited.INSTANCE.appliesTo(type)) {
                visibleCount++;
                solicitedBox.setRenderer(new SolicitedRenderer(null));
                // The help tip switches to the broker wording when the settings report an
                // introducing broker.
                top.addRow(Solicited.INSTANCE.getLabel(), labelled(solicitedBox, (getSettings().isIntroducingBroker() ? TagType.SOLICITED_BROKER_TIP : TagType.SOLICITED_TIP)), ComponentFactory.createSpacer());
                solicitedBox.setVisible(true);
            } else {
                solicitedBox.setVisible(false);
            }
        }

        if (solicitedByBrokerBox != null) {
            if (SolicitedByIBroker.INSTANCE.appliesTo(type)) {
                visibleCount++;
                solicitedByBrokerBox.setRenderer(new SolicitedRenderer(null));
                top.addRow(SolicitedByIBroker.INSTANCE.getLabel(), labelled(solicitedByBrokerBox, TagType.SOLICITED_BY_BROKER_TIP), ComponentFactory.createSpacer());
                solicitedByBrokerBox.setVisible(true);
            } else {
                solicitedByBrokerBox.setVisible(false);
            }
        }

        // Horizontal glue after the rows keeps them packed to the left edge.
        JPanel topContainer = ComponentFactory.createPanel(2);
        topContainer.add(top);
        topContainer.add(Box.createHorizontalGlue());
        return topContainer;
    }

    /**
     * Places the component beside a gap and a help icon built from the description's text.
     */
    private static JPanel labelled(JComponent comp, TagDescription tagDescription) {
        return ComponentFactory.withHelp(comp, ComponentFactory.createGap(), HelpIcons.forText(tagDescription.getText()));
    }

    /**
     * Adds check options in a fixed screen order. Each option appears only if its type or feature
     * test passes and its visibility flag is shown; every other option is hidden explicitly.
     */
    private JPanel buildBottomRow(OrderDefault orderDefault) {
        JPanel typeEntries = ComponentFactory.createPanel(3);
        typeEntries.setAlignmentX(LEFT_ALIGNMENT);
        SecurityType type = getOrderTypeFor(orderDefault);
        OdVisibility visibility = orderDefault.getVisibility();

        if (PriceRules.supportsStop(type)) {
            if (visibility.stop().isShown()) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(stopTag));
                stopTag.setVisible(true);
            } else {
                stopTag.setVisible(false);
            }
        } else {
            stopTag.setVisible(false);
        }

        // The allowed order types may be null, so every contains check below tests for null first.
        // A null set hides post-only, indic, display quantity and hidden.
        Set orderTypes = getSettings().getTradingRules().getOrderTypes(type);

        if (visibility.postOnly().isShown()) {
            if ((orderTypes != null) && orderTypes.contains("POSTONLY")) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(postOnlyCheck));
                postOnlyCheck.setVisible(true);
            } else {
                postOnlyCheck.setVisible(false);
            }
        } else {
            postOnlyCheck.setVisible(false);
        }

        if (visibility.indic().isShown()) {
            if ((orderTypes != null) && orderTypes.contains("INDIC")) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(indicTag));
                indicTag.setVisible(true);
            } else {
                indicTag.setVisible(false);
            }
        } else {
            indicTag.setVisible(false);
        }

        // Algo is never offered for MAPPED types, whatever its visibility flag says.
        if (SecurityType.MAPPED.equals(type)) {
            algoTag.setVisible(false);
        } else {
            if (visibility.algo().isShown()) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(algoTag));
                algoTag.setVisible(true);
            } else {
                algoTag.setVisible(false);
            }
        }

        if (visibility.anonymous().isShown()) {
            visibleCount++;
            typeEntries.add(ComponentFactory.wrap(anonymousTag));
            anonymousTag.setVisible(true);
        } else {
            anonymousTag.setVisible(false);
        }

        // Confirm is hidden for combo orders even when its flag is shown.
        if (visibility.confirm().isShown() && !orderDefault.isComboOrder()) {
            visibleCount++;
            typeEntries.add(ComponentFactory.wrap(confirmTag));
            confirmTag.setVisible(true);
        } else {
            confirmTag.setVisible(false);
        }

        if ((orderTypes != null) && orderTypes.contains("DIS")) {
            if (visibility.displayQty().isShown()) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(displayQtyTag));
                displayQtyTag.setVisible(true);
            } else {
                displayQtyTag.setVisible(false);
            }
        } else {
            displayQtyTag.setVisible(false);
        }

        if ((orderTypes != null) && orderTypes.contains("HID")) {
            if (visibility.hidden().isShown()) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(hiddenTag));
                hiddenTag.setVisible(true);
            } else {
                hiddenTag.setVisible(false);
            }
        } else {
            hiddenTag.setVisible(false);
        }

        if (visibility.autoCancelParent().isShown()) {
            visibleCount++;
            typeEntries.add(ComponentFactory.wrap(autoCancelParentTag));
            autoCancelParentTag.setVisible(true);
        } else {
            autoCancelParentTag.setVisible(false);
        }

        // postOnlyBox appears here under the WorkThisOrder support check, matching the attribute
        // it saves.
        if (WorkThisOrder.INSTANCE.isSupported()) {
            if (visibility.workThisOrder().isShown()) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(postOnlyBox));
                postOnlyBox.setVisible(true);
            } else {
                postOnlyBox.setVisible(false);
            }
        } else {
            postOnlyBox.setVisible(false);
        }

        if (SecurityType.allowsConsCost(type)) {
            if (visibility.consCost().isShown()) {
                visibleCount++;
                typeEntries.add(ComponentFactory.wrap(consCostTag));
                consCostTag.setVisible(true);
            } else {
                consCostTag.setVisible(false);
            }
        } else {
            consCostTag.setVisible(false);
        }

        JPanel bottomContainer = ComponentFactory.createPanel(2);
        bottomContainer.add(typeEntries);
        bottomContainer.add(Box.createHorizontalGlue());
        return bottomContainer;
    }

    /**
     * Gives all eleven check options the same OPTION border and gives the OCA panel a titled
     * border. The constructor calls it once, so the borders carry through every rebuild.
     */
    private void applyBorders() {
        JComponent[] components = new JComponent[] {
                displayQtyTag,
                hiddenTag,
                autoCancelParentTag,
                postOnlyCheck,
                indicTag,
                postOnlyBox,
                algoTag,
                stopTag,
                consCostTag,
                anonymousTag,
                confirmTag
        };

        for (JComponent comp : components) {
            comp.setBorder(Borders.OPTION);
        }

        ocaPanel.setBorder(new TitleBorder(TagType.OCA_GROUP.getText(), TitleStyle.STANDARD));
    }

    /**
     * All four must hold: the account is not restricted, clearing is available, extended mode is
     * on, and ClearingSupport accepts the security type.
     */
    private static boolean isEligible(SecurityType securityType) {
        boolean eligible = !getSettings().isRestrictedAccount()
            && getSettings().isClearingAvailable() && getSettings().isExtendedMode() && ClearingSupport.isSupported(securityType);
        return eligible;
    }

    /**
     * Gives package code the same clearing eligibility test that this panel uses for layout and
     * save.
     */
    static boolean canUse(SecurityType securityType) {
        return isEligible(securityType);
    }
}
