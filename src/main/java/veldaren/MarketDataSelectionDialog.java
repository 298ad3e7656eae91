package veldaren;

import feature.ssoserver.SsoAction;

import norrivio.attribs.holder.ExchangeHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import jclient.Instrument2;
import jclient.RowBase;
import jclient.record.IAccessLevelListener;
import jclient.record.RecordGroup;
import jclient.record.RecordHandler;
import jclient.record.RecordListener;

import jfix.FixUtil;
import jfix.FixValue;
import jutils.Log;
import feature.messages.MessageKeys;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import belvalio.DelayedMarketDataList;

/**
 * Dialog that summarizes the market data records being added and lets the user choose
 * to launch the manager, to use delayed data or to proceed adding the records.
 * Calls to {@link #showRecords(List, List)} fill the summary and make the dialog visible.
 */
public class MarketDataSelectionDialog extends BaseDialog {

   /** Placeholder component to realize a gap in the dialog. */
   private static final JLabel spacerLabel = new JLabel();

   private static final ListenerHelper listenerHelper = new ListenerHelper(null);

   /** Gap left of the option panel. */
   private static final int MIN_WIDTH = 30;

   private static final int GAP_LARGE = 20, GAP_MEDIUM = 20, GAP_SMALL = 10, GAP_TINY = 10, NO_GAP = 0;

   private static final int CODE_MANAGER_ID = 107;

   private static final String
   /** Action command of {@link #launchManagerButton launchManagerButton}. */
   ACTION_LAUNCH_MANAGER = "LaunchManager",
   /** Action command of {@link #useDelayedButton useDelayedButton}. */
   ACTION_USE_DELAYED = "UseDelayed",
   /** Action command of {@link #proceedAddingButton proceedAddingButton}. */
   ACTION_PROCEED_ADDING = "ProceedAdding",
   /** Action command of {@link #alwaysUseDelayedButton alwaysUseDelayedButton}. */
   ACTION_ALWAYS_USE_DELAYED = "AlwaysUseDelayed",
   /** Action command of {@link #alwaysProceedAddingButton alwaysProceedAddingButton}. */
   ACTION_ALWAYS_PROCEED_ADDING = "AlwaysProceedAdding";

   /** Orders the record keys listed in the summary. */
   private static final Comparator<RecordKey> RECORD_ORDER = new RecordComparator();

   private final RecordHandler recordHandler;

   /** The label associated with the summarized details of this dialog. */
   private final JLabel messageLabel = new JLabel();

   /**
    * The information shown in the side panel.
    * Updated by {@link #applyState(DialogState)}.
    */
   private final InfoPanel infoPanel = new InfoPanel(null);

   private final JComponent delayedLabel = new JLabel(TagType.DELAYED_NOTE.text());

   /** Confirms the selected option. */
   private final JButton okButton = new JButton(TagType.OK.text());

   /** Option to launch the manager. */
   private final JRadioButton launchManagerButton = new JRadioButton(TagType.LAUNCH_MANAGER.text());

   /** Option to use delayed data for the added records. */
   private final JRadioButton useDelayedButton = new JRadioButton();

   /** Option to proceed adding the records. */
   private final JRadioButton proceedAddingButton = new JRadioButton();

   /** Option to always use delayed data. */
   private final JRadioButton alwaysUseDelayedButton = new JRadioButton(TagType.ALWAYS_USE_DELAYED.text());

   /** Option to always proceed adding. */
   private final JRadioButton alwaysProceedAddingButton = new JRadioButton(TagType.ALWAYS_PROCEED_ADDING.text());

   /**
    * Button group for the radio buttons, making sure only one is checked at any time.
    * @see #applyState(DialogState)
    */
   private final ButtonGroup buttonGroup = new ButtonGroup();

   /**
    * The side panel where additional info is displayed.
    * @see #applyState(DialogState)
    */
   private SidePanel sidePanel;

