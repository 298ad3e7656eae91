package feature.page;

import feature.desktop.AccountData;
import feature.desktop.OpenWindowRequest;
import feature.tabs.ContentTable;

/**
 * The request that opens a new main-window tab for an account on its desktop.
 */
class TabCreationSection extends OpenWindowRequest {
    private final TabManager manager;
    private final AccountData accountData;
    private final ContentTable desktop;

    TabCreationSection(TabManager manager, AccountData accountData, ContentTable desktop) {
        this.manager = manager;
        this.accountData = accountData;
        this.desktop = desktop;
    }

    TabManager getManager() {
        return manager;
    }

    AccountData getAccountData() {
        return accountData;
    }

    ContentTable getDesktop() {
        return desktop;
    }
}
