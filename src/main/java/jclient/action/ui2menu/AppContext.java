package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import pelbetec.SetAlarmAction;

/**
 * The items of the alarm menu by slot (1 to 30) and its set-alarm action.
 */
class AppContext {

    private final JMenuItem[] items = new JMenuItem[31];
    private final SetAlarmAction setAlarmAction;

    AppContext(SetAlarmAction setAlarmAction) {
        this.setAlarmAction = setAlarmAction;
    }

    /**
     * @param slot the slot, 1 to 30
     * @param item the item
     */
    void setItem(int slot, JMenuItem item) {
        items[slot] = item;
    }

    static SetAlarmAction setAlarmActionOf(AppContext context) {
        return context.setAlarmAction;
    }

    static JMenuItem firstItemOf(AppContext context) {
        return context.items[1];
    }

    static JMenuItem secondItemOf(AppContext context) {
        return context.items[2];
    }

    static JMenuItem thirdItemOf(AppContext context) {
        return context.items[3];
    }

    static JMenuItem fourthItemOf(AppContext context) {
        return context.items[4];
    }

    static JMenuItem fifthItemOf(AppContext context) {
        return context.items[5];
    }

    static JMenuItem sixthItemOf(AppContext context) {
        return context.items[6];
    }

    static JMenuItem seventhItemOf(AppContext context) {
        return context.items[7];
    }

    static JMenuItem eighthItemOf(AppContext context) {
        return context.items[8];
    }

    static JMenuItem ninthItemOf(AppContext context) {
        return context.items[9];
    }

    static JMenuItem tenthItemOf(AppContext context) {
        return context.items[10];
    }

    static JMenuItem eleventhItemOf(AppContext context) {
        return context.items[11];
    }

    static JMenuItem twelfthItemOf(AppContext context) {
        return context.items[12];
    }

    static JMenuItem thirteenthItemOf(AppContext context) {
        return context.items[13];
    }

    static JMenuItem fourteenthItemOf(AppContext context) {
        return context.items[14];
    }

    static JMenuItem fifteenthItemOf(AppContext context) {
        return context.items[15];
    }

    static JMenuItem sixteenthItemOf(AppContext context) {
        return context.items[16];
    }

    static JMenuItem seventeenthItemOf(AppContext context) {
        return context.items[17];
    }

    static JMenuItem eighteenthItemOf(AppContext context) {
        return context.items[18];
    }

    static JMenuItem twentiethItemOf(AppContext context) {
        return context.items[20];
    }

    static JMenuItem twentyFirstItemOf(AppContext context) {
        return context.items[21];
    }

    static JMenuItem twentySecondItemOf(AppContext context) {
        return context.items[22];
    }

    static JMenuItem twentyThirdItemOf(AppContext context) {
        return context.items[23];
    }

    static JMenuItem twentyFourthItemOf(AppContext context) {
        return context.items[24];
    }

    static JMenuItem twentyFifthItemOf(AppContext context) {
        return context.items[25];
    }

    static JMenuItem twentySixthItemOf(AppContext context) {
        return context.items[26];
    }

    static JMenuItem twentySeventhItemOf(AppContext context) {
        return context.items[27];
    }

    static JMenuItem twentyEighthItemOf(AppContext context) {
        return context.items[28];
    }

    static JMenuItem twentyNinthItemOf(AppContext context) {
        return context.items[29];
    }

    static JMenuItem thirtiethItemOf(AppContext context) {
        return context.items[30];
    }
}
