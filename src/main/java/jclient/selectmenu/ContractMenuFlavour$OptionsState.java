package jclient.selectmenu;

/**
 * Whether a contract menu flavour needs options: EITHER accepts contracts with or without them,
 * REQUIRED only those that have them.
 */
public enum ContractMenuFlavour$OptionsState {
    EITHER,
    REQUIRED
}
