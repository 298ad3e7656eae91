package jclient.selectmenu;

import java.awt.Component;
import java.util.List;
import java.util.Set;

import jclient.Messenger;

import jfix.ContractOption;
import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.DialogView;

/**
 * What an entry of a contract menu tells about the contract it stands for: the symbol, exchange
 * and names to request it with, its underlying, the options it offers, and the view and
 * messenger a choice goes to. It is told when it is selected and when its definitions arrive.
 */
public interface MenuEntryInfo {

    int getRequestSymbolType();

    String getRequestExchange();

    Messenger getMessenger();

    ContractMenuFlavour getFlavour();

    DialogView getDialogView();

    String getSymbol();

    int getUnderlyingConid();

    String getUnderlying();

    SecurityType getUnderSecType();

    String getRequestSymbol();

    boolean isFlagged();

    String getExchange();

    String getLocalSymbol();

    boolean isSameAsUnderlying();

    String getKey();

    String getDisplayGroup();

    boolean isCombined();

    Set<ContractOption> getOptions();

    void onSelected();

    void onDefinitions(BatchDefinition[] definitions);

    String getRequestLabel();

    List<String> getExtras();

    Component getInvoker();

    String getQualifier();

    String getQualifierAlt();

    List<String> getNames();

    List<String> getSecondaryNames();

    List<String> getTertiaryNames();

    String getAlternateLabel();
}
