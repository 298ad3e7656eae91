/*
 * Builds a fixed tree of users, desks and work groups as one message, hands it to the app's
 * processMessage, then prints a confirmation to the hotkey output. buildDeskTreeMessage starts
 * from a readable template of " <name>=value" pairs. It swaps each named placeholder for the SOH
 * separator plus a numeric tag, so the text becomes SOH-delimited tag=value fields. The template
 * lists a user, then four desks with their work groups, security-type permissions and desk routes,
 * then work groups with their users.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixConstants;

class SimulationMgr$220 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$220(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        // The message is rebuilt on every press from the same template, so each press sends an
        // identical tree.
        this.getApp().processMessage(buildDeskTreeMessage());
        this.getOutput().print("Desk Tree update sent!");
    }
    
    // Placeholders like " <tDeskID>" are replaced by the separator followed by the numeric tag
    private String buildDeskTreeMessage() {
        // Each replace targets the leading space plus the bracketed name, so " <tDeskID>=D1" turns
        // into SOH followed by "6726=D1". Because the template opens with " <tUserListSize>", the
        // result also begins with SOH. Values with inner spaces, such as "QA WG1", are kept,
        // because only a space directly before a listed placeholder is replaced. Every placeholder
        // that appears in the template has its own replace call, so no bracketed name is left in
        // the output.
        return " <tUserListSize>=1 <tUserID>=qauser4 <tUserName>=Qauser4 <tDeskMapSize>=4 <tDeskID>=D1 <tDeskName>=OptionDesk <tWGList>=qawg1 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT  <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D2 <tDeskName>=StockDesk <tWGList>=qawg2,qawg3 <tPermissionsSize>=2 <tSecType>=STK <tIBExchGroup>=USSTK <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskOboSize>=1 <tDeskID>=D1 <tDeskID>=D3 <tDeskName>=EurDesk <tWGList>=qawg4 <tUserListSize>=1 <tUserID>=qauser7 <tUserName>=Qauser7 <tPermissionsSize>=1 <tSecType>=STK <tIBExchGroup>=USSTK <tDeskRouteSize>=2 <tDeskID>=D2 <tDeskID>=D4 <tDeskID>=D4 <tDeskName>=IntStockDesk <tWGList>=qawg6 <tPermissionsSize>=1 <tSecType>=OPT <tIBExchGroup>=USOPT <tDeskRouteSize>=1 <tDeskID>=D3 <tWGMapSize>=3  <tWGID>=qawg1 <tWGName>=QA WG1 <tUserListSize>=2 <tUserID>=qauser1 <tUserName>=Qauser1 <tUserID>=qauser5 <tUserName>=Qauser5 <tWGID>=qawg2 <tWGName>=QA WG2 <tUserListSize>=1 <tUserID>=qauser2 <tUserName>=Qauser2 <tWGID>=qawg3 <tWGName>=QA WG3 <tUserListSize>=2 <tUserID>=qauser3 <tUserName>=Qauser3 <tUserID>=qauser6 <tUserName>=Qauser6 <tWGID>=qawg4 <tWGName>=QA WG4 <tUserListSize>=1 <tUserID>=qauser8 <tUserName>=Qauser8 <tWGID>=qawg5 <tWGName>=QA WG5 <tUserListSize>=3 <tUserID>=qauser9 <tUserName>=Qauser9 <tUserID>=qauser10 <tUserName>=Qauser10 <tUserID>=qauser11 <tUserName>=Qauser11".replace(" <tDeskMapSize>", new StringBuffer().append(FixConstants.SOH).append(6725).toString()).replace(" <tDeskID>", new StringBuffer().append(FixConstants.SOH).append(6726).toString()).replace(" <tDeskName>", new StringBuffer().append(FixConstants.SOH).append(6727).toString()).replace(" <tWGList>", new StringBuffer().append(FixConstants.SOH).append(6728).toString()).replace(" <tWGMapSize>", new StringBuffer().append(FixConstants.SOH).append(6729).toString()).replace(" <tWGID>", new StringBuffer().append(FixConstants.SOH).append(6730).toString()).replace(" <tWGName>", new StringBuffer().append(FixConstants.SOH).append(6731).toString()).replace(" <tUserListSize>", new StringBuffer().append(FixConstants.SOH).append(6743).toString()).replace(" <tUserID>", new StringBuffer().append(FixConstants.SOH).append(6744).toString()).replace(" <tUserName>", new StringBuffer().append(FixConstants.SOH).append(6745).toString()).replace(" <tDeskRouteSize>", new StringBuffer().append(FixConstants.SOH).append(6742).toString()).replace(" <tDeskOboSize>", new StringBuffer().append(FixConstants.SOH).append(6746).toString()).replace(" <tPermissionsSize>", new StringBuffer().append(FixConstants.SOH).append(6741).toString()).replace(" <tSecType>", new StringBuffer().append(FixConstants.SOH).append(167).toString()).replace(" <tIBExchGroup>", new StringBuffer().append(FixConstants.SOH).append(6523).toString());
    }
}
