package com.dalsazo.f.ui;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed letters in upper case, as the captcha is compared upper-cased; the stored text is
 * unchanged.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
