/*
 * Asks whether a contract should be added to a chart or should replace its main contract, and
 * returns the answer as one of the CHOICE_ constants. Both constructors seed the choice from the
 * main frame's stored add/replace mode. showAndGetChoice builds and shows the dialog only while
 * the message handler says it should be shown; otherwise that seeded value is returned unchanged.
 * When the dialog is shown, onOk or onCancel overwrite the choice before it is returned, and onOk
 * also records the choice in the handler.
 */
package com.ib.chart.gui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import solleza.ContractSource;
import solleza.misc.Contract;

import jclient.ClientFrame;

import ji18n.Language;

import jutils.StandardDialog;

import feature.messages.MessageType;

import belvalio.chart.ChartSettingFlags;
import belvalio.chart.ChartSettings;

import trader.common.tag.TagCheckBox;
import trader.common.tag.TagRadioButton;

import trader.order.entry.BoxPanel;

public class AddReplaceContractDialog extends StandardDialog {
   private static final int PREFERRED_WIDTH = 450;

   private static final TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null);

   /**
    * CHOICE_NONE stands for adding the contract, CHOICE_REPLACE for replacing the main contract,
    * and CHOICE_CANCEL for a dismissed dialog.
    */
   public static final int CHOICE_NONE = 0x00;
   public static final int CHOICE_REPLACE = 0x01;
   public static final int CHOICE_CANCEL = -0x01;

   private final Contract currentContract;
   private final JRadioButton addContractButton = new TagRadioButton("Add_contract_to_chart");
   private final JRadioButton replaceContractButton = new TagRadioButton("Replace_main_contract_on_chart");
   private final JCheckBox hideMessagesCheckBox = new TagCheckBox("Hide_Msg");
   private final JComboBox contractCombo = new JComboBox();

   private final MessageType messageHandler;
   private final ChartSettings chartSettings;

   /**
    * Starts from the stored mode, so showAndGetChoice still has a value to return when the dialog
    * is suppressed.
    */
   private int selectedChoice;

   private MessageType getMessageHandler() {
      return messageHandler;
   }

   private void setChoice(int choice) {
      selectedChoice = choice;
   }

   public AddReplaceContractDialog(JFrame owner, MessageType messageHandler, Contract currentContract, ChartSettings chartSettings) {
      super(owner, true);

      this.currentContract = currentContract;
      this.messageHandler = messageHandler;
      this.chartSettings = chartSettings;

      setChoice(getMainFrame().getSettings().getAddReplaceMode());
   }

   public AddReplaceContractDialog(JDialog parent, MessageType messageHandler, Contract currentContract, ChartSettings chartSettings) {
      super(parent);

      this.currentContract = currentContract;
      this.messageHandler = messageHandler;
      this.chartSettings = chartSettings;

      setChoice(getMainFrame().getSettings().getAddReplaceMode());
   }

   public int showAndGetChoice() {
      if (getMessageHandler().shouldShow()) {
         // The components are built here rather than in a constructor, so nothing is laid out when
         // the dialog is suppressed. The enablement check has to follow layout because it reads
         // the combo's selection.
         layoutComponents();
         onAcceptorSelected();
         setVisible(true);
      }
      return selectedChoice;
   }

   private void layoutComponents() {
      addContractButton.setAlignmentX(LEFT_ALIGNMENT);
      replaceContractButton.setAlignmentX(LEFT_ALIGNMENT);
      contractCombo.setAlignmentX(LEFT_ALIGNMENT);
      hideMessagesCheckBox.setAlignmentX(LEFT_ALIGNMENT);

      // Grouping makes the two radio buttons mutually exclusive. The starting selection comes from
      // the handler's last choice: any value other than CHOICE_REPLACE selects add.
      ButtonGroup group = new ButtonGroup();
      group.add(addContractButton);
      group.add(replaceContractButton);
      // set initial state
      if (getMessageHandler().getChoice() == CHOICE_REPLACE) {
         replaceContractButton.setSelected(true);
      } else {
         addContractButton.setSelected(true);
      }

      JPanel panel = new BoxPanel(BoxLayout.Y_AXIS);
      panel.add(addContractButton);
      panel.add(replaceContractButton);

      // The combo keeps its natural height but is fixed at 450 pixels wide; setting the maximum
      // size stops the vertical box layout from stretching it.
      Dimension dimension = new Dimension(PREFERRED_WIDTH, (int) contractCombo.getPreferredSize().getHeight());
      contractCombo.setMaximumSize(dimension);
      contractCombo.setPreferredSize(dimension);
      panel.add(contractCombo);
      panel.add(hideMessagesCheckBox);

      panel.setBorder(border);

      String title = Language.get("Add_replace_contract");
      // The contract list is only filled when the parent is a ClientFrame, and in that case the
      // localised title goes to the contract source instead of setTitle. Otherwise the combo stays
      // empty and getSelectedContract falls back to currentContract.
      if (getParent() instanceof ClientFrame) {
         populateContracts(getMainFrame().getContractSource(title));
      } else {
         setTitle(title);
      }
      setMainPanel(panel);

      pack();
      setResizable(false);
   }

   /**
    * Null contracts are skipped and duplicates are dropped by equals; currentContract is appended
    * at the end when the source does not offer it.
    */
   private void populateContracts(ContractSource contractSource) {
      List<Contract> contractList = new ArrayList();
      boolean foundCurrentContract = false;
      while (contractSource.hasNext()) {
         Contract contract = contractSource.next().getContract();
         if ((contract != null) && !contractList.contains(contract)) {
            contractList.add(contract);
            foundCurrentContract |= contract.equals(currentContract);
         }
      }
      if (!foundCurrentContract) {
         if (currentContract != null) {
            contractList.add(currentContract);
         }
      }
      if (!contractList.isEmpty()) {
         for (Contract contract : contractList) {
            contractCombo.addItem(contract);
         }
         // currentContract was appended above when the source lacked it, so it is always in the
         // list here and can be selected. Without it, the first entry is used if nothing is
         // selected yet.
         if (currentContract != null) {
            contractCombo.setSelectedItem(currentContract);
         } else if (contractCombo.getSelectedItem() == null) {
            contractCombo.setSelectedIndex(0);
         }
      }
      contractCombo.addActionListener(new ContractPickListener(this));
   }

   public Contract getSelectedContract() {
      Contract contract = (Contract) contractCombo.getSelectedItem();
      if (contract == null) {
         contract = currentContract;
      }
      return contract;
   }

   @Override
   public boolean onOk() {
      // Add maps to CHOICE_NONE and replace to CHOICE_REPLACE; CHOICE_CANCEL is used only if
      // neither button is selected. The handler's copy seeds the buttons the next time the dialog
      // is laid out.
      int choice;
      if (addContractButton.isSelected()) {
         choice = CHOICE_NONE;
      } else {
         choice = replaceContractButton.isSelected() ? CHOICE_REPLACE : CHOICE_CANCEL;
      }
      setChoice(choice);
      getMessageHandler().setChoice(selectedChoice);

      // Ticking the box only ever clears the handler's show flag, which showAndGetChoice checks
      // before displaying. Leaving it unticked does not set the flag back.
      boolean hide = hideMessagesCheckBox.isSelected();
      if (hide) {
         getMessageHandler().setShouldShow(false);
      }
      return true;
   }

   @Override
   public void onCancel() {
      setChoice(CHOICE_CANCEL);
   }

   /**
    * Disables add when the selected contract reports canBeAdded false or the chart settings lack
    * ADD_CONTRACT. If add was selected but is now disabled, the selection moves to replace. With
    * no selected contract the buttons are left untouched.
    */
   private void onAcceptorSelected() {
      Contract contract = (Contract) contractCombo.getSelectedItem();
      if (contract != null) {
         boolean enableAdd = contract.canBeAdded();
         enableAdd = enableAdd ? ChartSettingFlags.isEnabled(chartSettings, ChartSettingFlags.ADD_CONTRACT) : false;
         addContractButton.setEnabled(enableAdd);
         if (addContractButton.isSelected()) {
            if (addContractButton.isEnabled()) {
               return;
            }
            replaceContractButton.setSelected(true);
         }
      }
   }

   /**
    * Package-level hook that lets other classes run the private enablement check on a given
    * dialog.
    */
   static void acceptorSelected(AddReplaceContractDialog dialog) {
      dialog.onAcceptorSelected();
   }
}