   /**
    * Records being added.  The secondary records are handed over when delayed data is chosen.
    * @see #collectRecords
    * @see #collectSubscriptions()
    */
   private final Set<RecordGroup> primaryRecords = new HashSet<>(), secondaryRecords = new HashSet<>();

   /** Which component should be focused while the dialog is showing. */
   private Component focusTarget;

   /**
    * Whether the dialog is showing at a given time.
    * @see #showRecords(List, List) showRecords
    */
   private volatile boolean shown;

   /** Panel holding the options, rebuilt for each state. */
   private Component westPanel;

   /** Run when the dialog is first shown without the side panel. */
   private final Runnable initRunnable = new InitRunnable(this);

   /**
    * @param recordHandler handler of the chosen option; may be <code>null</code>
    */
   public MarketDataSelectionDialog(RecordHandler recordHandler) {
      super((Frame)null);
      // Field initializers have already run here, so the record sets are empty and both delayed
      // options start disabled; the handler is not yet assigned.
      applyState(session().createDialogState(TagType.INITIAL_MESSAGE.text()));
      this.recordHandler = recordHandler;

      setResizable(false);
      ComponentFactory.styleRoot(this);
      launchManagerButton.setActionCommand(ACTION_LAUNCH_MANAGER);
      useDelayedButton.setActionCommand(ACTION_USE_DELAYED);
      proceedAddingButton.setActionCommand(ACTION_PROCEED_ADDING);
      alwaysUseDelayedButton.setActionCommand(ACTION_ALWAYS_USE_DELAYED);
      alwaysProceedAddingButton.setActionCommand(ACTION_ALWAYS_PROCEED_ADDING);

      // only add launch manager button if the user may launch it
      if (session().getUser().getAccess().hasLaunchManager())
         buttonGroup.add(launchManagerButton);

      // always add these buttons
      buttonGroup.add(useDelayedButton);
      buttonGroup.add(proceedAddingButton);
      buttonGroup.add(alwaysUseDelayedButton);
      buttonGroup.add(alwaysProceedAddingButton);

      ComponentFactory.styleButton(okButton);
      okButton.addActionListener(new OkActionListener(this));
      // Pressing Enter in the dialog triggers the OK button.
      getRootPane().setDefaultButton(okButton);

      final FocusTargetTracker focusListener = new FocusTargetTracker(this);

      infoPanel.addFocusListener(focusListener);
      okButton.addFocusListener(focusListener);
      launchManagerButton.addFocusListener(focusListener);
      useDelayedButton.addFocusListener(focusListener);
      proceedAddingButton.addFocusListener(focusListener);
      alwaysUseDelayedButton.addFocusListener(focusListener);
      alwaysProceedAddingButton.addFocusListener(focusListener);
      delayedLabel.setEnabled(false);
      addWindowFocusListener(new FocusTargetRestorer(this));
      setAlwaysOnTop(true);

      final Container contentPane = getContentPane();
      contentPane.setLayout(new BorderLayout());
      contentPane.add(Box.createVerticalStrut(GAP_LARGE), BorderLayout.NORTH);
      contentPane.add(ComponentFactory.buttonRow(okButton, NO_GAP, GAP_MEDIUM, 1), BorderLayout.SOUTH);
   } // MarketDataSelectionDialog()

