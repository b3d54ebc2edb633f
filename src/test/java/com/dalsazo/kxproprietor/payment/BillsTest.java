/*
 * Tests the payment and community money screens against the seeded server. They cover the
 * electricity meter account, this month's usage and top-ups by a year chosen on a wheel, and the
 * details of paid and prepaid records. They also cover the community income and spending breakdown
 * with a per-class monthly view and month/year tabs, and the community arrears with the resident's
 * unpaid total. Most tests start from logIn and walk the screens by taps, while the records test
 * reaches the payment screen through PaymentTest.openBill. Data appears only after each screen
 * opens, so every read is guarded by a wait on the field it needs.
 */
package com.dalsazo.kxproprietor.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.bill.BillActivity;
import com.dalsazo.kxproprietor.activity.main.payment.PaymentMainActivity;
import com.dalsazo.kxproprietor.activity.main.payment.meter.MeterRecordActivity;
import com.dalsazo.kxproprietor.activity.main.payment.property.PaymentActivity;
import com.dalsazo.kxproprietor.activity.main.payment.recharge.RechargeActivity;
import com.dalsazo.kxproprietor.activity.main.payment.record.PayRecordActivity;
import com.dalsazo.kxproprietor.activity.main.payment.record.RecordDetailActivity;
import com.dalsazo.kxproprietor.activity.main.pending.PendingActivity;
import com.dalsazo.kxproprietor.server.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static com.dalsazo.kxproprietor.payment.PaymentTest.openBill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Meter top-up and records, pay records, community income and spending, arrears, the unpaid total (jobs 56-63). */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    /**
     * Walks the view tree depth first and gathers every NumberPicker, which lets the test prove
     * the year dialog holds exactly one wheel. A picker's own children are not searched.
     */
    private static void collectWheels(View view, List<View> out) {
        if (view instanceof NumberPicker) out.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void electricityMeterTopUpAndThisMonthsUsage() {
        MainActivity main = logIn();
        openGrid(main, "物业缴费");
        PaymentMainActivity menu = follow(main, PaymentMainActivity.class);
        click(menu, R.id.layout_electric);
        RechargeActivity meter = follow(menu, RechargeActivity.class);
        // The meter number and balance arrive after the screen opens.
        idleUntil("the meter account", () -> text(meter, R.id.tv_meter_number).length() > 0);
        assertEquals("E1110101", text(meter, R.id.tv_meter_number));
        assertEquals("100.0", text(meter, R.id.tv_account_number));
        // Charging with no amount entered is refused with a toast.
        click(meter, R.id.btn_charge);
        assertEquals("请输入充值金额", toast());

        click(meter, R.id.tv_charge_detail);
        MeterRecordActivity records = follow(meter, MeterRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycleView);
        idleUntil("this month's usage", () -> list.getAdapter().getItemCount() > 0);
        // This month's usage is a single row, and 60.0 is the amount shown for it.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("60.0", text(records, R.id.tv_monkey));

        // Top-ups by year, the year wheel from 2020 on: a year before any top-up shows the empty page.
        click(meter, R.id.tv_charge_record);
        // The same MeterRecordActivity class lists top-ups when opened from the record link and
        // usage when opened from the detail link.
        MeterRecordActivity topUps = follow(meter, MeterRecordActivity.class);
        click(topUps, R.id.layout_choose);
        // The year picker is the latest dialog. Its confirm button is found by text and the wheel
        // by type, since neither is looked up by id.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> views = new ArrayList<>();
        picker.findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT);
        View submit = views.get(0);
        views.clear();
        collectWheels(picker, views);
        assertEquals(1, views.size());
        ((NumberPicker) views.get(0)).setValue(2020);
        click(submit);
        assertEquals("2020年", text(topUps, R.id.tv_choose_date));
        idleUntil("the empty page", () -> topUps.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void payAndPrepayRecordDetails() {
        // The one-element array only satisfies openBill's signature; nothing is read from it
        // afterwards.
        PaymentActivity pay = openBill(new TestServer[1]);
        click(pay, R.id.rl_payment_record);
        PayRecordActivity records = follow(pay, PayRecordActivity.class);
        ExpandableListView list = records.findViewById(R.id.ev_record);
        idleUntil("the payment records", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        // getChildView builds the first row of the first group from the adapter, so that row can
        // be clicked without expanding the group on screen.
        click(list.getExpandableListAdapter().getChildView(0, 0, true, null, list));
        RecordDetailActivity paid = follow(records, RecordDetailActivity.class);
        idleUntil("the record", () -> text(paid, R.id.tv_pay_number).length() > 0);
        assertEquals("￥440.50", text(paid, R.id.tv_pay_amount));
        // The detail list stays hidden until this row is tapped, and then it shows four bill
        // groups.
        click(paid, R.id.rl_pay_detail);
        ExpandableListView bills = paid.findViewById(R.id.ev_recharge_detail);
        assertEquals(View.VISIBLE, bills.getVisibility());
        assertEquals(4, bills.getExpandableListAdapter().getGroupCount());

        // Prepay records reuse the same ExpandableListView, so the wait is for exactly one group;
        // the earlier list would pass any non-empty check.
        click(records, R.id.blv_recharge_record);
        idleUntil("the prepay records", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        click(list.getExpandableListAdapter().getChildView(0, 0, true, null, list));
        RecordDetailActivity detail = follow(records, RecordDetailActivity.class);
        idleUntil("the record", () -> text(detail, R.id.tv_pay_number).length() > 0);
        assertEquals("PRE11101010001", text(detail, R.id.tv_pay_number));
        assertEquals("￥500.00", text(detail, R.id.tv_pay_amount));
        assertEquals("通用预存款", text(detail, R.id.tv_recharge_name));
    }

    @Test
    public void recordWithoutPayNumberIsRefused() {
        server();
        // Opened with no pay number in its intent, the detail screen only shows an error toast.
        launch(RecordDetailActivity.class);
        assertEquals("数据异常，请重试", toast());
    }

    @Test
    public void communitySpendingThisMonthAndOneClassByMonth() {
        MainActivity main = logIn();
        TextView balance = main.findViewById(R.id.tv_charge);
        idleUntil("the community balance", () -> balance.getText().length() > 0);
        click(main, R.id.layout_income);
        BillActivity bills = follow(main, BillActivity.class);
        // The balance shown on the main screen carries over to the bill screen unchanged.
        assertEquals(balance.getText().toString(), text(bills, R.id.tv_charge));
        assertEquals("收入构成", text(bills, R.id.tv_info));
        idleUntil("this month's income", () -> text(bills, R.id.tv_count).contains("收入"));
        TabLayout tabs = bills.findViewById(R.id.tab);
        // Month is the default tab, so the period label is a year and a two-digit month.
        assertEquals("月", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(text(bills, R.id.tv_choose_month).matches("\\d{4}年\\d{2}月"));
        click(bills, R.id.tv_payout);
        RecyclerView list = bills.findViewById(R.id.recycleView);
        // Heading, row count and count label are awaited together, so a stale income value cannot
        // pass the check for spending.
        idleUntil("this month's spending", () -> "支出构成".equals(text(bills, R.id.tv_info))
                && list.getAdapter().getItemCount() == 4 && text(bills, R.id.tv_count).contains("支出"));
        assertEquals("共4笔支出", text(bills, R.id.tv_count));
        assertEquals("18700.0", text(bills, R.id.tv_monkey));
        assertEquals("人员工资", rowText(list, 0, R.id.title));

        // Tapping row 0 opens that class's monthly breakdown in fragment_info. Its total is read
        // from there because the bill screen has its own tv_monkey.
        click(list.getChildAt(0).findViewById(R.id.rootView));
        TextView total = bills.findViewById(R.id.fragment_info).findViewById(R.id.tv_monkey);
        idleUntil("the class by month", () -> total.getText().toString().startsWith("合计"));
        assertEquals("合计：12000.0元", total.getText().toString());

        // Selecting the year tab turns the period label into a bare year.
        tabs.getTabAt(1).select();
        assertEquals("年", tabs.getTabAt(1).getText().toString());
        assertTrue(text(bills, R.id.tv_choose_month).matches("\\d{4}年"));
    }

    @Test
    public void arrearsOfTheCommunityAndMyUnpaidTotal() {
        MainActivity main = logIn();
        TextView unpaid = main.findViewById(R.id.tv_unpaid_sum);
        idleUntil("the unpaid total", () -> unpaid.getText().length() > 0);
        assertEquals("￥881.0", unpaid.getText().toString());

        click(main, R.id.layout_pending);
        PendingActivity pending = follow(main, PendingActivity.class);
        RecyclerView list = pending.findViewById(R.id.recycleView);
        // The adapter is set only once the data has loaded, so the wait checks it for null first.
        idleUntil("the arrears", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
