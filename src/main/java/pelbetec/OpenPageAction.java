package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.page.Page;

import trader.common.tag.TagDescription;

/**
 * Hotkey action that opens one of the trading tools, the page of its name, the way the tools
 * menus open it.
 */
public abstract class OpenPageAction extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    private final String m_pageName;

    /**
     * @param tag the action's name
     * @param pageName the name of the page the action opens
     */
    protected OpenPageAction(TagDescription tag, String pageName) {
        super(tag, ApplicationMode.TRADING);
        m_pageName = pageName;
    }

    public String getPageName() {
        return m_pageName;
    }

    /** Opens the page through the page opener the application installed. */
    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        Page.named(m_pageName).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, m_pageName));
    }
}
