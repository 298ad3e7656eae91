package feature.clearing.diagnostics;

import feature.clearing.ClearingManager;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;

import twslaunch.jutils.MessageWriter;

/**
 * Writes what the clearing of orders rests on: the contract, the current account and whether it
 * has clearing, the clearing labels and, for all accounts, whether each has clearing.
 */
public final class ClearingDiagnostics {

    private ClearingDiagnostics() {
    }

    public static void show(Instrument2 contract, MessageWriter writer, boolean allAccounts) {
        ClientApp app = ClientApp.getInstance();
        writer.writeLine("Clearing diagnostics for " + (contract == null ? "no contract" : contract.getSymbol() + " (" + contract.getConid() + ")"));
        ClearingManager manager = app.clearingManager();
        if (manager == null) {
            writer.writeLine("no clearing manager");
            return;
        }
        writer.writeLine("default label: " + manager.getDefaultLabel() + ", personal label: " + manager.getPersonalLabel());
        AccountSpec account = app.currentAccount();
        writer.writeLine("current account " + account + ": " + (account != null && manager.hasClearing(account.getId()) ? "clearing" : "no clearing"));
        if (allAccounts) {
            for (String code : app.getAccountManager().getNames()) {
                writer.writeLine("account " + code + ": " + (manager.hasClearing(code) ? "clearing" : "no clearing"));
            }
        }
    }

    /** The same diagnostics under the name the diagnostics dump calls them. */
    public static void dump(Instrument2 contract, MessageWriter writer, boolean allAccounts) {
        show(contract, writer, allAccounts);
    }
}