   /**
    * Applies the specified state to the message label and the radio buttons and
    * rebuilds the option panel.
    * @see DialogState#getMessage()
    */
   private void applyState(DialogState state) {
      messageLabel.setText(state.getMessage());
      useDelayedButton.setText(state.getUseDelayedText());
      proceedAddingButton.setText(state.getProceedText());

      // the delayed options need secondary records to work on
      useDelayedButton.setEnabled(!secondaryRecords.isEmpty());
      alwaysUseDelayedButton.setEnabled(!secondaryRecords.isEmpty());

      final FieldGroupPanel launchManagerPanel = new FieldGroupPanel(
      new JLabel(TagType.LAUNCH_MANAGER_HEADER.text()), GAP_SMALL, NO_GAP, new JComponent[] { launchManagerButton }, null);
      final FieldGroupPanel useDelayedPanel = new FieldGroupPanel(
      new JLabel(TagType.USE_DELAYED_HEADER.text()), GAP_SMALL, NO_GAP, new JComponent[] { useDelayedButton, alwaysUseDelayedButton }, null);
      final FieldGroupPanel proceedSilentlyPanel = new FieldGroupPanel(
      new JLabel(TagType.PROCEED_ADDING_HEADER.text()), GAP_SMALL, NO_GAP, new JComponent[] { proceedAddingButton, alwaysProceedAddingButton }, null);
      final FieldGroupPanel panelGroup = new FieldGroupPanel(
      messageLabel, GAP_LARGE, GAP_TINY, new JComponent[] { launchManagerPanel, useDelayedPanel, proceedSilentlyPanel, delayedLabel }, null);

      final Container contentPane = getContentPane();

      // BorderLayout only replaces its reference for WEST, so the previous panel must be removed
      // here or it would stay in the content pane.
      if (this.westPanel != null)
         contentPane.remove(this.westPanel);
      westPanel = ComponentFactory.panelWithGap(panelGroup, MIN_WIDTH, NO_GAP);

      contentPane.add(westPanel, BorderLayout.WEST);

      if (state.isSidePanelVisible()) {
         // The side panel is created once and then kept; later states showing it only update the
         // info.
         if (sidePanel == null) {
            // add it to the dialog if it is not currently visible
            sidePanel = new SidePanel(infoPanel, null);
            contentPane.add(sidePanel, BorderLayout.EAST);
         }
         InfoPanel.setInfo(infoPanel, state.getInfo());
         // Packs after every rebuild so the dialog resizes to the new content.
         pack();
      } else {
         if (sidePanel != null) {
            // make it invisible again
            contentPane.remove(sidePanel);
            sidePanel = null;
         }
         pack();
      }
   } // applyState(DialogState)

   /**
    * @return the usable delayed symbols of the secondary or the primary records
    */
   private Set<String> collectDelayedSymbols(final boolean secondary) {
      final Set<String> delayedSet = new HashSet<>();
      final Iterator<RecordGroup> it = (secondary ? secondaryRecords : primaryRecords).iterator();

      // now, go through each item in the list of records
      while (it.hasNext()) {
         final RecordGroup g = it.next();
         final String symbol = DelayedMarketDataList.symbolOf(g);

         // Records without a symbol with text contribute nothing.
         if (Log.hasText(symbol))
            delayedSet.add(symbol);
      }
      return delayedSet;
   } // collectDelayedSymbols(boolean)

   /**
    * @return the symbols of all records whose instruments are not auto-linked,
    * without empty, "0" and "none" entries
    */
   private Set<String> collectSubscriptions() {
      final Set<String> symbols = new HashSet<>();

      // Secondary and primary symbols are merged into one set, so a symbol used by both appears
      // once.
      for (Iterator<RecordGroup> it = secondaryRecords.iterator(); it.hasNext(); ) {
         final RecordGroup g = it.next();

         if (isAutoLinked(g.getInstrument()))
            continue;
         symbols.addAll(g.getSymbols());
      }

      for (Iterator<RecordGroup> it = primaryRecords.iterator(); it.hasNext(); ) {
         final RecordGroup g = it.next();

         if (isAutoLinked(g.getInstrument()))
            continue;
         symbols.addAll(g.getSymbols());
      }

      // Placeholder values are dropped after both sets are merged, so they are removed whichever
      // records supplied them.
      symbols.remove("");
      symbols.remove("0");
      symbols.remove("none");
      return symbols;
   } // collectSubscriptions()

