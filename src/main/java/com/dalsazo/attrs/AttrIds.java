/*
 * A fixed table of integer attribute ids, kept in one static array.
 */
package com.dalsazo.attrs;

public final class AttrIds {
    public static final int[] attrIds = {2130968670, 2130968683, 2130968782, 2130968860, 2130968951, 2130969149, 2130969180};
}
