package jclient;

/**
 * How numbers of a column are written; DEFAULT is the column's usual form.
 */
public enum NumberFormatMode
{
	DEFAULT
}