   /**
    * @return <code>true</code> IFF the specified instrument is not linked itself, has a single
    * listener which is a row whose linked owner links back to this instrument.
    * @see #collectSubscriptions()
    */
   private static boolean isAutoLinked(Instrument2 instr) {
      boolean alreadyInMap = false;

      // Linked instruments never count as auto-linked.
      if (instr.isLinked() == false) {
         final List<RecordListener> receivers = instr.getRecordInfo().getListeners();

         // Exactly one listener, and it must be a row.
         if (receivers.size() == 1 && receivers.get(0) instanceof RowBase) {
            final RowBase rb = (RowBase)receivers.get(0);
            final Instrument2 owner = rb.fallbackContract();

            // The owner must be another instrument that is linked and whose linked instrument is
            // this very instance.
            if (owner != null && owner != instr && owner.isLinked())
               alreadyInMap = owner.getLinkedInstrument() == instr;
         } // if
      } // if

      return alreadyInMap;
   } // isAutoLinked(Instrument2)

   private void onButtonOkPressed() {
      final ButtonModel selModel = buttonGroup.getSelection();

      // nothing selected, nothing to do
      if (selModel == null)
         return;
      final String actionCmd = selModel.getActionCommand();
      // badSymbols holds the delayed symbols of the primary records only, goodList those of the
      // secondary records plus, after the next line, the primary ones.
      final Set<String> badSymbols = collectDelayedSymbols(false), goodList = collectDelayedSymbols(true);
      goodList.addAll(badSymbols);

      // The commands are compared by reference, which matches only because each radio button's
      // command is set from these same constants in the constructor; a command set from an equal
      // but distinct string would match no branch, and the dialog would just be disposed.
      if (actionCmd == ACTION_LAUNCH_MANAGER) {
         session().getSsoClient().request(SsoAction.fromSymbols(collectSubscriptions()));

         if (recordHandler != null)
            recordHandler.proceed(goodList);
      } else if (actionCmd == ACTION_USE_DELAYED || actionCmd == ACTION_ALWAYS_USE_DELAYED) {
         // Only the always variants call setShown(false) on their message key.
         if (actionCmd == ACTION_ALWAYS_USE_DELAYED)
            MessageKeys.alwaysUseDelayed.setShown(false);

         if (recordHandler != null)
            recordHandler.useDelayed(secondaryRecords, goodList, badSymbols);
      } else if (actionCmd == ACTION_PROCEED_ADDING || actionCmd == ACTION_ALWAYS_PROCEED_ADDING) {
         if (actionCmd == ACTION_ALWAYS_PROCEED_ADDING)
            MessageKeys.alwaysProceedAdding.setShown(false);

         if (recordHandler != null) {
            recordHandler.proceed(goodList);
            refreshAccessLevels();
         }
      }

      // Reached for any selection, even a command matching no branch; with nothing selected the
      // method returns earlier and the dialog stays open.
      dispose();
   } // onButtonOkPressed()

   /** Updates the levels of all records' instruments and marks them as having no data. */
   private void refreshAccessLevels() {
      // Sets, so an instrument shared by primary and secondary records is updated and marked only
      // once.
      final Set<Instrument2> instrList = new HashSet<>();
      final Set<Integer> instrCodes = new HashSet<>();

      for (Iterator<RecordGroup> it = primaryRecords.iterator(); it.hasNext(); ) {
         final Instrument2 instr = it.next().getInstrument();
         instrList.add(instr);
         instrCodes.add(instr.getCode());
      }

      for (Iterator<RecordGroup> it = secondaryRecords.iterator(); it.hasNext(); ) {
         final Instrument2 instr = it.next().getInstrument();
         instrList.add(instr);
         instrCodes.add(instr.getCode());
      }

      // update the levels for the collected instruments
      session().getMarketData().getSubscriptions().getLevels().update(instrCodes);

      // Runs after the level update for all collected codes.
      for (Instrument2 instr : instrList) {
         instr.getRecordInfo().getAccessLevel().setAccessLevel(IAccessLevelListener.Action.NO_DATA);
      }
   } // refreshAccessLevels()

