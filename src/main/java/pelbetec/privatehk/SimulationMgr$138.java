/*
 * Starts market data recording for the selected rows of a table. The recording period, in
 * milliseconds, and a quote type are parsed from a 'period;type' parameter. The session must be
 * privileged and, with a guard, the component must be a CustomTable. Selected rows whose
 * instrument is valid and has an option quote are collected by instrument id and handed to the
 * market data recorder in one call.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;

import rallero.TopQuote;

import jutils.Log;

class SimulationMgr$138 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$138(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component c) {
        String[] guard = flowGuard();
        boolean allowed = session.fixSession().isPrivileged();
        if (guard != null) {
            if (!allowed) {
                Log.warn("user not permissied");
                return;
            }
            // With a guard, a privileged user still needs the component to be a CustomTable, or
            // nothing is done.
            allowed = c instanceof CustomTable;
        }
        if (allowed) {
            long targetTtl = Long.MAX_VALUE;
            TopQuote targetQuote = null;
            String param = param();
            boolean empty = Log.isEmpty(param);
            boolean paramsInvalid;
            if (guard == null) {
                // Without a guard, the parameter is only checked for starting with ';', and
                // targetQuote stays null.
                paramsInvalid = param.indexOf(";") != 0;
            } else {
                if (empty) {
                    // An empty parameter defaults to 30000;1, which is 30 seconds of bid/ask
                    // recording.
                    param = "30000;1";
                }
                paramsInvalid = false;
                if (param.indexOf(";") == -1) {
                    paramsInvalid = true;
                } else {
                    // A limit of -1 keeps trailing empty fields, so tmp[1] exists whenever a ';'
                    // is present. For example, '5000;2' gives 5000 and LAST, while '5000;' gives
                    // an empty type and is rejected.
                    String[] tmp = param.split(";", -1);
                    try {
                        // A non-numeric period marks the input invalid, but the type is still
                        // checked; one help message covers both.
                        targetTtl = Long.parseLong(tmp[0]);
                    } catch (Exception e) {
                        paramsInvalid = true;
                    }
                    if (Log.isEqual("1", tmp[1])) {
                        targetQuote = TopQuote.BID_ASK;
                    } else if (Log.isEqual("2", tmp[1])) {
                        targetQuote = TopQuote.LAST;
                    } else {
                        paramsInvalid = true;
                    }
                }
            }
            if (paramsInvalid) {
                output().println("Please use: period;data_type");
                output().println("period: In milliseconds, it means how long you want to keep recording md ticks");
                output().println("data_type: The data type you want to record. Use 1 for bid_price, and 2 for bid_size");
                return;
            }
            CustomTable table = (CustomTable) c;
            // Arrays.binarySearch below relies on these indexes being in ascending order.
            int[] selectedRows = table.getSelectedRows();
            List<Integer> positionIds = new ArrayList<>();
            int i = 0;
            // Every row index is visited, and a row is kept only when its index is among the
            // selected rows. Without a guard, the method returns at the first row and nothing is
            // recorded.
            while (i < table.getRowCount()) {
                Position row = table.page().rowAt(i);
                if (guard == null) {
                    return;
                }
                if (row instanceof RowBase) {
                    Instrument2 instrument2 = row.instrument();
                    if (!Instrument2.isInvalid(instrument2)) {
                        instrument2 = row.instrument();
                        if (instrument2.optionQuote() != null && Arrays.binarySearch(selectedRows, i) >= 0) {
                            Instrument2 rowInstrument = row.instrument();
                            positionIds.add(rowInstrument.id());
                            // The period is printed in whole seconds; for example, 30000 ms prints
                            // 30 and 1500 ms prints 1.
                            output().println(String.format("start recording market data ticks for %s %s during %d seconds", rowInstrument.symbol(), targetQuote.toString(), targetTtl / 1000));
                        }
                    }
                }
                i++;
            }
            // Called once with all collected ids, even when none were collected.
            app().marketDataRecorder().record(positionIds, targetTtl, targetQuote);
        }
    }
}
