package com.ib.jolt.gui;

import com.ib.jolt.util.DontObfuscate;

/**
 * A settings part of a dialog: applies its edits on OK and drops them on Cancel.
 */
@DontObfuscate
public interface OKCancelProcessor {

   void onOK();

   void onCancel();
}
