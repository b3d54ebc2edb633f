/*
 * Entry screen for payments that turns taps into navigation: back goes through onBackPressed, the
 * property area opens PaymentActivity, and the electric and water areas both open
 * RechargeActivity, told apart only by an int "type" extra of 7 or 8. The click handler is wired
 * up by PaymentMainActivity_ViewBinding.
 */
package com.dalsazo.kxproprietor.activity.main.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.payment.property.PaymentActivity;
import com.dalsazo.kxproprietor.activity.main.payment.recharge.RechargeActivity;

public class PaymentMainActivity extends BaseMvpActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_payment_main;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@OnClick({R.id.ll_back, R.id.layout_property, R.id.layout_electric, R.id.layout_water})
	public void onViewClicked(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.ll_back:
				onBackPressed();
				return;
			case R.id.layout_property:
				intent = new Intent(PaymentMainActivity.this, PaymentActivity.class);
				break;
			case R.id.layout_electric:
				intent = new Intent(PaymentMainActivity.this, RechargeActivity.class);
				intent.putExtra("type", 7);
				break;
			case R.id.layout_water:
				intent = new Intent(PaymentMainActivity.this, RechargeActivity.class);
				intent.putExtra("type", 8);
				break;
			default:
				// Any other id returns here, so startActivity below is reached only with a
				// non-null intent.
				return;
		}
		startActivity(intent);
	}
}
