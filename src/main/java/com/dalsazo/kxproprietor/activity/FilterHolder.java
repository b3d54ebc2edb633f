/*
 * Keeps one process-wide String-to-Boolean function in a static field, so callers can set it and
 * read it back without an instance.
 */
package com.dalsazo.kxproprietor.activity;

import kotlin.jvm.functions.Function1;

public final class FilterHolder {
  private static Function1<? super String, Boolean> filter;

  public static final Function1 getFilter() {
    return filter;
  }

  public static final void setFilter(Function1 filter) {
    FilterHolder.filter = filter;
  }
}
