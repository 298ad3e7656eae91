package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import pelbetec.SetAlarmAction;

/**
 * The items of the alarm menu by slot (1 to 30) and its set-alarm action.
 */
class AlarmMenuItems {

    private final JMenuItem[] items = new JMenuItem[31];
    private final SetAlarmAction setAlarmAction;

    AlarmMenuItems(SetAlarmAction setAlarmAction) {
        this.setAlarmAction = setAlarmAction;
    }

    /**
     * @param slot the slot, 1 to 30
     * @param item the item
     */
    void setItem(int slot, JMenuItem item) {
        items[slot] = item;
    }

    static SetAlarmAction setAlarmActionOf(AlarmMenuItems context) {
        return context.setAlarmAction;
    }

    static JMenuItem firstItemOf(AlarmMenuItems context) {
        return context.items[1];
    }

    static JMenuItem secondItemOf(AlarmMenuItems context) {
        return context.items[2];
    }

    static JMenuItem thirdItemOf(AlarmMenuItems context) {
        return context.items[3];
    }

    static JMenuItem fourthItemOf(AlarmMenuItems context) {
        return context.items[4];
    }

    static JMenuItem fifthItemOf(AlarmMenuItems context) {
        return context.items[5];
    }

    static JMenuItem sixthItemOf(AlarmMenuItems context) {
        return context.items[6];
    }

    static JMenuItem seventhItemOf(AlarmMenuItems context) {
        return context.items[7];
    }

    static JMenuItem eighthItemOf(AlarmMenuItems context) {
        return context.items[8];
    }

    static JMenuItem ninthItemOf(AlarmMenuItems context) {
        return context.items[9];
    }

    static JMenuItem tenthItemOf(AlarmMenuItems context) {
        return context.items[10];
    }

    static JMenuItem eleventhItemOf(AlarmMenuItems context) {
        return context.items[11];
    }

    static JMenuItem twelfthItemOf(AlarmMenuItems context) {
        return context.items[12];
    }

    static JMenuItem thirteenthItemOf(AlarmMenuItems context) {
        return context.items[13];
    }

    static JMenuItem fourteenthItemOf(AlarmMenuItems context) {
        return context.items[14];
    }

    static JMenuItem fifteenthItemOf(AlarmMenuItems context) {
        return context.items[15];
    }

    static JMenuItem sixteenthItemOf(AlarmMenuItems context) {
        return context.items[16];
    }

    static JMenuItem seventeenthItemOf(AlarmMenuItems context) {
        return context.items[17];
    }

    static JMenuItem eighteenthItemOf(AlarmMenuItems context) {
        return context.items[18];
    }

    static JMenuItem twentiethItemOf(AlarmMenuItems context) {
        return context.items[20];
    }

    static JMenuItem twentyFirstItemOf(AlarmMenuItems context) {
        return context.items[21];
    }

    static JMenuItem twentySecondItemOf(AlarmMenuItems context) {
        return context.items[22];
    }

    static JMenuItem twentyThirdItemOf(AlarmMenuItems context) {
        return context.items[23];
    }

    static JMenuItem twentyFourthItemOf(AlarmMenuItems context) {
        return context.items[24];
    }

    static JMenuItem twentyFifthItemOf(AlarmMenuItems context) {
        return context.items[25];
    }

    static JMenuItem twentySixthItemOf(AlarmMenuItems context) {
        return context.items[26];
    }

    static JMenuItem twentySeventhItemOf(AlarmMenuItems context) {
        return context.items[27];
    }

    static JMenuItem twentyEighthItemOf(AlarmMenuItems context) {
        return context.items[28];
    }

    static JMenuItem twentyNinthItemOf(AlarmMenuItems context) {
        return context.items[29];
    }

    static JMenuItem thirtiethItemOf(AlarmMenuItems context) {
        return context.items[30];
    }
}
