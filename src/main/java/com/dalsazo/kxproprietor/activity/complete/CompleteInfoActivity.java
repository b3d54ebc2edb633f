/*
 * Collects the extra profile data for a personal registration and submits it through
 * PersonRegisterPresenter. Account and certificate values arrive as intent extras, written by
 * start and read in onCreate. The user then picks a room, an identity, gender, birthday,
 * nationality and face photos, and the picker screens return through onActivityResult. On submit,
 * the activity pushes all collected state into the presenter in a fixed order and calls submitAdd.
 * The presenter answers through the PersonInfoView callbacks: success deletes the certificate
 * image files and opens the result screen, while errors close the loading dialog and show a toast.
 */
package com.dalsazo.kxproprietor.activity.complete;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.SelCountryActivity;
import com.dalsazo.kxproprietor.activity.TypeListActivity;
import com.dalsazo.kxproprietor.activity.WebViewActivity;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.register.RegResultActivity;
import com.dalsazo.kxproprietor.adapter.PhotoAdapter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.dialog.PhotoDialog;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.CountryBean;
import com.dalsazo.kxproprietor.entity.FaceBean;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.CameraUtil;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ImageUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.utils.UriUtils;
import com.dalsazo.kxproprietor.weight.pickerview.builder.OnTimeSelectListener;
import com.dalsazo.kxproprietor.weight.pickerview.builder.TimePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人注册 完善信息
 */
