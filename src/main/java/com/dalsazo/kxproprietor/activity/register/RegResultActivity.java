/*
 * Shows the result of a finished registration: the person's name, contact details, role tag, face
 * photos and ID card images. start() packs the person and house address into an intent bundle,
 * opens this screen and closes the screens of the registration flow. onCreate then reads that
 * bundle, fills the views and builds the photo strip, in that order. The first face photo goes
 * into the head image and the rest go into the horizontal list. A show/hide toggle reveals an
 * extra details panel, and the back and confirm buttons both close the screen.
 */
package com.dalsazo.kxproprietor.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.ActivityStack;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.certificate.CertificateActivity;
import com.dalsazo.kxproprietor.adapter.PhotoAdapter;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.FaceBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 注册结果页面
 */
public class RegResultActivity extends BaseMvpActivity implements PhotoAdapter.PhotoActionListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nationality)
    TextView tvNationality;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_work_address)
    TextView tvWorkAddress;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_show_more)
    LinearLayout llShowMore;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.tv_hide_more)
    TextView tvHideMore;
    @BindView(R.id.iv_certificate_one)
    ImageView ivCertificateOne;
    @BindView(R.id.iv_certificate_two)
    ImageView ivCertificateTwo;

    /**
     * Created in initAdapter; the screen never adds photos, so onAddPhoto is left empty.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Null when the bundle carried no person; initView then only sets the title.
     */
    private CommonBean person;
    private String houseAddress;
    /**
     * Starts false, so the extra panel begins hidden until tv_show_more is tapped.
     */
    private boolean showingMore = false;
    /**
     * Filled by initView from the person's face list; initAdapter later removes its first entry,
     * which is shown as the head image.
     */
    private List<FaceBean> faceList = new ArrayList<>();

    /**
     * Finishes the calling activity and asks ActivityStack to finish CertificateActivity and
     * RegisterActivity, so going back from the result does not land inside the registration steps.
     * The bundle keys "person" and "houseAddress" under "intent_bundle" must match the ones
     * initData reads.
     */
    public static void start(Activity activity, String houseAddress, CommonBean personBean) {
        Log.v("devuser","personBean111:");
        Intent intent = new Intent(activity, RegResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", personBean);
        bundle.putSerializable("houseAddress", houseAddress);
        intent.putExtra("intent_bundle", bundle);
        Log.v("devuser","personBean111:");
        activity.startActivity(intent);
        Log.v("devuser","personBean112:");
        activity.finish();
        Log.v("devuser","personBean113:");
        ActivityStack.finishActivity(CertificateActivity.class);
        Log.v("devuser","personBean114:");
        ActivityStack.finishActivity(RegisterActivity.class);
        Log.v("devuser","personBean115:");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView needs person and houseAddress from initData, and initAdapter
        // needs faceList as filled by initView.
        initData();
        initView();
        initAdapter();
    }

    @OnClick({R.id.tv_show_more, R.id.tv_hide_more, R.id.iv_back, R.id.tv_understood})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil reports a repeat click on the same view id within the
        // 1000 ms window, so one tap cannot toggle the panel twice.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_understood:
                finish();
                break;
            case R.id.tv_show_more:
                showingMore = true;
                updateMoreVisibility();
                break;
            case R.id.tv_hide_more:
                showingMore = false;
                updateMoreVisibility();
                break;
        }
    }

    /**
     * Keeps exactly one of the show and hide links visible and shows the panel only while
     * showingMore is true.
     */
    private void updateMoreVisibility() {
        tvShowMore.setVisibility(showingMore ? View.GONE : View.VISIBLE);
        tvHideMore.setVisibility(showingMore ? View.VISIBLE : View.GONE);
        llShowMore.setVisibility(showingMore ? View.VISIBLE : View.GONE);
    }

    private void initAdapter() {
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhoto.setAdapter(photoAdapter = new PhotoAdapter(this, true, this));
        // Example: with three face photos, photo 0 is already in the head image and the list shows
        // the other two. With one or zero photos, nothing is left to list, so the strip is hidden.
        if (faceList.size() > 1){
            faceList.remove(0);
            photoAdapter.setData(faceList);
        } else {
            rvPhoto.setVisibility(View.GONE);
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddPhoto() {

    }

    private void initData() {
        // Reads the keys written by start(); houseAddress was stored with putSerializable and is
        // read back as a String.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        person = (CommonBean) bundle.getSerializable("person");
        houseAddress = bundle.getString("houseAddress");
    }

    private void initView() {
        tvTitleName.setText("注册");

        if (person == null) {
            return;
        }

        // Cleared first so that running this again does not duplicate photos; a null or empty face
        // list leaves faceList empty and skips the head image.
        faceList.clear();
        if (ListUtils.isNotEmpty(person.getFaceList())) {
            faceList.addAll(person.getFaceList());
        }
        if (faceList.size() > 0) {
            //加载照片
            Glide.with(this)
                    .load(faceList.get(0).getFaceImage())
                    .transform(new CenterCrop(), new ImageLoadListener(this))
                    .into(ivHead);
        }

        tvName.setText(person.getName());
        tvPhone.setText(getString(R.string.register_phone, person.getPhoneNumber()));
        tvAddress.setText(getString(R.string.register_house, houseAddress));
        tvId.setText(getString(R.string.register_identify_id, person.getIdCard()));
        // Each optional line is hidden when its value is blank, but its text is still set.
        tvEmail.setVisibility(StringUtils.isAnyBlank(person.getEmail()) ? View.GONE : View.VISIBLE);
        tvEmail.setText(getString(R.string.register_email, person.getEmail()));
        // A sex code of 0 hides the line; 1 shows 男, and any other nonzero value shows 女.
        tvSex.setVisibility(person.getSex() == 0 ? View.GONE : View.VISIBLE);
        tvSex.setText(getString(R.string.register_sex, person.getSex() == 1 ? "男" : "女"));
        tvNationality.setVisibility(StringUtils.isAnyBlank(person.getCountry()) ? View.GONE : View.VISIBLE);
        tvNationality.setText(getString(R.string.register_country, person.getCountry()));
        tvBirthday.setVisibility(StringUtils.isAnyBlank(person.getBirthTime()) ? View.GONE : View.VISIBLE);
        tvBirthday.setText(getString(R.string.register_birth_day, person.getBirthTime()));
        tvWorkAddress.setVisibility(StringUtils.isAnyBlank(person.getWorkUnit()) ? View.GONE : View.VISIBLE);
        tvWorkAddress.setText(getString(R.string.register_work_unit, person.getWorkUnit()));

        // Only types 1, 2 and 3 pick a tag icon; any other type keeps whatever image the layout
        // gives ivTag.
        if (person.getType() == 1) {
            ivTag.setImageResource(R.mipmap.ic_proprietor);
        }
        if (person.getType() == 2) {
            ivTag.setImageResource(R.mipmap.ic_resident_family);
        }
        if (person.getType() == 3) {
            ivTag.setImageResource(R.mipmap.ic_tenant);
        }

        // Each ID card image loads only when its URL is not blank; otherwise the view keeps its
        // layout default.
        if (StringUtils.isAllNotBlank(person.getIdPhotoFront())) {
            Glide.with(this).load(person.getIdPhotoFront()).into(ivCertificateOne);
        }
        if (StringUtils.isAllNotBlank(person.getIdPhotoBack())) {
            Glide.with(this).load(person.getIdPhotoBack()).into(ivCertificateTwo);
        }
    }
}
