/*
 * A screen for viewing, adding or editing one resident's record: name, certificate type and
 * photos, up to five face photos, phone, sex, birthday, nationality, email and workplace. onCreate
 * reads the mode flags and an optional CommonBean from the Intent, asks the presenter for two type
 * lists, builds the photo list and certificate views, then copies the bean into the widgets.
 * Photos arrive through PhotoDialog and onActivityResult, which uses currentPhotoTarget to route
 * each image to the face list or a certificate slot. idType decides which certificate slots show,
 * and idFrontPath/idBackPath hold local image files. Submitting pushes everything into the
 * presenter through three setters, then calls its add or update action.
 */
package com.dalsazo.kxproprietor.activity.complete;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalsazo.AppPrefs;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.SelCountryActivity;
import com.dalsazo.kxproprietor.activity.TypeListActivity;
import com.dalsazo.kxproprietor.activity.WebViewActivity;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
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
import com.dalsazo.kxproprietor.utils.FileUtil;
import com.dalsazo.kxproprietor.utils.ImageUtils;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.utils.UriUtils;
import com.dalsazo.kxproprietor.weight.pickerview.builder.OnTimeSelectListener;
import com.dalsazo.kxproprietor.weight.pickerview.builder.TimePickerBuilder;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonInfoActivity extends BaseMvpActivity<PersonRegisterPresenter>
        implements PersonInfoView, PhotoAdapter.PhotoActionListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rlv_house)
    RelativeLayout rlvHouse;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.btn_no)
    Button btnNo;
    @BindView(R.id.rlv_phone)
    RelativeLayout rlvPhone;
    @BindView(R.id.tv_sel_identity)
    TextView tvSelIdentity;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_photo_hint)
    TextView tvPhotoHint;
    @BindView(R.id.tv_photo_rule)
    TextView tvPhotoRule;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.btn_man)
    Button btnMan;
    @BindView(R.id.btn_woman)
    Button btnWoman;
    @BindView(R.id.tv_birthday)
    TextView tvBirthDay;
    @BindView(R.id.tv_nationality)
    TextView tvCountry;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_work_address)
    EditText etWorkAddress;
    @BindView(R.id.tv_show_more)
    TextView tvShowMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_sel_room)
    TextView tvSelRoom;
    @BindView(R.id.tv_pwd_hint)
    TextView tvPwdHint;
    @BindView(R.id.iv_required)
    ImageView ivRequired;
    @BindView(R.id.tv_not_required)
    TextView tvNotRequired;
    @BindView(R.id.vs_certificate)
    ViewStub vsCertificate;

    @BindView(R.id.rlv_use_phone)
    RelativeLayout rlvUsePhone;
    @BindView(R.id.tv_use_phone_hint)
    TextView tvUsePhoneHint;

    @BindView(R.id.tv_identity_hint)
    TextView tvIdentityHint;
    @BindView(R.id.tv_identity_error_hint)
    TextView tvIdentityErrorHint;

    /**
     * Widgets inside the certificate ViewStub; they stay null until inflateCertificateView has
     * inflated the stub and looked them up.
     */
    EditText certificateIdEdit,nameEdit;
    TextView uploadHintText,typeHintText;
    RadioGroup certificateTypeGroup;
    RadioButton identifyRadio,hukouRadio,passportRadio,otherRadio;
    ImageView identifyFrontImage,identifyBackImage,passportImage,otherImage;
    RelativeLayout identifyFrontLayout,identifyBackLayout,passportLayout,otherLayout;

    /**
     * Mode flags read from the Intent. isCanEdit also flips to true when the user taps the right
     * title button in view mode.
     */
    private boolean isPersonal, isAdd, isCanEdit;

    /**
     * 0 means not chosen, 1 man, 2 woman, matching the selected state set in refreshGenderButtons
     * and the value sent on submit.
     */
    private int sex = 0;
    private CommonBean personInfo;

    /**
     * Both lists are filled by presenter callbacks and passed to TypeListActivity: houseTypes for
     * the room picker, identityTypes for the identity picker.
     */
    private List<TypeBean> houseTypes = new ArrayList<>();
    private List<TypeBean> identityTypes = new ArrayList<>();
    private List<FaceBean> faceList = new ArrayList<>();
    private PhotoAdapter faceAdapter;
    private TypeBean houseType;
    private TypeBean identityType;

    String nationality; // 国籍
    String communityId;
    String houseCode;
    String houseAddress;

    /**
     * Tells onActivityResult whether a request-code-5 result is a room choice or an identity
     * choice, because both pickers share that code.
     */
    private boolean isSelectingHouse;
    /**
     * Certificate kind: 1 = rb_identify (front and back slots), 2 = rb_hukou and 4 = rb_other (the
     * shared other slot), 3 = rb_passport.
     */
    private int idType = 4;
    /**
     * -1 is also used, by onAddPhoto, to mark a face photo rather than a certificate slot.
     */
    private int currentPhotoTarget = 0; // 0==other、1:ONE、2:TWO、3:护照
    /**
     * Local image files for the certificate; slots 0, 1 and 3 all write idFrontPath, so only one
     * front image exists at a time.
     */
    private String idFrontPath;
    private String idBackPath;
    /**
     * 1 shows the phone row and submits the typed number; 0 hides it and makes resolvePhoneNumber
     * derive a number from the certificate ID.
     */
    private int haveTelephone = 1;//是否拥有手机

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the flags must be read before initAdapter and initView use them, the
        // adapter must exist before refreshEditMode touches it, and the certificate stub must be
        // inflated before bindData writes into nameEdit and certificateIdEdit.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        getPresenter().loadHouseTypes();
        getPresenter().loadUserTypes();
        initAdapter();
        initView();
        setupHouseInfo();
        bindData();
    }

    private void bindData() {
        // No bean means a blank add form, so the widgets keep their defaults.
        if (personInfo == null) return;
        setupIdentityType();
        fillPersonFields();
        // Runs after fillPersonFields because that method sets haveTelephone and sex from the
        // bean.
        refreshPhoneOptions();
        refreshGenderButtons();
        loadFaceList();
    }

    private void loadFaceList() {
        List<FaceBean> list = personInfo.getFaceList();
        // An empty or missing list leaves faceList untouched, so any placeholder added earlier
        // stays.
        if (ListUtils.isEmpty(list)) return;
        faceList.clear();
        faceList.addAll(list);
        if (isCanEdit) addPlaceholderFace();
        faceAdapter.notifyDataSetChanged();
    }

    /**
     * 照片少于5张时追加一个空位用于添加
     */
    private void addPlaceholderFace() {
        // A null entry is the adapter's add slot. With 4 photos the list grows to 5 entries
        // including the slot; with 5 photos no slot is added, which caps faces at five.
        if (faceList.size() < 5) {
            faceList.add(null);
            faceAdapter.notifyItemInserted(faceAdapter.getDataSize() - 1);
        }
    }

    private void refreshPhoneOptions() {
        btnYes.setSelected(haveTelephone == 1);
        btnNo.setSelected(haveTelephone == 0);
        rlvPhone.setVisibility(haveTelephone == 1 ? View.VISIBLE : View.GONE);
    }

    private void refreshGenderButtons() {
        btnMan.setSelected(sex == 1);
        btnWoman.setSelected(sex == 2);
    }

    private void refreshEditMode() {
        // For example, a record opened with isPersonal, isAdd and isCanEdit all false shows the
        // title 查看, the right button 编辑, and a read-only photo list.
        tvLeftTitle.setText(isPersonal ? "个人信息" : (isAdd ? "新增" : (isCanEdit ? "编辑" : "查看")));
        tvRight.setText(isPersonal ? "保存" : (isCanEdit ? "保存" : "编辑"));
        faceAdapter.setReadOnly(!isPersonal && !isCanEdit);
        faceAdapter.notifyDataSetChanged();
        // Only personal mode and editing an existing record get an add slot here; add mode gets
        // its slot in initAdapter.
        if (isPersonal || (!isAdd && isCanEdit)) addPlaceholderFace();
    }

    private void initAdapter() {
        // Horizontal strip of face thumbnails. The adapter is given faceList, and later changes to
        // faceList are followed by notify calls.
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        faceAdapter = new PhotoAdapter(this, false, this);
        rvPhoto.setAdapter(faceAdapter);
        faceAdapter.setData(faceList);
        faceAdapter.setReadOnly(!isPersonal && !isCanEdit);
        faceAdapter.notifyDataSetChanged();
        if (isAdd) addPlaceholderFace();
    }

    private void initView() {
        /*身份证etc控件等初始化*/
        inflateCertificateView();
        refreshEditMode();
        setFieldsEditable();
        // The password hint only applies when creating a new person.
        tvPwdHint.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        ivRequired.setVisibility(View.GONE);
        rlvHouse.setVisibility(View.GONE);
        tvNotRequired.setVisibility(View.GONE);
        rlvUsePhone.setVisibility(View.VISIBLE);
        rlvPhone.setVisibility(View.VISIBLE);
        // The red asterisk marks the field as required.
        tvUsePhoneHint.setText(Html.fromHtml("<font color='#FF6160'>*</font>"+"是否有手机?"));
        tvIdentityHint.setText(Html.fromHtml("<font color='#FF6160'>*</font>"+"身份"));
        tvPhoneHint.setText(Html.fromHtml("<font color='#FF6160'>*</font>"+"手机号"));
        tvPhotoHint.setText(Html.fromHtml("<font color='#FF6160'>*</font>"+"照片"));
        tvCommunityName.setText(UserSession.getCommunityName());
        tvAddress.setText(UserSession.getAddress());
        if (isAdd) setDefaultIdType();
    }
    private void setDefaultIdType() {
        // Certificate permission takes precedence: if it is granted, the default is type 1 whether
        // or not other certificates are also allowed. With neither permission, the method returns
        // without touching the layout.
        if((UserSession.isAllowCertificateAdd() && UserSession.isAllowOtherCertificateAdd()) || (UserSession.isAllowCertificateAdd())){
            idType = 1;
        }else if(UserSession.isAllowOtherCertificateAdd()){
            idType = 4;
        }else{
            return;
        }

        // When both permissions are granted, this overrides the 4 left by inflateCertificateView,
        // so a new record starts on the front and back slots.
        refreshCertificateVisibility();
    }

    private void setupIdentityType() {
        // Type 1 shows 业主, 2 shows 住户, and any other value falls back to 租客.
        tvSelIdentity.setText(personInfo.getType() == 1 ? "业主" : (personInfo.getType() == 2 ? "住户" : "租客"));
        // An existing record gets an identityType built from its own type, so it can be submitted
        // without opening the identity picker.
        identityType = new TypeBean();
        identityType.setUserType(String.valueOf(personInfo.getType()));
        identityType.setName(tvSelIdentity.getText().toString());
    }

    private void readIntentExtras() {
        // Missing extras default to false, and a missing personBean leaves personInfo null, which
        // bindData treats as a blank form.
        isPersonal = getIntent().getBooleanExtra("isPersonal", false);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isCanEdit = getIntent().getBooleanExtra("isCanEdit", false);
        personInfo = (CommonBean) getIntent().getSerializableExtra("personBean");
    }

    private void setupHouseInfo() {
        CommonBean userBean = UserSession.getCurrentUser();
        // Without a logged-in user, houseType stays null.
        if (userBean == null) return;
        houseType = new TypeBean();
        houseType.setHouseNumber(userBean.getHouseNumber());
        houseType.setName(userBean.getHouseName());
    }

    private String resolvePhoneNumber(String certificateId) {
        String phone = AndroidUtils.getTextTrimmed(etPhone);
        // Without a phone, the last 11 characters of the certificate ID stand in for the number.
        // An 18-character ID gives substring(7), its last 11 characters. An ID of 11 characters or
        // fewer is used whole, and a blank ID gives an empty string.
        if (haveTelephone == 0) {
            if (StringUtil.isEmpty(certificateId)) {
                return "";
            }
            if (certificateId.length() > 11) {
                return certificateId.substring(certificateId.length() - 11);
            }
            return certificateId;
        }
        return phone;
    }

    @Override
    public PersonRegisterPresenter createPresenter() {
        return new PersonRegisterPresenter(this);
    }

    @Override
    public void showErrorHint() {
        LoadingDialog.dismissLoading();
        setUpdateResult();
        finish();
    }

    @Override
    public void showCommonResult(CommonBean bean) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Despite its name, this drives the identity row. true shows the chosen identityType's
        // name in black, so identityType must be non-null then. false shows the prompt in grey,
        // reveals the error hint and clears identityType.
        tvSelIdentity.setText(enabled ? identityType.getName() : "请选择身份");
        tvSelIdentity.setTextColor(enabled ? getResources().getColor(R.color.black3) : getResources().getColor(R.color.grayCC));
        tvIdentityErrorHint.setVisibility(enabled ? View.GONE : View.VISIBLE);
        if (!enabled) identityType = null;
    }

    @Override
    public void showNationalityTypes(List<TypeBean> types) {
        identityTypes.clear();
        identityTypes.addAll(types);
    }

    @Override
    public void showIdentityTypes(List<TypeBean> types) {
        houseTypes.clear();
        houseTypes.addAll(types);
    }

    @Override
    public void showError(String msg) {
        // Posted to the main handler so it can be called from a background thread and still touch
        // the dialog and toast.
        ThreadUtils.getMainHandler().post(() -> showErrorMessage(msg));
    }

    @Override
    public void dismissDialog() {
        // Removes the local certificate images before closing. Delete failures are ignored so the
        // dialog is always dismissed and the result is still set.
        try {
            if (StringUtils.isAllNotBlank(idFrontPath)) {
                new File(idFrontPath).delete();
            }
            if (StringUtils.isAllNotBlank(idBackPath)) {
                new File(idBackPath).delete();
            }
        } catch (Exception e) {
        }
        LoadingDialog.dismissLoading();
        setUpdateResult();
        finish();
    }

    /**
     * 返回时告诉上级 此方法已更新数据
     */
    private void setUpdateResult(){
        // Read by the launching screen as a signal to reload its data.
        Intent intent = new Intent();
        intent.putExtra("isUpdateData", true);  //传递一个是否更新数据的值，
        setResult(RESULT_OK, intent);
    }
    @Override
    public void onAddPhoto() {
        // -1 makes onActivityResult append the picked image to the face list instead of a
        // certificate slot.
        currentPhotoTarget = -1; // 人脸照片
        new PhotoDialog(this).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and cameras change nothing.
        if (resultCode != RESULT_OK) return;

        // 1. 处理【拍照】返回（4:CAMERA_PHOTO）
        if (requestCode == 4) {
            // The camera photo is processed, and the stored camera path is cleared so a later
            // capture starts fresh. Certificate images get a watermarked copy, after which the
            // processed intermediate file is deleted.
            String photoPath = CameraUtil.getPhotoPath();
            String workImagePath = ImageUtils.processFaceImage(photoPath, true);
            CameraUtil.clearPhotoPath();
            if (currentPhotoTarget == -1) {
                addFaceImage(workImagePath);
            } else {
                showCertificateImage(ImageUtils.addWatermark(workImagePath));
                new File(workImagePath).delete();
            }
            return;
        }

        // 2. 处理【相册/选择文件】返回（必须先判空，防止 NPE 崩溃）
        if (data == null) return;

        if (requestCode == 10) {
            // 从相册选择图片
            String imagePath = UriUtils.getPath(this, data.getData());
            File file = new File(imagePath);
            // Size in whole kilobytes: a 3,000,000-byte file is 2929 KB, which is over 1024 and
            // gets processed, while a 500 KB file is used as picked.
            long fileSize = file.length() / 1024;
            if (fileSize > 1024) {
                imagePath = ImageUtils.processFaceImage(imagePath, false);
            }
            if (currentPhotoTarget == -1) {
                addFaceImage(imagePath);
            } else {
                String imgPath = ImageUtils.addWatermark(imagePath);
                // A blank path from addWatermark means the image could not be prepared, so a toast
                // is shown and the slot is left as it was.
                if (StringUtils.isAnyBlank(imgPath)) {
                    ToastUtils.show(this, "图片异常", -1);
                } else {
                    showCertificateImage(imgPath);
                }
            }
        } else if (requestCode == 5) {
            if (isSelectingHouse) {
                houseType = (TypeBean) data.getSerializableExtra("typeBean");
                houseAddress = data.getStringExtra("houseAddress");
                tvSelRoom.setText(houseAddress);
                tvSelRoom.setTextColor(getResources().getColor(R.color.black3));
            } else {
                identityType = (TypeBean) data.getSerializableExtra("typeBean");
                // An owner (user type "1") must pass checkHouseOwner first. This returns early without
                // enabling submission, leaving that to the verification outcome.
                if (StringUtils.equalsNonBlank("1", identityType.getUserType())) {
                    getPresenter().checkHouseOwner(communityId, houseType.getHouseNumber());
                    return;
                }
                setSubmitEnabled(true);
            }
        } else {
            // Any other request code, including 6 from the nationality row, is read as a country
            // pick; a null result leaves the nationality unchanged.
            CountryBean bean = SelCountryActivity.getSelectedCountry(data);
            if (bean == null) return;
            nationality = bean.getZh();
            tvCountry.setText(nationality);
            tvCountry.setTextColor(getResources().getColor(R.color.black3));
        }
    }

    private void inflateCertificateView() {
        // A ViewStub can be inflated only once, so this must run exactly once per activity
        // instance.
        vsCertificate.inflate();
        View certificateView = findViewById(R.id.ll_certificate);
        certificateTypeGroup = certificateView.findViewById(R.id.rg_certificate);
        identifyRadio = certificateView.findViewById(R.id.rb_identify);
        hukouRadio = certificateView.findViewById(R.id.rb_hukou);
        passportRadio = certificateView.findViewById(R.id.rb_passport);
        otherRadio = certificateView.findViewById(R.id.rb_other);

        passportLayout = certificateView.findViewById(R.id.rl_passport);
        otherLayout = certificateView.findViewById(R.id.rl_other);
        identifyFrontLayout = certificateView.findViewById(R.id.rl_one);
        identifyBackLayout = certificateView.findViewById(R.id.rl_two);
        passportImage = certificateView.findViewById(R.id.iv_passport);
        otherImage = certificateView.findViewById(R.id.iv_other);
        identifyFrontImage = certificateView.findViewById(R.id.iv_one);
        identifyBackImage = certificateView.findViewById(R.id.iv_two);
        ImageView addPassport = certificateView.findViewById(R.id.iv_add_single);
        ImageView addOne = certificateView.findViewById(R.id.iv_add_one);
        ImageView addTwo = certificateView.findViewById(R.id.iv_add_two);

        nameEdit = certificateView.findViewById(R.id.et_name);
        certificateIdEdit = certificateView.findViewById(R.id.et_certificate_id);
        ((TextView) certificateView.findViewById(R.id.tv_type_hint)).setText(Html.fromHtml("<font color='#FF6160'>*</font>"+"证件类型"));
        uploadHintText = certificateView.findViewById(R.id.tv_upload_hint);
        typeHintText = certificateView.findViewById(R.id.tv_type_hint);
        certificateView.findViewById(R.id.tv_hint).setVisibility(View.GONE);
        // Everything starts hidden, and the two permission flags below reveal only the certificate
        // kinds the session allows.
        certificateTypeGroup.setVisibility(View.GONE);
        identifyRadio.setVisibility(View.GONE);
        hukouRadio.setVisibility(View.GONE);
        passportRadio.setVisibility(View.GONE);
        otherRadio.setVisibility(View.GONE);
        uploadHintText.setVisibility(View.GONE);
        typeHintText.setVisibility(View.GONE);
        passportLayout.setVisibility(View.GONE);
        otherLayout.setVisibility(View.GONE);
        identifyFrontLayout.setVisibility(View.GONE);
        identifyBackLayout.setVisibility(View.GONE);
        if (UserSession.isAllowCertificateAdd() || UserSession.isAllowOtherCertificateAdd()) {
            certificateTypeGroup.setVisibility(View.VISIBLE);
            uploadHintText.setVisibility(View.VISIBLE);
            typeHintText.setVisibility(View.VISIBLE);
        }

        if(UserSession.isAllowCertificateAdd()){
            identifyRadio.setVisibility(View.VISIBLE);
            hukouRadio.setVisibility(View.VISIBLE);
            passportRadio.setVisibility(View.VISIBLE);
            passportLayout.setVisibility(View.VISIBLE);
            identifyFrontLayout.setVisibility(View.VISIBLE);
            identifyBackLayout.setVisibility(View.VISIBLE);
            idType = 1;
        }
        if (UserSession.isAllowOtherCertificateAdd()) {
            otherRadio.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.VISIBLE);
            // Checked after the certificate permission, so when both are granted idType ends at 4
            // here.
            idType = 4;
        }
        bindCertificateListeners();
    }

    private void loadCertificateImages(){
        // The listener is detached while the saved type is checked, because onCheckedChanged would
        // call resetCertificateImages and delete the files that saveCertificateBitmaps just wrote.
        certificateTypeGroup.setOnCheckedChangeListener(null);
        checkCertificateType();
        certificateTypeGroup.setOnCheckedChangeListener(this);
        // Runs before the Glide loads, so the placeholder icon it sets for types 2 and 4 is
        // replaced by the loaded image rather than covering it.
        refreshCertificateVisibility();
        // The slot follows idType: 1 loads both sides, 3 loads the passport slot, and anything
        // else (2 or 4) loads the front URL into the shared other slot.
        if (idType == 1) {
            if(StringUtils.isAllNotBlank(personInfo.getIdPhotoFront())){
                Glide.with(this).load(personInfo.getIdPhotoFront()).into(identifyFrontImage);
            } if(StringUtils.isAllNotBlank(personInfo.getIdPhotoBack())){
                Glide.with(this).load(personInfo.getIdPhotoBack()).into(identifyBackImage);
            }
        } else if (idType == 3) {
            if(StringUtils.isAllNotBlank(personInfo.getIdPhotoFront())){
                Glide.with(this).load(personInfo.getIdPhotoFront()).into(passportImage);
            }
        } else {
            if(StringUtils.isAllNotBlank(personInfo.getIdPhotoFront())){
                Glide.with(this).load(personInfo.getIdPhotoFront()).into(otherImage);
            }
        }
    }

    private void bindCertificateListeners() {
        certificateTypeGroup.setOnCheckedChangeListener(this);
        otherLayout.setOnClickListener(this);
        passportLayout.setOnClickListener(this);
        identifyFrontLayout.setOnClickListener(this);
        identifyBackLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching type discards the previous images, including deleting the local files, so a
        // front image from one kind cannot be submitted with another. An unknown id resets the
        // images but keeps the old layout.
        resetCertificateImages();
        switch (checkedId) {
            case R.id.rb_identify: idType = 1; break;
            case R.id.rb_hukou: idType = 2; break;
            case R.id.rb_passport: idType = 3; break;
            case R.id.rb_other: idType = 4; break;
            default: return;
        }
        refreshCertificateVisibility();
    }

    @Override
    public void onClick(View v) {
        // Taps on the same view within 1000 ms are ignored; in read-only mode the certificate
        // slots do nothing.
        if (DoubleClickUtil.isFastDoubleClick(v.getId(), 1000L)) return;
        AndroidUtils.hideKeyboard(this);
        if (!isCanEdit) return;
        switch (v.getId()) {
            case R.id.rl_one: openPhotoPicker(1); break;
            case R.id.rl_two: openPhotoPicker(2); break;
            case R.id.rl_passport: openPhotoPicker(3); break;
            case R.id.rl_other: openPhotoPicker(0); break;
            default:
        }
    }

    private void openPhotoPicker(int target) {
        currentPhotoTarget = target;
        new PhotoDialog(this).show();
    }

    private void checkCertificateType() {
        // Values outside 1 to 4 leave the radio group's selection as it was.
        if (idType == 1) certificateTypeGroup.check(identifyRadio.getId());
        if (idType == 2) certificateTypeGroup.check(hukouRadio.getId());
        if (idType == 3) certificateTypeGroup.check(passportRadio.getId());
        if (idType == 4) certificateTypeGroup.check(otherRadio.getId());
    }

    private void refreshCertificateVisibility() {
        passportLayout.setVisibility(idType == 3 ? View.VISIBLE : View.GONE);
        identifyFrontLayout.setVisibility(idType == 1 ? View.VISIBLE : View.GONE);
        identifyBackLayout.setVisibility(idType == 1 ? View.VISIBLE : View.GONE);
        // Types 2 and 4 share one slot and differ only in the placeholder icon set below.
        otherLayout.setVisibility(idType == 2 || idType == 4 ? View.VISIBLE : View.GONE);
        if (idType == 2) otherImage.setImageResource(R.mipmap.ic_add_hukou);
        if (idType == 4) otherImage.setImageResource(R.mipmap.ic_add_other);
    }

    private void addFaceImage(String imagePath) {
        // Takes out the add slot so the new photo lands at the end, then addPlaceholderFace
        // restores the slot if there is room. For example, [a, b, null] becomes [a, b, c, null],
        // while four photos plus a slot become five photos and no slot.
        faceList.remove(null);
        faceList.add(new FaceBean(imagePath, true));
        faceAdapter.notifyItemChanged(faceList.size() - 1);
        addPlaceholderFace();
    }

    private void showCertificateImage(String imagePath) {
        // Target -1 and any unlisted value fall through without storing a path.
        switch (currentPhotoTarget) {
            case 0:
                idFrontPath = imagePath;
                Glide.with(this).load(idFrontPath).into(otherImage);
                break;
            case 1:
                idFrontPath = imagePath;
                Glide.with(this).load(idFrontPath).into(identifyFrontImage);
                break;
            case 2:
                idBackPath = imagePath;
                Glide.with(this).load(idBackPath).into(identifyBackImage);
                break;
            case 3:
                idFrontPath = imagePath;
                Glide.with(this).load(idFrontPath).into(passportImage);
                break;
        }
    }

    private void showErrorMessage(String msg) {
        LoadingDialog.dismissLoading();
        ToastUtils.showError(this, msg);
    }

    @OnClick({R.id.btn_man, R.id.btn_no, R.id.btn_woman, R.id.btn_yes, R.id.tv_birthday, R.id.tv_left_title,
            R.id.tv_nationality, R.id.tv_photo_rule, R.id.tv_right, R.id.tv_sel_identity, R.id.tv_sel_room,
            R.id.tv_show_more})
    public void onViewClicked(View view) {
        // Debounced per view id with a 1000 ms window; the keyboard is hidden before any action.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) return;
        AndroidUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.tv_right:
                // Outside personal mode, a user whose session type is not 1 may edit only their
                // own record. For example, a type-2 user opening someone else's person number gets
                // the toast instead of edit mode.
                if (!isPersonal && UserSession.getUserType() != 1
                        && personInfo != null
                        && !StringUtils.equalsNonBlank(UserSession.getPersonNumber(), personInfo.getPersonNumber())) {
                    ToastUtils.show(this, "不可编辑，请联系业主", -1);
                } else if (isCanEdit) {
                    submitPersonInfo();
                } else {
                    // In view mode the right button switches to edit mode in place: the title,
                    // button text, photo adapter and field focus are refreshed without reloading.
                    isCanEdit = !isCanEdit;
                    refreshEditMode();
                    setFieldsEditable();
                }
                break;
            case R.id.btn_yes:
                if (!isCanEdit) return;
                haveTelephone = 1;
                refreshPhoneOptions();
                break;
            case R.id.btn_no:
                if (!isCanEdit) return;
                haveTelephone = 0;
                refreshPhoneOptions();
                break;
            case R.id.tv_sel_identity:
                // Identity can be chosen only while adding; an existing record keeps the identity
                // built in setupIdentityType.
                if (!isAdd || !isCanEdit) return;
                isSelectingHouse = false;
                TypeListActivity.startForResult(this, "请选择身份", false, identityTypes);
                break;
            case R.id.tv_sel_room:
                if (!isCanEdit) return;
                isSelectingHouse = true;
                TypeListActivity.startForResult(this, "请选择房号", true, houseTypes);
                break;
            case R.id.btn_man:
                if (!isCanEdit) return;
                sex = 1;
                refreshGenderButtons();
                break;
            case R.id.btn_woman:
                if (!isCanEdit) return;
                sex = 2;
                refreshGenderButtons();
                break;
            case R.id.tv_birthday:
                if (!isCanEdit) return;
                showBirthDatePicker();
                break;
            case R.id.tv_nationality:
                if (!isCanEdit) return;
                startActivityForResult(new Intent(this, SelCountryActivity.class), 6);
                break;
            case R.id.tv_show_more:
                // One-way: once the extra fields are shown, nothing here hides them again.
                tvShowMore.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_photo_rule:
                // Opens the photo requirements page served at the session's base URL.
                WebViewActivity.startWebView(this, "照片规范", UserSession.getBaseUrl() + "#/photoRequire");
                break;
        }
    }

    private void fillPersonFields() {
        nameEdit.setText(personInfo.getName());
        etPhone.setText(personInfo.getPhoneNumber());
        certificateIdEdit.setText(personInfo.getIdCard());
        sex = personInfo.getSex();
        haveTelephone = personInfo.getIsHaveTel();
        idType = personInfo.getIdType();
        // Certificate images are downloaded off the main thread, and saveCertificateBitmaps posts
        // the view update back when it finishes.
        ThreadUtils.submit(() -> downloadCertificateImages());
        etEmail.setText(personInfo.getEmail());
        etWorkAddress.setText(personInfo.getWorkUnit());
        // A blank birthday shows the grey prompt 请选择 instead of a date.
        tvBirthDay.setText(StringUtils.isAnyBlank(personInfo.getBirthTime()) ? "请选择" : personInfo.getBirthTime());
        tvBirthDay.setTextColor(getResources().getColor(StringUtils.isAnyBlank(personInfo.getBirthTime()) ? R.color.grayCC : R.color.black3));
        // A blank country is normalised to an empty string, so submit never sends null from this
        // path.
        nationality = StringUtils.isAnyBlank(personInfo.getCountry()) ? "" : personInfo.getCountry();
        tvCountry.setText(nationality);
        tvCountry.setTextColor(getResources().getColor(StringUtils.isAnyBlank(nationality) ? R.color.grayCC : R.color.black3));
    }

    private void downloadCertificateImages(){
        String idFront = personInfo.getIdPhotoFront();
        String idBack = personInfo.getIdPhotoBack();
        saveCertificateBitmaps(idFront, idBack);
    }

    private void saveCertificateBitmaps(String idFront, String idBack) {
        // Each remote image is copied into the app image directory under a yyyyMMdd_HHmmss
        // timestamp plus a front or back suffix. The local path is what submit later sends and
        // what reset and dismissDialog delete.
        if(StringUtils.isAllNotBlank(idFront)){
            Bitmap bitmap = ImageUtils.loadBitmap(idFront);
            if (bitmap == null) return;
            String photoPath = AppPrefs.getImageDir().getPath() + File.separator
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_certificate_front.jpg";
            File file = new File(photoPath);
            FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), file);
            ImageUtils.saveBitmap(false, bitmap, file);
            idFrontPath = photoPath;
        }if(StringUtils.isAllNotBlank(idBack)){
            Bitmap bitmap = ImageUtils.loadBitmap(idBack);
            if (bitmap == null) return;
            String photoPath = AppPrefs.getImageDir().getPath() + File.separator
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_certificate_back.jpg";
            File file = new File(photoPath);
            FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), file);
            ImageUtils.saveBitmap(false, bitmap, file);
            idBackPath = photoPath;
        }
        // Runs on a worker thread, so the view update is posted to the main handler.
        ThreadUtils.getMainHandler().post(() -> loadCertificateImages());
    }

    private void resetCertificateImages() {
        // Deletes the local copies before clearing the paths; afterwards all four slots show their
        // add icons.
        if(StringUtils.isAllNotBlank(idFrontPath)) FileUtil.deleteFile(new File(idFrontPath));
        if(StringUtils.isAllNotBlank(idBackPath)) FileUtil.deleteFile(new File(idBackPath));
        idFrontPath = null;
        idBackPath = null;
        otherImage.setImageResource(R.mipmap.ic_add_other);
        passportImage.setImageResource(R.mipmap.ic_add_passport);
        identifyFrontImage.setImageResource(R.mipmap.ic_add_identify_front);
        identifyBackImage.setImageResource(R.mipmap.ic_add_identify_back);
    }

    private void setFieldsEditable() {
        // Focus follows isCanEdit, so this must be called again whenever that flag changes, as the
        // right-button handler does.
        AndroidUtils.setEditTextFocusable(etEmail, isCanEdit);
        AndroidUtils.setEditTextFocusable(etWorkAddress, isCanEdit);
        AndroidUtils.setEditTextFocusable(certificateIdEdit, isCanEdit);
        AndroidUtils.setEditTextFocusable(nameEdit, isCanEdit);
        AndroidUtils.setEditTextFocusable(etPhone, isCanEdit);
    }

    private void submitPersonInfo() {
        // The loading dialog is closed by whichever view callback the presenter later calls:
        // dismissDialog, showError or showErrorHint.
        LoadingDialog.showLoading(this, "正在提交...");
        // The three setters load the presenter's state; the submit call after them sends it.
        // personNumber is empty when no bean was passed in.
        getPresenter().setPersonData(
                false, houseType, identityType,
                AndroidUtils.getTextTrimmed(nameEdit),
                AndroidUtils.getTextTrimmed(certificateIdEdit),
                resolvePhoneNumber(AndroidUtils.getTextTrimmed(certificateIdEdit)),
                personInfo == null ? "" : personInfo.getPersonNumber(),
                houseCode,
                faceList);

        getPresenter().setPersonInfo(
                haveTelephone,
                String.valueOf(sex),
                AndroidUtils.getTextTrimmed(tvBirthDay),
                nationality,
                AndroidUtils.getTextTrimmed(etEmail),
                AndroidUtils.getTextTrimmed(etWorkAddress));
        getPresenter().setCertificate(idType, idFrontPath, idBackPath);
        if (isAdd) getPresenter().submitAddPerson();
        else getPresenter().submitUpdateAction();
    }

    private void showBirthDatePicker() {
        // The chosen date string is shown exactly as the picker returns it and is later submitted
        // as the birthday text.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int year, int month, int day, String date) {
                tvBirthDay.setText(date);
                tvBirthDay.setTextColor(getResources().getColor(R.color.black3));
            }
        });
        builder.setSubmitText("确定");
        builder.setSubmitTextSize(16);
        builder.setTitleSize(25);
        builder.setCancelColor(Color.parseColor("#999999"));
        builder.setSubmitColor(Color.parseColor("#009900"));
        // The year range and starting date are fixed here and bound what the picker offers.
        builder.setRangeStart(1950);
        builder.setRangeEnd(2019);
        builder.setDate("1950-11-11");
        builder.build().show(this);
    }
}
