/*
 * Screen for uploading an identity document: the user picks a document type, photographs or
 * chooses one or two images, enters a name and document number, and moves on.
 * setupCertificateTypes uses the UserSession permissions to decide which type buttons and image
 * slots are visible and which type is selected first. onCheckedChanged then switches the type,
 * clearing any chosen images and calling refreshTypeLayout. The tapped image slot is stored in
 * photoSlot before PhotoDialog opens, so onActivityResult can send the processed photo through
 * loadPhoto to the matching field and ImageView. The next-step button hands every input to
 * CertificatePresenter, which validates them and calls openCompleteInfo to forward them to
 * CompleteInfoActivity.
 */
package com.dalsazo.kxproprietor.activity.certificate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.complete.CompleteInfoActivity;
import com.dalsazo.kxproprietor.dialog.PhotoDialog;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.CameraUtil;
import com.dalsazo.kxproprietor.utils.ImageUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.utils.UriUtils;

import java.io.File;

/**
 * 上传证件
 */
public class CertificateActivity extends BaseMvpActivity<CertificatePresenter> implements CertificateView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_passport)
    ImageView ivPassport;
    @BindView(R.id.rb_hukou)
    RadioButton rbHukou;

    @BindView(R.id.rb_identify)  //身份证
    RadioButton rbIdentify;
    @BindView(R.id.rb_passport)
    RadioButton rbPassport;
    @BindView(R.id.rb_other)
    RadioButton rbOther;

    @BindView(R.id.tv_upload_hint)
    TextView tv_upload_hint;

    @BindView(R.id.tv_type_hint)
    TextView tv_type_hint;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    private String name;
    private String certificateId;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rg_certificate)
    RadioGroup rgCertificate;
    @BindView(R.id.rl_passport)
    RelativeLayout rlPassport;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_certificate_id)
    EditText etCertificateId;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    /**
     * Slots 0, 1 and 3 all write primaryImage, so a photo in one of those slots replaces a photo
     * taken for another; secondaryImage is filled only by slot 2.
     */
    private String primaryImage;   //正面或单张证件图片
    private String secondaryImage; //背面

    /**
     * Read from the launching intent and passed on unchanged to the presenter and to
     * CompleteInfoActivity.
     */
    private String phone;
    private String password;
    /**
     * Written by openPhotoDialog before the dialog appears and read by loadPhoto when the result
     * returns, so it always names the slot tapped last.
     */
    private int photoSlot = 0;                //0 其他 1 正面 2 背面 3 护照
    /**
     * The starting value is replaced by setupCertificateTypes in onCreate, and later by
     * onCheckedChanged.
     */
    private int certificateType = 1;        // 1 身份证 2 户口簿 3 护照 4其他

    @OnClick({R.id.iv_back, R.id.tv_next_step, R.id.rl_other, R.id.rl_passport, R.id.rl_two, R.id.rl_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_step:
                // Kept in fields rather than only passed along, because openCompleteInfo reads
                // name and certificateId again after the presenter accepts them.
                name = AndroidUtils.getTextTrimmed(etName);
                certificateId = AndroidUtils.getTextTrimmed(etCertificateId);
                // Both setters must run before submit, since submit validates the values they
                // store; the presenter then either calls showError or calls back openCompleteInfo.
                getPresenter().setPersonalInfo(phone, password, name, certificateId);
                getPresenter().setTypeAndImages(certificateType, primaryImage, secondaryImage);
                getPresenter().submit();
                break;
            case R.id.rl_other:
                openPhotoDialog(0);
                break;
            case R.id.rl_passport:
                openPhotoDialog(3);
                break;
            case R.id.rl_two:
                openPhotoDialog(2);

                break;
            case R.id.rl_one:
                openPhotoDialog(1);

                break;
        }
    }

    private void openPhotoDialog(int slot) {
        photoSlot = slot;
        new PhotoDialog(this).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones launch puts into the intent.
        phone = getIntent().getStringExtra("intent_phone");
        password = getIntent().getStringExtra("intent_pwd");
        tvTitleName.setText("上传证件");
        rgCertificate.setOnCheckedChangeListener(this);
        setupCertificateTypes();
    }

    /**
     * Every type control and slot is hidden first and then shown per permission. Traces: with only
     * isAllowCertificateAdd, or with both permissions, the type becomes 1 and refreshTypeLayout
     * leaves only the front and back slots visible. With only isAllowOtherCertificateAdd, the type
     * stays 4 and only rlOther shows, with the generic placeholder. With neither permission, the
     * type is 4, rlOther is hidden and the method returns before refreshTypeLayout, so every slot
     * and the type group stay hidden.
     */
    private void setupCertificateTypes() {
        rgCertificate.setVisibility(View.GONE);
        rbIdentify.setVisibility(View.GONE);
        rbHukou.setVisibility(View.GONE);
        rbPassport.setVisibility(View.GONE);
        rbOther.setVisibility(View.GONE);
        tv_upload_hint.setVisibility(View.GONE);
        tv_type_hint.setVisibility(View.GONE);
        rlPassport.setVisibility(View.GONE);
        rlOther.setVisibility(View.GONE);
        rlOne.setVisibility(View.GONE);
        rlTwo.setVisibility(View.GONE);
        tv_hint.setVisibility(View.GONE);
        if (UserSession.isAllowCertificateAdd() || UserSession.isAllowOtherCertificateAdd()) {
            rgCertificate.setVisibility(View.VISIBLE);
            tv_upload_hint.setVisibility(View.VISIBLE);
            tv_type_hint.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
        }
        if (UserSession.isAllowCertificateAdd()) {
            rbIdentify.setVisibility(View.VISIBLE);
            rbHukou.setVisibility(View.VISIBLE);
            rbPassport.setVisibility(View.VISIBLE);
            // The passport slot shown here is hidden again by refreshTypeLayout unless the type is
            // 3.
            rlPassport.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            certificateType = 1;
        }
        if (UserSession.isAllowOtherCertificateAdd()) {
            rbOther.setVisibility(View.VISIBLE);
            rlOther.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            certificateType = 4;
        }
        // This is true whenever isAllowCertificateAdd is true, so that permission makes the
        // identity card the starting type whatever the other permission is.
        if ((UserSession.isAllowCertificateAdd() && UserSession.isAllowOtherCertificateAdd()) || UserSession.isAllowCertificateAdd()) {
            certificateType = 1;
        } else if (!UserSession.isAllowOtherCertificateAdd()) {
            certificateType = 4;
            rlOther.setVisibility(View.GONE);
            ivOther.setImageResource(R.mipmap.ic_add_other);
            return;
        }
        refreshTypeLayout();

    }

    /**
     * Starts this screen with the phone and password stored as extras under the keys that onCreate
     * reads.
     */
    public static void launch(Activity activity, String phone, String password) {
        Intent intent = new Intent(activity, CertificateActivity.class);
        intent.putExtra("intent_phone", phone);
        intent.putExtra("intent_pwd", password);
        activity.startActivity(intent);
    }

    @Override
    public void openCompleteInfo() {
        // Sends the name and number captured on the last next-step tap, together with the current
        // type and image paths.
        CompleteInfoActivity.start(this, phone, password, name, certificateId, certificateType, primaryImage, secondaryImage);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showError(this, msg);
    }

    @Override
    public CertificatePresenter createPresenter() {
        return new CertificatePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the previous image and path in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The camera result is read from CameraUtil's stored path, not from data, and that path is
        // cleared once it has been read.
        if (requestCode == 4) {
            String file = CameraUtil.getPhotoPath();
            String fileCompress = ImageUtils.processFaceImage(file, true);
            CameraUtil.clearPhotoPath();
            loadPhoto(ImageUtils.addWatermark(fileCompress));
            // Only the intermediate compressed file is deleted; the watermarked file that
            // loadPhoto displays and stores stays.
            new File(fileCompress).delete();
        } else if (data != null) {
            if (requestCode == 10) {
                String file = UriUtils.getPath(this, data.getData());
                // Size is in KB and the limit is 256 * 4 = 1024 KB: a 1500 KB image is processed
                // first, while an 800 KB image is watermarked as it is.
                long fileSize = new File(file).length() / 1024;
                String fileCompress = fileSize > 256 * 4 ? ImageUtils.processFaceImage(file, false) : file;
                loadPhoto(ImageUtils.addWatermark(fileCompress));
            }
        }
    }

    /**
     * Stores the path in the field for the current photoSlot and shows it in that slot's
     * ImageView; an unknown slot value does nothing.
     */
    private void loadPhoto(String image) {
        switch (photoSlot) {
            case 0:
                primaryImage = image;
                Glide.with(this).load(image).into(ivOther);
                break;
            case 1:
                primaryImage = image;
                Glide.with(this).load(image).into(ivOne);
                break;
            case 2:
                secondaryImage = image;
                Glide.with(this).load(image).into(ivTwo);
                break;
            case 3:
                primaryImage = image;
                Glide.with(this).load(image).into(ivPassport);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Images are cleared before the type changes, so a photo taken for one document type never
        // counts for another.
        resetImages();
        switch (i) {
            case R.id.rb_hukou:
                certificateType = 2;
                break;
            case R.id.rb_identify:
                certificateType = 1;
                break;
            case R.id.rb_other:
                certificateType = 4;
                break;
            case R.id.rb_passport:
                certificateType = 3;
                break;
            // An unknown id returns without refreshing the layout, but the images have already
            // been cleared.
            default:
                return;
        }
        refreshTypeLayout();

    }

    /**
     * A null path stays null and a non-blank one becomes empty; the presenter's blank checks treat
     * both as missing, and all four slots go back to their placeholders.
     */
    private void resetImages() {
        if (StringUtils.isAllNotBlank(primaryImage)) {
            primaryImage = "";
        }
        if (StringUtils.isAllNotBlank(secondaryImage)) {
            secondaryImage = "";
        }
        ivOther.setImageResource(R.mipmap.ic_add_other);
        ivPassport.setImageResource(R.mipmap.ic_add_passport);
        ivOne.setImageResource(R.mipmap.ic_add_identify_front);
        ivTwo.setImageResource(R.mipmap.ic_add_identify_back);
    }

    /**
     * Type 1 shows the front and back slots, type 3 shows the passport slot, and types 2 and 4
     * share the rlOther slot, which differs only in its placeholder icon.
     */
    private void refreshTypeLayout() {
        rlPassport.setVisibility(certificateType == 3 ? View.VISIBLE : View.GONE);
        rlOne.setVisibility(certificateType == 1 ? View.VISIBLE : View.GONE);
        rlTwo.setVisibility(certificateType == 1 ? View.VISIBLE : View.GONE);
        rlOther.setVisibility(certificateType == 2 || certificateType == 4 ? View.VISIBLE : View.GONE);
        if (certificateType == 2) {
            ivOther.setImageResource(R.mipmap.ic_add_hukou);
        }
        if (certificateType == 4) {
            ivOther.setImageResource(R.mipmap.ic_add_other);
        }
    }


}