public class CompleteInfoActivity extends BaseMvpActivity<PersonRegisterPresenter> implements PersonInfoView, PhotoAdapter.PhotoActionListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.tv_sel_identity)
    TextView tvSelIdentity;
    @BindView(R.id.tv_identity_error_hint)
    TextView tvIdentityErrorHint;
    @BindView(R.id.tv_sel_room)
    TextView tvSelRoom;
    @BindView(R.id.btn_woman)
    Button btnWoman;
    @BindView(R.id.btn_man)
    Button btnMan;
    @BindView(R.id.tv_birthday)
    TextView tvBirthDay;
    @BindView(R.id.tv_nationality)
    TextView tvCountry;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_work_address)
    EditText etWorkAddress;
    @BindView(R.id.ll_more)
    LinearLayout llMore;


    /**
     * Stays 0 until a gender button is tapped; btn_man sets 1 and btn_woman sets 2, and the value
     * is submitted as its decimal string.
     */
    private int gender = 0;
    String countryName; // 国籍
    String phone;
    String certificateId;
    String userName;
    String password;
    int certificateType;
    /**
     * Paths of the certificate images; any non-blank path is deleted from disk in
     * showCommonResult.
     */
    String certificatePath1, certificatePath2;
    /**
     * Stays empty unless the birthday picker returns a date, and is submitted as it came from the
     * picker.
     */
    private String birthday = ""; // 生日

    /**
     * Replaced by showIdentityTypes and shown by the room picker.
     */
    private List<TypeBean> roomList = new ArrayList<>();
    /**
     * Replaced by showNationalityTypes and shown by the identity picker.
     */
    private List<TypeBean> identityList = new ArrayList<>();
    /**
     * Records which picker was opened last, because room and identity results both come back under
     * request code 5 with the same typeBean extra.
     */
    private boolean isRoomSelect;
    private TypeBean selectedRoom;// 选择的房号
    private TypeBean selectedIdentity;// 选择的身份
    String houseAddress; // 房屋地址
    /**
     * Starts with a single null entry, which the adapter receives as the slot for adding a photo;
     * addPhoto removes a null before appending a FaceBean.
     */
    private List<FaceBean> photoList = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    /**
     * Must run before initView, which greets the user with userName; absent extras leave the
     * strings null and certificateType at 0.
     */
    private void initIntentData() {
        phone = getIntent().getStringExtra(INTENT_PHONE);
        password = getIntent().getStringExtra(INTENT_PWD);
        userName = getIntent().getStringExtra(INTENT_USER_NAME);
        certificateId = getIntent().getStringExtra(INTENT_CERTIFICATE_ID);
        certificateType = getIntent().getIntExtra(INTENT_CERTIFICATE_TYPE, 0);
        certificatePath1 = getIntent().getStringExtra(INTENT_CERTIFICATE_PATH1);
        certificatePath2 = getIntent().getStringExtra(INTENT_CERTIFICATE_PATH2);
        Log.d("gy", certificatePath1 + " 证件照  " + certificatePath2);
    }

    /**
     * Extra keys shared by start, which writes them, and initIntentData, which reads them back.
     */
    private static final String INTENT_PHONE = "intent_phone";
    private static final String INTENT_PWD = "intent_pwd";
    private static final String INTENT_USER_NAME = "intent_user_name";
    private static final String INTENT_CERTIFICATE_ID = "intent_certificate_id";
    private static final String INTENT_CERTIFICATE_TYPE = "intent_certificate_type";
    private static final String INTENT_CERTIFICATE_PATH1 = "intent_certificate_path1";
    private static final String INTENT_CERTIFICATE_PATH2 = "intent_certificate_path2";


    /**
     * @param phone            用户手机号
     * @param pwd              用户密码
     * @param userName         用户名称
     * @param certificateId    证件号码
     * @param certificateType  证件类型
     * @param certificatePath1 证件照1(正面或者正本)
     * @param certificatePath2 证件照2（反面或者副本）
     */
    public static void start(Activity act, String phone, String pwd, String userName, String certificateId, int certificateType, String certificatePath1, String certificatePath2) {
        Intent intent = new Intent(act, CompleteInfoActivity.class);
        intent.putExtra(INTENT_PHONE, phone);
        intent.putExtra(INTENT_PWD, pwd);
        intent.putExtra(INTENT_USER_NAME, userName);
        intent.putExtra(INTENT_CERTIFICATE_ID, certificateId);
        intent.putExtra(INTENT_CERTIFICATE_TYPE, certificateType);
        intent.putExtra(INTENT_CERTIFICATE_PATH1, certificatePath1);
        intent.putExtra(INTENT_CERTIFICATE_PATH2, certificatePath2);
        act.startActivity(intent);
    }


    @OnClick({R.id.iv_back, R.id.btn_man, R.id.btn_woman, R.id.tv_birthday, R.id.tv_show_more, R.id.tv_photo_rule, R.id.tv_nationality,
            R.id.tv_sel_identity, R.id.tv_sel_room, R.id.tv_submit_register})
    public void onViewClicked(View view) {
        // Ignores the tap when DoubleClickUtil flags it as a quick repeat on the same view id,
        // with 1000L passed as the window.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }

        // Only the two gender cases break out of the switch to refresh both buttons' selected
        // state below; every other case returns.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.btn_man:
                gender = 1;
                break;
            case R.id.btn_woman:
                gender = 2;
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                return;
            case R.id.tv_show_more:
                tvShowMore.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                return;
            case R.id.tv_photo_rule:
                WebViewActivity.startWebView(this, "照片规范", UserSession.getBaseUrl() + "#/photoRequire");
                ToastUtils.show(this, "展示规范H5", -1);
                return;
            case R.id.tv_nationality:
                // start 国籍
                startActivityForResult(new Intent(this, SelCountryActivity.class), 6);
                return;
            case R.id.tv_sel_identity://身份
                // start 身份list
                if (selectedRoom == null) {
                    ToastUtils.showError(this, "请先选择房号");
                    return;
                }
                isRoomSelect = false;
                TypeListActivity.startForResult(this, "请选择身份", false, identityList);
                return;
            case R.id.tv_sel_room: //房间
                isRoomSelect = true;
                // start 选择
                TypeListActivity.startForResult(this, "请选择房号", true, roomList);
                return;
            case R.id.tv_submit_register:
                // 提交注册注册
                LoadingDialog.showLoading(this, "正在提交注册...");
                //设置注册所需参数
                getPresenter().setPersonData(true, selectedRoom, selectedIdentity, userName, certificateId, phone, "", password, photoList);
                getPresenter().setPersonInfo(1, String.valueOf(gender), birthday, countryName, AndroidUtils.getTextTrimmed(etEmail), AndroidUtils.getTextTrimmed(etWorkAddress));
                getPresenter().setCertificate(certificateType, certificatePath1, certificatePath2);
                getPresenter().submitAdd();
                return;
            default:
                return;
        }
        btnMan.setSelected(gender == 1);
        btnWoman.setSelected(gender == 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read first so initView can show the name, and the adapter is set up
        // before the presenter starts loading the two type lists.
        initIntentData();
        initView();
        initAdapter();
        getPresenter().loadUserTypes();
        getPresenter().loadHouseTypes();
    }

    /**
     * 生日选择器
     */
    private void showBirthdayPicker() {
        // The listener stores the picked date string unchanged and darkens the label to show that
        // a value was chosen.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int start, int end, int code, String date) {
                birthday = date;
                tvBirthDay.setText(date);
                tvBirthDay.setTextColor(getResources().getColor(R.color.black3));
            }
        });

        timePickerBuilder.setSubmitText("确定");
        timePickerBuilder.setContentTextSize(16);//滚轮文字大小
        timePickerBuilder.setTitleSize(25);//标题文字大小
        timePickerBuilder.setCancelColor(Color.parseColor("#999999"));//取消按钮文字颜色
        timePickerBuilder.setSubmitColor(Color.parseColor("#009900"));//确定按钮文字颜色
        // Years are limited to 1990 through 2550, and the wheels open on 2013-11-11.
        timePickerBuilder.setRangeStart(1990);
        timePickerBuilder.setRangeEnd(2550);
        timePickerBuilder.setDate("2013-11-11");

        timePickerBuilder.build().show(this);
    }

    private void initView() {
        tvTitleName.setText("完善信息");
        tvName.setText("尊敬的" + userName + " : ");
        btnMan.setSelected(gender == 1);
        btnWoman.setSelected(gender == 2);
    }


    /**
     * Appends a null add slot only while the adapter holds fewer than five items, so with five
     * entries no slot is added.
     */
    private void addPhotoPlaceholder() {
        if (photoAdapter.getDataSize() >= 5) {
            return;
        }
        photoAdapter.add(null);
        photoAdapter.notifyItemInserted(photoAdapter.getDataSize() - 1);
    }


    private void initAdapter() {
        // Photos scroll in a horizontal strip; the single null entry added below is the initial
        // add slot.
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(this, false, this);
        rvPhoto.setAdapter(photoAdapter);

        photoList.add(null);
        photoAdapter.setData(photoList);
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * Removes the first null slot, appends the new photo, then asks addPhotoPlaceholder for a
     * fresh slot. If the adapter then reports five items, as after a fifth photo, no slot is
     * added.
     */
    private void addPhoto(String photoPath) {
        photoList.remove(null);
        photoList.add(new FaceBean(photoPath, true));
        photoAdapter.notifyItemChanged(photoList.size() - 1);
        addPhotoPlaceholder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 4 carries no intent data: the path comes from CameraUtil and goes through
        // ImageUtils.processFaceImage with true. The stored path is then cleared so a later result
        // cannot reuse it.
        if (requestCode == 4) {
            String photoPath = CameraUtil.getPhotoPath();
            photoPath = ImageUtils.processFaceImage(photoPath, true);
            CameraUtil.clearPhotoPath();
            addPhoto(photoPath);
            return;
        }
        // Every remaining code reads its result from the intent, so a null intent ends here.
        if (data == null) {
            return;
        }
        if (requestCode == 10) {
            Uri uri = data.getData();
            String path = UriUtils.getPath(this, uri);
            File file = new File(path);
            // Only files over 1024 KiB are reprocessed, because integer division of the byte
            // length by 1024 gives the size in KiB. For example, 1,572,864 bytes gives 1536 and is
            // processed, while 1,048,576 bytes gives exactly 1024 and is kept as it is.
            if ((file.length() / 1024) > (long) 1024) {
                path = ImageUtils.processFaceImage(path, false);
            }
            addPhoto(path);
        } else if (requestCode == 5) {  //选择身份或房号返回
            // isRoomSelect decides whether this result answers the identity picker or the room
            // picker.
            if (!isRoomSelect) {
                selectedIdentity = (TypeBean) data.getSerializableExtra("typeBean");
                // User type "1" triggers the presenter's owner check with the phone and the chosen
                // house number; any other type is accepted at once through setSubmitEnabled(true).
                if (StringUtils.equalsNonBlank("1", selectedIdentity.getUserType())) {//专属人
                    getPresenter().checkHouseOwner(phone, selectedRoom.getHouseNumber()); //验证业主信息
                } else {
                    setSubmitEnabled(true);
                }
            } else {  //房号选择返回
                // A new room leaves any earlier identity selection in place; houseAddress is kept
                // for display and for the result screen.
                selectedRoom = (TypeBean) data.getSerializableExtra("typeBean");
                houseAddress = data.getStringExtra("houseAddress");
                tvSelRoom.setText(houseAddress);
                tvSelRoom.setTextColor(getResources().getColor(R.color.black3));
            }

        } else {
            // Any code other than 4, 10 and 5, including 6 from the nationality row, is read as a
            // country result. A null bean keeps the previous nationality, and the getZh name is
            // what gets stored and submitted.
            CountryBean countryBean = SelCountryActivity.getSelectedCountry(data);
            if (countryBean == null) {
                return;
            }
            countryName = countryBean.getZh();
            tvCountry.setText(countryName);
            tvCountry.setTextColor(getResources().getColor(R.color.black3));
        }
    }


    @Override
    public PersonRegisterPresenter createPresenter() {
        return new PersonRegisterPresenter(this);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // With true, it shows selectedIdentity's name, so that field must already be set. With
        // false, it resets the label, shows the error hint and clears selectedIdentity so that a
        // rejected identity is not submitted.
        tvSelIdentity.setText(enabled ? selectedIdentity.getName() : "请选择身份");
        tvSelIdentity.setTextColor(getResources().getColor(enabled ? R.color.black3 : R.color.grayCC));
        tvIdentityErrorHint.setVisibility(enabled ? View.GONE : View.VISIBLE);

        if (!enabled) {
            selectedIdentity = null;
        }
    }

    @Override
    public void showIdentityTypes(List<TypeBean> typeBeanList) { // 房间列表
        // Replaces roomList, the list the room picker shows.
        roomList.clear();
        roomList.addAll(typeBeanList);
    }

    @Override
    public void showNationalityTypes(List<TypeBean> typeBeanList) { // 身份
        // Replaces identityList, the list the identity picker shows.
        identityList.clear();
        identityList.addAll(typeBeanList);
    }

    @Override
    public void showCommonResult(CommonBean personBean) {
        // Success path: closes the loading dialog and deletes any certificate images with
        // non-blank paths. It then saves the returned phone number in UserSession and opens
        // RegResultActivity with the chosen house address.
        Log.v("zhaoming", "personBean1:");
        LoadingDialog.dismissLoading();
        //注册成功 删除证件照
        if (StringUtils.isAllNotBlank(certificatePath1)) {
            File file = new File(certificatePath1);
            file.delete();
        }
        if (StringUtils.isAllNotBlank(certificatePath2)) {
            File file = new File(certificatePath2);
            file.delete();
        }
        // 注册成功
        Log.v("zhaoming", "personBean1:" + personBean.getPhoneNumber());
        UserSession.saveHistoryPhone(personBean.getPhoneNumber());
        Log.v("zhaoming", "personBean2:");
        RegResultActivity.start(this, houseAddress, personBean);
    }

    @Override
    public void dismissDialog() {
    }


    @Override
    public void showError(String error) {
        // Posts to the main handler so the dialog and toast are touched on the UI thread, whatever
        // thread reports the error.
        ThreadUtils.getMainHandler().post(() -> showErrorToast(error));
    }

    private void showErrorToast(String error) {
        LoadingDialog.dismissLoading();
        ToastUtils.showFailure(CompleteInfoActivity.this, error);
    }

    @Override
    public void showErrorHint() {
    }

    /**
     * 添加头像
     */
    @Override
    public void onAddPhoto() {
        // Callback from PhotoAdapter, which receives this activity as its action listener in
        // initAdapter.
        new PhotoDialog(this).show();
    }
}
