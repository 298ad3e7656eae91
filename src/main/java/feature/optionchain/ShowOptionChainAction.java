package feature.optionchain;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectedItemKind;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.WindowGroups;

import trader.common.action.ActionInfo;
import trader.common.tag.TagType;

/**
 * Hotkey action that opens an option chain for the current selection.
 */
public class ShowOptionChainAction extends HotkeyAction implements SelectionProvider {
    public static final ActionInfo ACTION = new ActionInfo(ShowOptionChainAction.class, TagType.OPTION_CHAIN_ACTION);

    /**
     * Checks the active client's permissions, not the client passed to takeAction.
     */
    public static boolean isAvailable2(){
        return getApp().getPermissions().allowsOptionChains();
    }

    /** Constructor */
    public ShowOptionChainAction(){
        super(TagType.OPTION_CHAIN_HOTKEY, true, ApplicationMode.FINANCIAL_DATA);
    }

    /**
     * Take an action using a selectable component
     * @param client client
     * @param selectable a selectable component
     * @throws HotkeyException HotkeyException
     */
    @Override
    public void takeAction(ClientApp client, Component selectable) throws HotkeyException {
        try {
            // Without option chain permission the hotkey does nothing and throws nothing.
            if(ShowOptionChainAction.isAvailable2()) {
                dispatch(selectable, new OptionChainDispatcher(this));
            }
        } catch (HotkeyException e1) {
            throw toHotkeyError(e1);
        }
    }

    /**
     * Exactly the negation of prefersOptionChain.
     */
    public static boolean isOptionChainExcluded(OrderSelection selection){
        return !prefersOptionChain(selection);
    }

    /**
     * Preferred only when option chains are permitted, the selection was made in an option tool, and
     * the source window belongs to the OPTIONS colour group.
     */
    private static boolean prefersOptionChain(OrderSelection selection){
        if(!isAvailable2()) {
            return false;
        }
        if(!selection.getContext().isOptionsTool()) {
            return false;
        }
        return WindowGroups.belongsTo(selection.getSource(), SelectedItemKind.OPTIONS);
    }

    @Override
    public boolean isApplicable(OrderSelection selection){
        // Applies only to a preferred, non-empty selection of a single item.
        if(!isPreferred(selection)) {
            return false;
        }
        if(!isAvailable2()) {
            return false;
        }
        if(selection.isMultiple()) {
            return false;
        }
        return !selection.isEmpty();
    }

    @Override
    public boolean isPreferred(OrderSelection selection){
        return prefersOptionChain(selection);
    }

    private static HotkeyException toHotkeyError(HotkeyException cancel) {
        return cancel;
    }
}
