package com.ib.jolt.util;

import javax.swing.JTextField;

/**
 * Looks up a contract for the text typed in a field and hands the one chosen to the receiver.
 * The program that hosts the views supplies it.
 */
public interface ContractSelectorIf {

   void selectContract(JTextField field, String filterText, ContractReceiverIf receiver);
}
