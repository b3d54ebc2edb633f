/*
 * View callbacks for the visitor screen; adds nothing to BaseView.
 */
package com.dalsazo.kxproprietor.activity.main.visitor;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface VisitorView extends BaseView {
}
