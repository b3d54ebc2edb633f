/*
 * Limits text entry to ASCII letters, digits and the symbols !@#$%^&*, and reports plain text
 * input to the keyboard.
 */
package com.dalsazo.f.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

public class SymbolKeyListener extends NumberKeyListener {

    @Override
    protected char[] getAcceptedChars() {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
