package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The kind of contract selection menu: which security types it offers and how it treats options,
 * smart routing and combos.
 */
public enum ContractMenuFlavour {
    COMPANY_SELECTOR(OptionsState.EITHER, OptionsState.EITHER, false, false, false, false, false),
    COMPANY_SELECTOR_FOR_NEWS(OptionsState.EITHER, OptionsState.EITHER, false, false, false, false, false),
    OPTION_SERIES(OptionsState.EITHER, OptionsState.REQUIRED, false, true, true, false, false),
    OPTION_SERIES_SMART_STOCK(OptionsState.EITHER, OptionsState.REQUIRED, true, true, true, false, false),
    OPTION_TRADER(OptionsState.EITHER, OptionsState.REQUIRED, false, true, true, false, false),
    PAIR_TRADE_ANY(OptionsState.EITHER, OptionsState.EITHER, false, false, false, true, true),
    REFERENCE_CONTRACT(OptionsState.EITHER, OptionsState.EITHER, false, false, false, false, false),
    VOLATILITY_LAB(OptionsState.EITHER, OptionsState.REQUIRED, false, true, true, false, false);

    /** The marker set by the menu entries as they are built. */
    private static int[] marker;

    private final OptionsState needOptionContract;
    private final OptionsState underlyingMustHaveOptions;
    private final boolean smartOnly;
    private final boolean filterDirectIfSmartPresent;
    private final boolean canSeeFakeOptionUnderlying;
    private final boolean compactCombo;
    private final boolean mainWinMode;

    ContractMenuFlavour(OptionsState needOptionContract,
                        OptionsState underlyingMustHaveOptions,
                        boolean smartOnly, boolean filterDirectIfSmartPresent,
                        boolean canSeeFakeOptionUnderlying, boolean compactCombo, boolean mainWinMode) {
        this.needOptionContract = needOptionContract;
        this.underlyingMustHaveOptions = underlyingMustHaveOptions;
        this.smartOnly = smartOnly;
        this.filterDirectIfSmartPresent = filterDirectIfSmartPresent;
        this.canSeeFakeOptionUnderlying = canSeeFakeOptionUnderlying;
        this.compactCombo = compactCombo;
        this.mainWinMode = mainWinMode;
    }

    public static void setMarker(int[] value) {
        marker = value;
    }

    /**
     * @return the security types the menu offers, in a fresh array
     */
    public SecurityType[] includedTypes() {
        return new SecurityType[] {
            SecurityType.d_2, SecurityType.n, SecurityType.y, SecurityType.m, SecurityType.j,
            SecurityType.i_2, SecurityType.g, SecurityType.h_2, SecurityType.w, SecurityType.k,
            SecurityType.e, SecurityType.s, SecurityType.r, SecurityType.o, SecurityType.u,
            SecurityType.v };
    }

    public OptionsState needOptionContract() {
        return needOptionContract;
    }

    public OptionsState underlyingMustHaveOptions() {
        return underlyingMustHaveOptions;
    }

    public boolean smartOnly() {
        return smartOnly;
    }

    public boolean filterDirectIfSmartPresent() {
        return filterDirectIfSmartPresent;
    }

    public boolean canSeeFakeOptionUnderlying() {
        return canSeeFakeOptionUnderlying;
    }

    public boolean compactCombo() {
        return compactCombo;
    }

    public boolean mainWinMode() {
        return mainWinMode;
    }

    /**
     * Whether a contract menu flavour needs options: EITHER accepts contracts with or without them,
     * REQUIRED only those that have them.
     */
    public enum OptionsState {
        EITHER,
        REQUIRED
    }
}
