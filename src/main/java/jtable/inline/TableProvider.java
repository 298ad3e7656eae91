package jtable.inline;

import jtable.basic.MouseHandler;

/**
 * Rows that know the table they are shown in.
 */
public interface TableProvider {
    MouseHandler table();
}
