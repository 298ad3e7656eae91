package jutils;

/** An entry of a selection menu; the menus hand on group lists as their items. */
public interface ListItem {
}