   private static String formatDisplayName(Instrument2 instr) {
      String formattedName = FixUtil.formatName(instr.getSymbol(), instr.getExchange());

      if ("BEST".equals(formattedName))
         // "BEST" is no usable name, fall back to other names
         formattedName = formatFallbackName(instr);
      return formattedName;
   } // formatDisplayName(Instrument2)

   /**
    * Uses the primary symbol, then the instrument name, then the exchange name.
    */
   private static String formatFallbackName(Instrument2 instr) {
      String formattedName = FixUtil.formatName(instr.getPrimarySymbol(), instr.getExchange());

      // Falls back in turn to the instrument name and then the exchange name whenever the previous
      // candidate is blank.
      if (Log.isBlank(formattedName) == true || "BEST".equals(formattedName)) {
         if (Log.isBlank(formattedName = instr.getName()) == true)
            formattedName = ExchangeHolder.getExchangeName(instr.getExchangeCode());
      }
      return formattedName;
   } // formatFallbackName(Instrument2)

   /**
    * Generates the DialogState representing the primary and secondary records.
    * @see #applyState(DialogState)
    */
   private DialogState collectSummary() {
      final Set<FixValue> topPairs = new HashSet<>();
      final Set<Integer> realCodes = new HashSet<>();
      final Set<RecordKey> keySet = new HashSet<>();
      final Set<String> realNames = new HashSet<>();
      final Set<Instrument2> restrictedRecords = new HashSet<>();

      // Primary records go in first, so for keys that are equal the secondary key, built with
      // budged true, is the one kept.
      collectRecords(primaryRecords, keySet, realNames, restrictedRecords, realCodes, topPairs, false);
      collectRecords(secondaryRecords, keySet, realNames, restrictedRecords, realCodes, topPairs, true);

      // Root instruments count once per distinct order key and other instruments once per distinct
      // order ref; for example two roots sharing one key plus non-roots with refs 5, 5 and 7 give
      // 1 + 2 = 3.
      final int messageTotal = topPairs.size() + realCodes.size();

      // Needs at least one record; with both sets empty next() throws NoSuchElementException.
      final String suggestedName = restrictedRecords.iterator().next().getDisplayName();

      // Also needs at least one record whose fallback name has text, since names without text are
      // never added to realNames.
      final String suggestedId = realNames.iterator().next();
      final DialogState state;

      // A single or count summary needs exactly one usable name and one key; anything else is
      // listed.
      if (realNames.size() == 1 && keySet.size() == 1) {
         final String keyName = keySet.iterator().next().getName();

         if (messageTotal == 1)
            state = new SingleSummary(this, suggestedName, suggestedId, keyName, null);
         else
            state = new CountSummary(this, messageTotal, suggestedId, keyName, null);
      } else {
         final List<RecordKey> ks = new ArrayList<>(keySet);
         // The HashSet has no stable order, so keys are sorted before they are listed.
         Collections.sort(ks, RECORD_ORDER);

         state = new ListSummary(this, suggestedName, messageTotal, realNames.size(), suggestedId, ks, null);
      }

      return state;
   } // collectSummary()

