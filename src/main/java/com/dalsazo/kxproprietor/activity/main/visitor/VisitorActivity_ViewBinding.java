/*
 * Butter Knife binding for VisitorActivity. The constructor assigns the name and phone inputs, the
 * key count label and the tag layout to the activity's fields. It routes back and create-code
 * clicks to onViewClicked through debouncing listeners. unbind clears those fields and listeners,
 * and throws IllegalStateException if called a second time.
 */
package com.dalsazo.kxproprietor.activity.main.visitor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class VisitorActivity_ViewBinding implements Unbinder {
    private VisitorActivity target;
    private View backView;
    /**
     * Kept only so unbind can remove its click listener.
     */
    private View createCodeView;

    public VisitorActivity_ViewBinding(final VisitorActivity visitorActivity, View view) {
        this.target = visitorActivity;
        visitorActivity.etVisitorName = (EditText) Utils.findRequiredViewAsType(view, R.id.et_visitor_name, "field 'etVisitorName'", EditText.class);
        visitorActivity.etVisitorPhone = (EditText) Utils.findRequiredViewAsType(view, R.id.et_visitor_phone, "field 'etVisitorPhone'", EditText.class);
        visitorActivity.tvKeyNumber = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_key_number, "field 'tvKeyNumber'", TextView.class);
        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the given class.
        visitorActivity.tflTag = (TagFlowLayout) Utils.findRequiredViewAsType(view, R.id.tfl_tag, "field 'tflTag'", TagFlowLayout.class);
        View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                visitorActivity.onViewClicked(view);
            }
        });
        View createCodeView = Utils.findRequiredView(view, R.id.tv_create_code, "method 'onViewClicked'");
        this.createCodeView = createCodeView;
        // Clicks here pass two filters: this debouncing listener and the DoubleClickUtil check in
        // onViewClicked.
        createCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                visitorActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorActivity visitorActivity = this.target;
        if (visitorActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call fails the null check above.
        this.target = null;
        visitorActivity.etVisitorName = null;
        visitorActivity.etVisitorPhone = null;
        visitorActivity.tvKeyNumber = null;
        visitorActivity.tflTag = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.createCodeView.setOnClickListener(null);
        this.createCodeView = null;
    }
}
