/*
 * Builds two lookup tables that turn enum constants into small fixed case numbers, each indexed by
 * the constant's ordinal(). exportTypeOrdinals covers ExportType and winTypeOrdinals covers
 * ExecTableColumnCollection.WinType. Code that branches on these enums can read
 * table[value.ordinal()] and switch on a stable number, so reordering an enum's constants changes
 * the index but not the number read back. Slots for constants not listed keep Java's default of 0,
 * which serves as the no-match value.
 */
package talrenex;

import belvalio.ExportType;

class OrdinalMaps
{
    /**
     * Sized to ExportType.values().length; EXTENDED reads 1, CUSTOM reads 2 and every other
     * constant reads 0.
     */
    static final int[] exportTypeOrdinals;
    /**
     * Sized to the WinType count; numbers run 1 through 20 in listing order, from MAIN_WIN to
     * IB_BOT.
     */
    static final int[] winTypeOrdinals;
    
    static {
        exportTypeOrdinals = new int[ExportType.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at run time
        // raises NoSuchFieldError. The error is caught and skips only that one entry instead of
        // failing class initialization.
        try {
            OrdinalMaps.exportTypeOrdinals[ExportType.EXTENDED.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            OrdinalMaps.exportTypeOrdinals[ExportType.CUSTOM.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        // Created only after the export table is filled, with the same one-try-per-constant
        // pattern, so for example BLOTTER.ordinal() reads back 9 whatever its position in the
        // enum.
        winTypeOrdinals = new int[ExecTableColumnCollection.WinType.values().length];
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.MAIN_WIN.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.CLICK_TRADER.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.DEEP_BOOK.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.OPTION_TRADER.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.REBALANCE.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.CHART_TRADER.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.SPREAD_TRADER.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError9) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.FX_TRADER.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError10) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.BLOTTER.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError11) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.PORTFOLIO.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError12) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.RETURN_RECALL.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError13) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.ALGO_TRADER.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError14) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.EXPORT_DEFAULT.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError15) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.EXPORT_EXTENDED.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError16) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.EXPORT_CUSTOM.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError17) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.FUNDAMENTALS.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError18) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.ROLLOVER_OPTIONS.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError19) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.WRITE_OPTIONS.ordinal()] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError20) {}
        try {
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.ACTIVITY_MONITOR.ordinal()] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError21) {}
        try {
            // IB_BOT is the last mapped constant, so 20 is the largest number either table holds.
            OrdinalMaps.winTypeOrdinals[ExecTableColumnCollection.WinType.IB_BOT.ordinal()] = 20;
        }
        catch (NoSuchFieldError noSuchFieldError22) {}
    }
}
