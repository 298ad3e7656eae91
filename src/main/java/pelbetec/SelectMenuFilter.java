/*
 * A menu filter that accepts every security type except NON_SELECTABLE and accepts every string.
 */
package pelbetec;

import jclient.selectmenu.MenuFilter;

import jfix.SecurityType;

class SelectMenuFilter implements MenuFilter {
    final ContractSelectionPanel owner;

    SelectMenuFilter(ContractSelectionPanel panel) {
        owner = panel;
    }


    @Override
    public boolean accepts(SecurityType securitytype) {
        return securitytype != SecurityType.NON_SELECTABLE;
    }

    @Override
    public boolean accepts(String s) {
        return true;
    }
}
