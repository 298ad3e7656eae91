package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;

/**
 * The editor of an editable combo: the component the user types in, its text, and its listeners.
 */
public interface ComboEditorField {

	Component component();

	boolean contains(Component component);

	boolean editorHasFocus();

	String getItemAsText();

	/** Called when the popup shows; returns the size the editor needs. */
	Dimension onShown();

	void performAction(ActionEvent event);

	void setEditorFont(Font font);

	void addEditorActionListener(ActionListener actionListener);

	void removeEditorActionListener(ActionListener actionListener);

	void addEditorFocusListener(FocusListener focusListener);

	void removeEditorFocusListener(FocusListener focusListener);

	void addEditorKeyListener(KeyListener keyListener);

	void addEditorEventListener(EventListener eventListener);

	void removeEditorEventListener(EventListener eventListener);

	void processKeyEvent(KeyEvent e);
}
