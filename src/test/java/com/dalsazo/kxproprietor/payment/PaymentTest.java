/*
 * Drives the payment screens under Robolectric against a test backend, starting each test from a
 * logged-in main screen and tapping through to the bill, bill-by-year, bill-detail and prepay
 * screens. logInTo creates the server into a one-slot array so the test can later ask it for
 * pending orders or settle one, and payWith holds the shared tap sequence of the pay-type dialog.
 * Each test checks the shown amounts and toasts, then whether an order was left pending on the
 * server and which screen, if any, was started next.
 */
package com.dalsazo.kxproprietor.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.WebViewActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.payment.PaymentMainActivity;
import com.dalsazo.kxproprietor.activity.main.payment.bill.AllBillActivity;
import com.dalsazo.kxproprietor.activity.main.payment.bill.details.BillDetailsActivity;
import com.dalsazo.kxproprietor.activity.main.payment.charge.RechargeActivity;
import com.dalsazo.kxproprietor.activity.main.payment.charge.RechargeTypeActivity;
import com.dalsazo.kxproprietor.activity.main.payment.property.PaymentActivity;
import com.dalsazo.kxproprietor.server.TestServer;
import com.dalsazo.kxproprietor.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment menu, the bills, paying them, the payment result and prepaying (jobs 48-55). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    /**
     * Fills server[0] through logInTo, then walks from the main grid to the payment menu to the
     * property bills. It returns only once the bill list holds more than one group, so callers can
     * tap select-all without racing the load.
     */
    static PaymentActivity openBill(TestServer[] server) {
        MainActivity main = logInTo(server);
        openGrid(main, "物业缴费");
        PaymentMainActivity menu = follow(main, PaymentMainActivity.class);
        click(menu, R.id.layout_property);
        PaymentActivity pay = follow(menu, PaymentActivity.class);
        ExpandableListView list = pay.findViewById(R.id.ev_record);
        idleUntil("this month's bill", () -> list.getExpandableListAdapter().getGroupCount() > 1);
        return pay;
    }

    /** Everything shown in a view tree, one text a line. */
    static String texts(View view) {
        // Depth-first: a view's own text comes before its children's, in child order. Views that
        // are neither a TextView nor a ViewGroup add nothing.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void payThisMonthsBillWithAlipayLeavesItUnpaid() {
        // The array is an out-parameter: openBill puts the server it creates in slot 0 so the test
        // can query it afterwards.
        TestServer[] server = new TestServer[1];
        PaymentActivity pay = openBill(server);
        assertEquals("全部账单", text(pay, R.id.tv_title_name));
        // Tapping pay before anything is selected only shows a toast.
        click(pay, R.id.tv_pay);
        assertEquals("请选择支付项", toast());

        click(pay, R.id.rl_sel_all);
        assertEquals("￥440.5", text(pay, R.id.tv_all_amount));
        click(pay, R.id.tv_pay);
        // The pay-type dialog is the latest one shown; its channel row and confirm button are
        // tapped directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rl_sel_alipay));
        click(dialog.findViewById(R.id.tv_right));
        // The result screen is not started at once, so the test idles until an activity start is
        // queued rather than following straight away.
        idleUntil("the payment result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity result = follow(pay, WXPayEntryActivity.class);
        assertEquals("支付宝支付", text(result, R.id.tv_pay_title));
        assertEquals("支付失败", text(result, R.id.tv_pay_result));
        assertEquals("李明支付：440.5元", text(result, R.id.tv_pay_amount));
        // No PayTask result is set in this test, and the result screen reports a cancelled
        // payment; the order placed for it stays pending on the server.
        assertEquals("用户取消", text(result, R.id.tv_error_hint));
        assertEquals(1, server[0].pendingOrders().size());
    }

    @Test
    public void paidBillIsShownPaidAfterTheServerSettlesIt() {
        TestServer[] server = new TestServer[1];
        MainActivity main = logInTo(server);
        openGrid(main, "物业缴费");
        PaymentMainActivity menu = follow(main, PaymentMainActivity.class);
        click(menu, R.id.layout_property);
        // Builds the started activity through a controller instead of follow, so the test keeps
        // the controller and can later pause and resume this same instance.
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        PaymentActivity pay = controller.get();
        ExpandableListView list = pay.findViewById(R.id.ev_record);
        idleUntil("this month's bill", () -> list.getExpandableListAdapter().getGroupCount() > 1);
        click(pay, R.id.rl_sel_all);
        Map<String, String> paid = new HashMap<>();
        // This status is set as PayTask's next result before paying; with it the result screen
        // shows the success text, unlike the cancelled case above.
        paid.put("resultStatus", "9000");
        PayTask.setNextResultForTests(paid);
        payWith(pay, R.id.rl_sel_alipay);
        WXPayEntryActivity result = follow(pay, WXPayEntryActivity.class);
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        // A successful result on the phone still leaves the order pending; settling it on the
        // server is what makes the bill paid, and the returned true confirms the server took it.
        assertTrue(server[0].settleOrder(server[0].pendingOrders().get(0)));
        click(result, R.id.tv_back);

        // The next wait depends on this pause and resume: the bill is read again, and the first
        // group's header should then show nothing unpaid.
        controller.pause().resume();
        // The group view is built from the adapter and flattened with texts, so the check looks at
        // every label in the header.
        idleUntil("the bill reloaded", () -> texts(list.getExpandableListAdapter().getGroupView(0, false, null, list)).contains("未缴：0.0"));
        click(pay, R.id.rl_sel_all);
        // With everything paid, selecting all totals ￥0.0.
        assertEquals("￥0.0", text(pay, R.id.tv_all_amount));
    }

    @Test
    public void allBillsByYearThenOneMonthPaidWithWeChat() {
        TestServer[] server = new TestServer[1];
        PaymentActivity pay = openBill(server);
        click(pay, R.id.rl_all_bill);
        AllBillActivity all = follow(pay, AllBillActivity.class);
        ExpandableListView years = all.findViewById(R.id.ev_record);
        idleUntil("the bills by year", () -> years.getExpandableListAdapter().getGroupCount() > 0);
        click(all, R.id.tv_pay);
        assertEquals("请选择支付项", toast());
        click(all, R.id.iv_sel_all);
        // Select-all picks two bills; the total of 881.0 is twice the 440.5 shown for one month.
        assertEquals("支付(2)", text(all, R.id.tv_pay));
        assertEquals("￥881.0", text(all, R.id.tv_pay_amount));
        // WeChat is the default; with no WeChat app on the phone the order stays placed and unpaid.
        payWith(all, R.id.rl_sel_wx);
        assertEquals(1, server[0].pendingOrders().size());
        assertEquals(null, shadowOf(all).getNextStartedActivity());

        // The first child row of the first year group is built from the adapter and clicked,
        // opening that month's details.
        click(years.getExpandableListAdapter().getChildView(0, 0, false, null, years));
        BillDetailsActivity month = follow(all, BillDetailsActivity.class);
        ExpandableListView items = month.findViewById(R.id.ev_record);
        idleUntil("the month's bill", () -> items.getExpandableListAdapter().getGroupCount() > 1);
        assertEquals("账单详情", text(month, R.id.tv_title_name));
        click(month, R.id.tv_pay);
        assertEquals("请选择支付项", toast());
        click(month, R.id.rl_sel_all);
        assertEquals("￥440.5", text(month, R.id.tv_all_amount));
        // Prepay from a month's details opens the recharge screen directly, which shows the
        // account balance.
        click(month, R.id.tv_advance_payment);
        RechargeActivity prepay = follow(month, RechargeActivity.class);
        assertEquals("￥500.0", text(prepay, R.id.tv_account_balance));
    }

    @Test
    public void prepayAnItemChosenFromTheList() {
        TestServer[] server = new TestServer[1];
        PaymentActivity pay = openBill(server);
        // From the bill screen, prepay first opens a list of items to prepay for.
        click(pay, R.id.tv_advance_payment);
        RechargeTypeActivity types = follow(pay, RechargeTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.rv_recharge_type);
        // Exactly two items are expected; the first one's button is then tapped.
        idleUntil("the prepay items", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("￥500.0", text(types, R.id.tv_account_balance));
        assertEquals("物业费", rowText(list, 0, R.id.tv_recharge_type_name));
        click(list.getChildAt(0).findViewById(R.id.tv_recharge));
        RechargeActivity prepay = follow(types, RechargeActivity.class);
        assertEquals("预存缴费", text(prepay, R.id.tv_title_name));
        // The chosen item reaches the recharge screen as the "payconfig" extra.
        assertNotNull(prepay.getIntent().getSerializableExtra("payconfig"));
        click(prepay, R.id.tv_pay);
        assertEquals("请输入缴费金额", toast());
        // 100000.5 is 0.5 over the 100,000 upper bound named in the toast, so it is refused.
        type(prepay, R.id.et_amount, "100000.5");
        click(prepay, R.id.tv_pay);
        assertEquals("请输入 0.01元~10万元 之间的金额", toast());
        // HuiFu's Alipay channel: with no Alipay app on the phone the pay page opens in the app's web view.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(prepay, R.id.rl_hui_alipay);
        type(prepay, R.id.et_amount, "100");
        click(prepay, R.id.tv_pay);
        idleUntil("the order", () -> shadowOf(prepay).peekNextStartedActivity() != null);
        Intent web = shadowOf(prepay).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("下载支付宝", web.getStringExtra("title"));
        // The order is still placed and left pending on the server.
        assertEquals(1, server[0].pendingOrders().size());
    }

    /** Taps pay, picks the channel row in the pay-type dialog and confirms; the order is placed. */
    private static void payWith(Activity screen, int channel) {
        // Shared by the bill-by-year and paid-bill tests; settle at the end lets the work queued
        // by the confirm tap run before the caller checks the server.
        click(screen, R.id.tv_pay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(channel));
        click(dialog.findViewById(R.id.tv_right));
        settle();
    }

    /** The backend of this test, and its seed user logged in on the main screen. */
    static MainActivity logInTo(TestServer[] server) {
        // The server is created first and kept in slot 0, then the seed phone number logs in.
        server[0] = server();
        return logInAs(TestServer.SEED_PHONE);
    }
}
