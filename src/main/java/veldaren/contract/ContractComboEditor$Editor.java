package veldaren.contract;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.swing.border.EmptyBorder;

import veldaren.ResultsCallback;

import trader.common.document.JtsTextField;

import twslaunch.trader.common.document.DocumentFactory;

@SuppressWarnings("serial")
class ContractComboEditor$Editor extends JtsTextField implements ResultsCallback {

  ContractComboEditor$Editor(final ContractComboEditor owner) {
    super(DocumentFactory.createDocument());
    this.owner = owner;
    // Only a 2px left inset, so text does not touch the edge.
    setBorder(new EmptyBorder(0, 2, 0, 0));
    setAutoscrolls(false);
  }

  @Override
  public Component component() {
    return this;
  }

  @Override
  public boolean contains(final Component component) {
    // Identity check: only this very field matches, never a child or another component.
    return this == component;
  }

  @Override
  public boolean editorHasFocus() {
    return hasFocus();
  }

  @Override
  public String getItemAsText() {
    return getText();
  }

  @Override
  public Dimension onShown() {
    // Each showing starts with empty text and asks for focus. It returns null, not a size.
    setText(null);
    requestFocusInWindow();
    return null;
  }

  @Override
  public void performAction(final ActionEvent event) {
    // Delivers the event straight to each registered action listener, in getActionListeners order,
    // without the field firing it.
    for (final ActionListener listener : getActionListeners()) {
      listener.actionPerformed(event);
    }
  }

  @Override
  public void setEditorFont(final Font font) {
    setFont(font);
  }

  @Override
  public void addEditorActionListener(final ActionListener actionListener) {
    addActionListener(actionListener);
  }

  @Override
  public void removeEditorActionListener(final ActionListener actionListener) {
    removeActionListener(actionListener);
  }

  @Override
  public void addEditorFocusListener(final FocusListener focusListener) {
    addFocusListener(focusListener);
  }

  @Override
  public void removeEditorFocusListener(final FocusListener focusListener) {
    removeFocusListener(focusListener);
  }

  @Override
  public void addEditorKeyListener(final KeyListener keyListener) {
    addKeyListener(keyListener);
  }

  @Override
  public void addEditorEventListener(final EventListener eventListener) {

    // A listener implementing both interfaces is registered as each. Listeners of any other kind
    // are ignored.
    if (eventListener instanceof KeyListener) {
      addKeyListener((KeyListener) eventListener);
    }
    if (eventListener instanceof MouseListener) {
    	addMouseListener((MouseListener) eventListener);
    }
  }

  @Override
  public void removeEditorEventListener(final EventListener eventListener) {

    if (eventListener instanceof KeyListener) {
      removeKeyListener((KeyListener) eventListener);
    }
    if (eventListener instanceof MouseListener) {
    	removeMouseListener((MouseListener) eventListener);
    }
  }

  @Override
  public void processKeyEvent(final KeyEvent e) {
    // Only delegates; the override exists to widen access from protected to public.
    super.processKeyEvent(e);
  }

  final ContractComboEditor owner;
}
