/*
 * Form for filing a new repair report or editing an existing one, with a service type, a booking
 * date, a description and one image. onCreate reads the isEdit flag and an optional RepairBean,
 * fills the form from the bean, and copies the bean's image to a compressed local file in the
 * background. It then asks the presenter for service types, which showServiceList turns into the
 * list the type picker needs. onActivityResult handles the camera (4), the gallery (10), the type
 * picker (5) and a request code 8 result that closes the screen. Submitting hands the fields to
 * the presenter and calls update or submit; success deletes any image file this screen created.
 */
package com.dalsazo.kxproprietor.activity.main.repair.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalsazo.AppPrefs;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.TypeListActivity;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.personal.SubmitSuccessActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.dialog.PhotoDialog;
import com.dalsazo.kxproprietor.entity.RepairBean;
import com.dalsazo.kxproprietor.entity.ServiceBean;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.CameraUtil;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.FileUtil;
import com.dalsazo.kxproprietor.utils.ImageUtils;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.utils.UriUtils;
import com.dalsazo.kxproprietor.weight.pickerview.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RepairEditActivity extends BaseMvpActivity<RepairEditPresenter> implements RepairEditView {
    @BindView(R.id.iv_repair_image)
    ImageView ivRepairImage;
    @BindView(R.id.tv_repair_type)
    TextView tvRepairType;
    @BindView(R.id.tv_booking_time)
    TextView tvBookingTime;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_add_hint)
    TextView tvAddHint;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * start and initData must use the same bundle keys.
     */
    private static String repairInfoKey = "intent_repair_info";
    public static String isEditKey = "intent_is_edit";
    private RepairBean repairBean;
    /**
     * Callers see this request code when the screen finishes. It is also the code that
     * onActivityResult treats as a type-picker result.
     */
    public static int requestCode = 5;
    /**
     * Entries are appended and never cleared, so each call to showServiceList adds to the list.
     */
    private List<TypeBean> typeList = new ArrayList<>();
    /**
     * Null for a new report until the picker returns. For an edit it holds only the service
     * number, set in bindServiceType.
     */
    private TypeBean typeBean;
    /**
     * Stays null for a new report because initView returns before setting it.
     */
    private String dataNumber;
    private boolean isEdit = false;
    /**
     * Gates the type picker until at least one service type has arrived.
     */
    private boolean hasServiceTypes = false;
    /**
     * Starts true, so submit is allowed without any image. It becomes false only when Glide fails
     * to load a gallery pick.
     */
    private boolean imageLoaded = true;
    /**
     * Points to the file sent with the report. It is null until the bean's image is copied or the
     * user picks or takes a photo.
     */
    private String imagePath;
    /**
     * True while imagePath is the user's own gallery file, which is never deleted.
     */
    private boolean imageIsUserFile = false;

    /**
     * If decoding fails, imagePath keeps its old value. The file name has one-second resolution,
     * so two saves within the same second use the same path.
     */
    private void saveCompressedImage(String originPath) {
        Bitmap bitmap = ImageUtils.loadBitmap(originPath);
        if (bitmap == null) return;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        imagePath = AppPrefs.getImageDir().getPath() + File.separator + dateFormat.format(new Date()) + ".jpg";
        imageIsUserFile = false;
        File imageFile = new File(imagePath);
        FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), imageFile);
        ImageUtils.saveBitmap(false, bitmap, imageFile);
    }

    /**
     * The bean may be null for a new report. Both values travel inside a nested bundle, so the
     * screen should be opened through this method.
     */
    public static void start(Activity activity, boolean isEdit, RepairBean repairBean) {
        Intent intent = new Intent(activity, RepairEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(repairInfoKey, repairBean);
        bundle.putBoolean(isEditKey, isEdit);
        intent.putExtra("intent_bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only called from initView after its null check, so repairBean is non-null here.
     */
    private void compressCurrentImage() {
        saveCompressedImage(repairBean.getImage());
    }

    /**
     * Only the formatted date string is shown; the separate numbers are not used.
     */
    private void onDateSelected(int year, int month, int monthDay, String date) {
        tvBookingTime.setText(date);
    }

    /**
     * The TypeBean holds only the service number, under userType, with no name. Choosing a type in
     * the picker replaces it with a complete one.
     */
    private void bindServiceType() {
        tvRepairType.setText(repairBean.getServiceName());
        typeBean = new TypeBean();
        typeBean.setUserType(repairBean.getServiceNumber());
    }

    /**
     * Expects the nested bundle that start puts under "intent_bundle".
     */
    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        isEdit = bundle.getBoolean(isEditKey);
        repairBean = (RepairBean) bundle.getSerializable(repairInfoKey);
    }

    private void initView() {
        tvTitleName.setText(isEdit ? "编辑报修" : "我要提报");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(isEdit ? "保存" : "提交");

        // A new report stops here, so dataNumber, typeBean and imagePath stay null.
        if (repairBean == null) return;
        dataNumber = repairBean.getDataNumber();
        tvBookingTime.setText(repairBean.getBookingDealTime());
        etDescription.setText(repairBean.getDescription());
        bindServiceType();
        // The shown image loads straight from the bean. The background copy then points imagePath
        // at a local file even if the user keeps the existing image.
        Glide.with(this).load(repairBean.getImage()).into(ivRepairImage);
        //压缩图片
        ThreadUtils.submit(() -> compressCurrentImage());
    }

    /**
     * The picker offers the years 2019 to 2029 and opens on today's date, formatted with
     * DateUtil.DATE_FORMAT.
     */
    private void showDatePicker() {
        TimePickerView.TimePickerBuilder builder = new TimePickerView.TimePickerBuilder(this, (year, month, monthDay, date) ->
                onDateSelected(year, month, monthDay, date)
        );
        builder.setSubmitText("确定");
        builder.setTitleText("报修日期");
        builder.setContentTextSize(16);
        builder.setTitleSize(25);
        builder.setCancelColor(Color.parseColor("#999999"));
        builder.setSubmitColor(Color.parseColor("#009900"));
        builder.setRangeStart(2019);
        builder.setRangeEnd(2029);
        builder.setDate(DateUtil.formatNow(DateUtil.DATE_FORMAT));
        TimePickerView timePickerView = builder.build();
        timePickerView.setCancelable(false);
        timePickerView.show(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_eidt;
    }

    @Override
    public void showError(String error) {
        LoadingDialog.dismissLoading();
        ToastUtils.showError(this, error);
    }

    @Override
    public RepairEditPresenter createPresenter() {
        return new RepairEditPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is ignored, so cancelling the camera or gallery keeps the
        // current image.
        if (resultCode != RESULT_OK) return;
        // This is handled before the null check on data because the photo path comes from
        // CameraUtil, not from data. The photo counts as app-owned, so it is deleted after submit
        // or back.
        if (requestCode == 4) {//拍照返回
            imagePath = CameraUtil.getPhotoPath();
            imageIsUserFile = false;
            Glide.with(this).load(imagePath).into(ivRepairImage);
            tvAddHint.setVisibility(View.GONE);
            CameraUtil.clearPhotoPath();
            return;
        }
        if (data == null) return;
        // Sizes use integer division. A 1,536,000-byte file gives 1500 KB and is compressed into
        // the app image folder. A 1,049,599-byte file gives 1024, which is not greater than 1024,
        // so it is used directly.
        if (requestCode == 10) {//相册返回
            String originPath = UriUtils.getPath(this, data.getData());
            File file = new File(originPath);
            boolean isUserFile = true;
            if ((file.length() / 1024) > 1024) {
                String compressPath;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                compressPath = AppPrefs.getImageDir().getPath() + File.separator + dateFormat.format(new Date()) + ".jpg";
                File compressFile = new File(compressPath);
                FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), compressFile);
                ImageUtils.compressImageFile(originPath, compressFile.getPath());
                originPath = compressPath;
                isUserFile = false;
            }
            imagePath = originPath;
            // True only when the user's own gallery file is used unchanged, which keeps it from
            // being deleted.
            imageIsUserFile = isUserFile;
            tvAddHint.setVisibility(View.GONE);
            RequestBuilder<Drawable> fp = Glide.with(this)
                    .load(imagePath);
            // Returning false from both methods lets Glide carry on with its normal handling. A
            // failure sets imageLoaded to false, and that blocks submitting until a later pick
            // loads.
            fp.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showFromAnyThread(RepairEditActivity.this, "图片异常，请重试", R.mipmap.ic_toast_error);
                            imageLoaded = false;
                        }
                    });
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target,
                                               DataSource dataSource, boolean
                                                       isFirstResource) {
                    // A later successful pick clears an earlier failure and allows submitting
                    // again.
                    imageLoaded = true;
                    return false;
                }
            });
            fp.into(ivRepairImage);
        } else if (requestCode == 5) {
            // Replaces the partial TypeBean from bindServiceType with the full entry from the
            // picker.
            typeBean = (TypeBean) data.getSerializableExtra("typeBean");
            tvRepairType.setText(typeBean.getName());
        } else if (requestCode == 8) {
            // The refresh flag and isEdit are passed on to this screen's caller, then the screen
            // closes.
            boolean isRefresh = data.getBooleanExtra("intent_is_refresh", false);
            Intent intent = new Intent();
            intent.putExtra(isEditKey, isEdit);
            intent.putExtra("intent_is_refresh", isRefresh);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, because initView reads isEdit and repairBean.
        super.onCreate(savedInstanceState);
        initData();
        initView();
        getPresenter().loadServiceData();
    }

    @OnClick({R.id.iv_back, R.id.iv_repair_image, R.id.tv_repair_type, R.id.tv_booking_time, R.id.tv_right})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) return;
        switch (view.getId()) {
            // finish() only schedules the close, so the delete below still runs. Only files this
            // screen created are removed.
            case R.id.iv_back:
                finish();
                if (!imageIsUserFile && StringUtils.isAllNotBlank(imagePath)) new File(imagePath).delete();
                break;
            case R.id.iv_repair_image:
                PhotoDialog photoDialog = new PhotoDialog(this);
                photoDialog.show();
                break;
            case R.id.tv_repair_type:
                // Taps are ignored until showServiceList has received a non-empty list.
                if (hasServiceTypes)
                    TypeListActivity.startForResult(this, "提报类型", false, typeList);
                break;
            case R.id.tv_booking_time:
                AndroidUtils.hideKeyboardFromView(etDescription);
                showDatePicker();
                break;
            case R.id.tv_right:
                // This blocks only after a failed gallery load. A form with no image at all
                // passes, because imageLoaded starts true.
                if (!imageLoaded) {
                    ToastUtils.showError(this, "请上传报修图片");
                    return;
                }
                LoadingDialog.showLoading(this, "正在提交数据...");
                // The trimmed field values are handed over first, then isEdit chooses between
                // update and submit.
                getPresenter().setRepairData(dataNumber, typeBean, AndroidUtils.getTextTrimmed(tvBookingTime), AndroidUtils.getTextTrimmed(etDescription), imagePath);
                if (isEdit) {
                    getPresenter().update();
                } else {
                    getPresenter().submit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showServiceList(List<ServiceBean> serviceBeans) {
        // On a null or empty list the type picker stays disabled for the rest of the screen's
        // life.
        if (ListUtils.isEmpty(serviceBeans)) {
            ToastUtils.show(this, "报修服务类型数据异常", -1);
            return;
        }
        for (ServiceBean serviceBean : serviceBeans) {
            TypeBean typeBean = new TypeBean();
            typeBean.setUserType(serviceBean.getServiceNumber());
            typeBean.setName(serviceBean.getTitle());
            typeList.add(typeBean);
        }

        hasServiceTypes = true;
    }

    @Override
    public void showSubmitSuccess() {
        // The app-owned copy is deleted once the report succeeds. A gallery file the user picked
        // directly is kept.
        if (!imageIsUserFile && StringUtils.isAllNotBlank(imagePath)) new File(imagePath).delete();
        LoadingDialog.dismissLoading();
        SubmitSuccessActivity.start(RepairEditActivity.this, false);
    }
}