   /**
    * @param list the group of records to consider
    * @param keySet the keys of the records
    * @param realNames usable names of the records' instruments
    * @param restrictedRecords the records' instruments
    * @param realCodes codes of the instruments that are not roots
    * @param pairsToSoundFile order keys of the root instruments
    * @param budged whether the records are secondary ones
    */
   private void collectRecords(Set<RecordGroup> list, Set<RecordKey> keySet,
   Set<String> realNames, Set<Instrument2> restrictedRecords,
   Set<Integer> realCodes, Set<FixValue> pairsToSoundFile, boolean budged) {
      for (Iterator<RecordGroup> it = list.iterator(); it.hasNext(); ) {
         final RecordGroup g = it.next();

         // replace an equal key so the latest one is kept
         final RecordKey recordKey = new RecordKey(g.getInstrument(), budged, null);
         // HashSet.add keeps an existing equal element, so the old key is removed first to make
         // the key from the latest call replace it.
         keySet.remove(recordKey);
         keySet.add(recordKey);

         // Uses the fallback name, which can still lack text; such records add a key but no name.
         String displayName = formatFallbackName(g.getInstrument());

         if (Log.hasText(displayName))
            realNames.add(displayName);

         restrictedRecords.add(g.getInstrument());

         // Root instruments contribute their order key, others their order ref, into separate
         // sets.
         if (g.getInstrument().isRoot() == true) {
            pairsToSoundFile.add(g.getInstrument().getOrderKey());
         } else
            realCodes.add(g.getInstrument().getOrderRef());
      } // for
   } // collectRecords(Set<RecordGroup>, ...)

   @Override
   public void setVisible(boolean visible) {
      // Tracks the last requested visibility; dispose also clears it.
      shown = visible;
      super.setVisible(visible);
   } // setVisible(boolean)

   /**
    * Dismisses the dialog.
    * @see #setVisible(boolean)
    */
   @Override
   public void dispose() {
      shown = false;
      super.dispose();
   } // dispose()

   /**
    * Adds the records to the summary and shows the dialog.  While the dialog is not
    * showing, the previous records are cleared first; while it is showing, the
    * selected option and the focus are kept.
    * @param records the primary records being added
    * @param goodRecords the secondary records being added
    * @see #initRunnable
    * @see #applyState(DialogState)
    * @see #collectSummary()
    */
   public synchronized void showRecords(List<RecordGroup> records, List<RecordGroup> goodRecords) {
      ButtonModel selectedModel = null;

      // A fresh showing drops the records and focus target left from the previous one.
      if (shown == false) {
         focusTarget = null;
         primaryRecords.clear();
         secondaryRecords.clear();

         // The launch manager option is preselected only for users allowed to launch it.
         if (session().getUser().getAccess().hasLaunchManager())
            buttonGroup.setSelected(launchManagerButton.getModel(), true);
      } else selectedModel = buttonGroup.getSelection();

      // Both sets merge duplicates, so records passed again while the dialog shows are counted
      // once.
      primaryRecords.addAll(records);
      secondaryRecords.addAll(goodRecords);

      final DialogState summary = collectSummary();
      applyState(summary);

      if (shown == false) {
         Log.prepareWindow(this);

         // Without the side panel, shown is set before the runnable runs, so a following call
         // takes the showing path and merges its records instead of clearing them.
         if (summary.isSidePanelVisible() == false) {
            shown = true;
            initRunnable.run();
            return;
         }
         setVisible(true);
         return;
      }

      // restore the user's choice
      if (selectedModel != null)
         buttonGroup.setSelected(selectedModel, true);

      // Focus is moved only while the dialog is active and the saved target is still enabled.
      if (isActive()) {
         if (focusTarget != null) {
            if (focusTarget.isEnabled())
               focusTarget.requestFocus();
         } // if
      } // if

      setVisible(true);
   } // showRecords(List<RecordGroup>, List<RecordGroup>)

   /* Accessors used by the dialog's helper classes. */

   static void invokeOkPressed(MarketDataSelectionDialog dialog) {
      dialog.onButtonOkPressed();
   }

   static Component setFocusTarget(MarketDataSelectionDialog dialog, Component component) {
      dialog.focusTarget = component;
      return component;
   }

   static Component getFocusTarget(MarketDataSelectionDialog dialog) {
      return dialog.focusTarget;
   }

   static String getDisplayLabel(Instrument2 inst) {
      return formatDisplayName(inst);
   }

   static ListenerHelper getListenerHelper() {
      return listenerHelper;
   }

   static JLabel getSpacerLabel() {
      return spacerLabel;
   }
} // MarketDataSelectionDialog
