/*
 * Collects a person's registration data from the screen, checks it, uploads each face photo to the
 * server one at a time, and then sends one multipart request to register, add or update that
 * person. The view first passes in data through setCertificate, setPersonInfo and setPersonData. A
 * public submit method then resets the face cursor, runs validateInput and starts the upload chain
 * with a step code: 1 registers, 2 adds, 3 updates. Each face upload starts the next from its
 * success callback. Only after the last one does buildPersonParams run, using the server-returned
 * faces stored in selectedFaces. The chain stops on the first failure.
 */
package com.dalsazo.kxproprietor.activity.complete;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.dalsazo.AppPrefs;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.FaceBean;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.FaceDTO;
import com.dalsazo.kxproprietor.net.dto.HouseDTO;
import com.dalsazo.kxproprietor.net.dto.PersonDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.FileUtil;
import com.dalsazo.kxproprietor.utils.HtmlUtils;
import com.dalsazo.kxproprietor.utils.IdCardValidator;
import com.dalsazo.kxproprietor.utils.ImageUtils;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter shared by the register, add and update flows. It keeps the form state in fields
 * between the setter calls and the asynchronous upload callbacks, so one instance should run only
 * one submit chain at a time.
 */
public class PersonRegisterPresenter extends ActivityPresenter {

    /**
     * Selects which photos validateInput requires and which number check applies; it is also sent
     * as idType.
     */
    int certificateType;
    String idCardFrontPath;
    String idCardBackPath;
    /**
     * Faces chosen in the form, copied in by setPersonData; the upload chain walks this list in
     * order.
     */
    private List<FaceBean> faceBeans = new ArrayList<>();
    /**
     * Copy of faceBeans made by validateInput; each slot is then replaced by the face the server
     * returns, and these are what go into the faceList parameters.
     */
    private List<FaceBean> selectedFaces = new ArrayList<>();
    private TypeBean house;
    private TypeBean userType;
    private String personNumber;
    private String personName;
    private String idCardNumber;
    private String phoneNumber;
    private String password;
    private String email;
    private String sex;
    private String country;
    private String workUnit;
    private String birthTime;
    int telephoneFlag;
    private boolean passwordRequired;
    private List<TypeBean> userTypes = new ArrayList<>();
    /**
     * Index into faceBeans of the face being uploaded; every public submit method resets it to 0
     * before validation.
     */
    private int currentFaceIndex = 0;
    /**
     * Set by any face upload error; onFaceUploaded checks it before going on to the next face or
     * the final request.
     */
    private boolean uploadFailed;

    PersonRegisterPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Runs on a worker thread submitted by startUploadFaces; validateInput has already ensured
     * faceBeans is non-empty, so get(0) holds on the first call.
     */
    private void uploadCurrentFace(int step) {
        final int faceIndex = currentFaceIndex;
        FaceBean faceBean = faceBeans.get(faceIndex);
        uploadFace(faceBean, step);
    }

    private void showSubmitLoading() {
        LoadingDialog.showLoading(getActivity(), "正在提交");
    }

    /**
     * 查询户号类型树
     */
    private void fetchHouseTypes() {
        API.of(HttpService.class)
                .queryBuildingAreaTree(String.valueOf(UserSession.getCommunityNumber()))
                .enqueue(new SimpleCallback<HouseDTO>() {

                    @Override
                    public void onSuccess(HouseDTO data) {
                        if (getView() == null) {
                            return;
                        }
                        List<TypeBean> houseList = data.getTypeBeanList();
                        if (ListUtils.isEmpty(houseList)) {
                            ((PersonInfoView) getView()).showError("未获取府邸数据");
                            return;
                        }
                        ((PersonInfoView) getView()).showIdentityTypes(houseList);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        ((PersonInfoView) getView()).showError(message);
                    }

                });
    }

    /**
     * 正式注册
     */
    private void submitRegister() {
        // May run on a worker thread because onFaceUploaded is submitted through ThreadUtils, so
        // the dialog is posted to the main handler.
        ThreadUtils.getMainHandler().post(() -> showRegisterLoading());

        Map<String, RequestBody> params = new HashMap<>();
        buildPersonParams(params);
        Log.v("devtrace", "certificateType:" + certificateType);
        API.of(HttpService.class).registerPerson(params).enqueue(new SimpleCallback<PersonDTO>() {
            @Override
            public void onSuccess(PersonDTO personDTO) {
                    Log.v("devtrace", "personDTO:" + personDTO.getCode() + "===>" + personDTO.getMessage() + "====" + personDTO.getPersonBean());
                if (getView() == null) {
                    return;
                }
                // A response without a person bean counts as a failure even if the call itself
                // succeeded.
                if (personDTO.getPersonBean() != null) {
                    ((PersonInfoView) getView()).showCommonResult(personDTO.getPersonBean());
                }else {
                    ((PersonInfoView) getView()).showError("返回数据不正确");
                }
            }

            @Override
            public void onFailed(String message) {
                Log.v("devtrace", "message1:" + message);
                if (getView() != null) {
                    ((PersonInfoView) getView()).showError(message);
                }
            }

        });
    }

    /**
     * Fills the form fields shared by register, add and update, so the three requests always carry
     * the same field set.
     */
    private void buildPersonParams(Map<String, RequestBody> params) {
        Log.v("devtrace", "phoneNumber:" + phoneNumber);
        params.put("phoneNumber", ApiUtils.getTextBody(phoneNumber));
        params.put("isHaveTel", ApiUtils.getTextBody(String.valueOf(telephoneFlag)));
        // A blank password defaults to the last six characters of the phone number, e.g.
        // 13800138000 gives 138000; a phone shorter than six is used whole because of Math.max(0,
        // ...). This branch requires phoneNumber to be non-null.
        if (StringUtils.isAnyBlank(password)) {
            password = phoneNumber.substring(Math.max(0, phoneNumber.length() - 6));
        }
        params.put("password", ApiUtils.getTextBody(password));
        params.put("name", ApiUtils.getTextBody(personName));
        // Upper-casing turns a trailing lowercase x in an ID number into X before sending.
        params.put("idCard", ApiUtils.getTextBody(idCardNumber.toUpperCase()));
        addIdPhotos(params);
        params.put("type", ApiUtils.getTextBody(userType.getUserType()));
        params.put("houseNumber", ApiUtils.getTextBody(house.getHouseNumber()));
        params.put("communityNumber", ApiUtils.getTextBody(String.valueOf(UserSession.getCommunityNumber())));

        // Indexed keys such as faceList[0].faceImage and faceList[0].faceData keep each face's
        // image and data paired by position.
        for (int i = 0; i < selectedFaces.size(); i++) {
            FaceBean face = selectedFaces.get(i);
            params.put("faceList[" + i + "].faceImage", ApiUtils.getTextBody(face.getFaceImage()));
            params.put("faceList[" + i + "].faceData", ApiUtils.getTextBody(face.getFaceData()));
        }

        // A blank sex (including the "0" that setPersonInfo maps to blank) or a blank person
        // number leaves the key out entirely, while the fields below are always sent, as an empty
        // string when blank.
        if (StringUtils.isAllNotBlank(sex)) {
            params.put("sex", ApiUtils.getTextBody(sex));
        }
        if (StringUtils.isAllNotBlank(personNumber)) {
            params.put("personNumber", ApiUtils.getTextBody(personNumber));
        }

        // The picker's placeholder text counts as no birth date.
        params.put("birthTime", ApiUtils.getTextBody(StringUtils.isAnyBlank(birthTime) || StringUtils.equalsNonBlank(birthTime, "请选择") ? "" : birthTime));
        params.put("country", ApiUtils.getTextBody(StringUtils.isAnyBlank(country) ? "" : country));
        params.put("email", ApiUtils.getTextBody(StringUtils.isAnyBlank(email) ? "" : email));
        params.put("workunit", ApiUtils.getTextBody(StringUtils.isAnyBlank(workUnit) ? "" : workUnit));
    }

    /**
     * 上传人脸图片
     */
    private void startUploadFaces(final int step) {
        // Cleared each time a face upload starts, so only an error on the current face can stop
        // the chain.
        uploadFailed = false;
        // Upload work runs off the main thread because uploadFaceImage may load and re-encode a
        // bitmap.
        ThreadUtils.submit(() -> uploadCurrentFace(step));
    }

    /**
     * 更新
     */
    private void submitUpdate() {
        ThreadUtils.getMainHandler().post(() -> showSubmitLoading());

        Map<String, RequestBody> params = new HashMap<>();
        buildPersonParams(params);
        // On success this flow shows a hint instead of a result page; failures show the server
        // message.
        API.of(HttpService.class).updatePerson(UserSession.getCompanyId(), params).enqueue(new SimpleCallback<BaseDTO>() {

            @Override
            public void onSuccess(BaseDTO data) {
                if (getView() != null) {
                    ((PersonInfoView) getView()).showErrorHint();
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    ((PersonInfoView) getView()).showError(message);
                }
            }

        });
    }

    /**
     * 验证户主信息
     */
    private void validateHouseOwner(String idCardNumber, String houseNumber) {
        // The result only toggles the view's submit button: enabled on success, disabled on
        // failure. The idCardNumber argument is not part of the request.
        API.of(HttpService.class)
                .validateHouseOwner(String.valueOf(UserSession.getCommunityNumber()), houseNumber)
                .enqueue(new SimpleCallback<HouseDTO>() {

                    @Override
                    public void onSuccess(HouseDTO dto) {
                        if (getView() != null) {
                            ((PersonInfoView) getView()).setSubmitEnabled(true);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() != null) {
                            ((PersonInfoView) getView()).setSubmitEnabled(false);
                        }
                    }

                });
    }

    /**
     * Always sends idType. It attaches the front photo, then the back photo, only when each path
     * is non-blank and the file exists. A blank front path returns early, so the back photo is
     * then skipped even if set.
     */
    private void addIdPhotos(Map<String, RequestBody> params) {
        params.put("idType", ApiUtils.getTextBody(String.valueOf(certificateType)));
        //身份证
        if (StringUtils.isAnyBlank(idCardFrontPath)) {
            return;
        }
        File idCardFront = new File(idCardFrontPath);
        if (idCardFront.exists()) {
            try {
                // The key carries a quoted filename into the part's header so the part is sent
                // with a filename. ".jpg" is appended to the existing name, e.g. a.jpg becomes
                // a.jpg.jpg before URL encoding.
                params.put("idPhotoFrontFile\"; filename=\"" + URLEncoder.encode(idCardFront.getName() + ".jpg", "UTF-8"), ApiUtils.getImageBody(idCardFront));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.v("devtrace", "UnsupportedEncodingException1:" + certificateType);
            }
        }
        if (StringUtils.isAnyBlank(idCardBackPath)) {
            return;
        }
        File idCardBack = new File(idCardBackPath);
        if (idCardBack.exists()) {
            try {
                params.put("idPhotoBackFile\"; filename=\"" + URLEncoder.encode(idCardBack.getName() + ".jpg", "UTF-8"), ApiUtils.getImageBody(idCardBack));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.v("devtrace", "UnsupportedEncodingException2:" + certificateType);
            }
        }
    }

    private void addPerson() {
        // Posted to the main handler for the same reason as in submitRegister; on success the
        // dialog is simply dismissed.
        ThreadUtils.getMainHandler().post(() -> showAddLoading());

        Map<String, RequestBody> params = new HashMap<>();
        buildPersonParams(params);

        API.of(HttpService.class).addPerson(UserSession.getCompanyId(), params).enqueue(new SimpleCallback<PersonDTO>() {
            @Override
            public void onSuccess(PersonDTO dto) {
                if (getView() != null) {
                    ((PersonInfoView) getView()).dismissDialog();
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    ((PersonInfoView) getView()).showError(message);
                }
            }

        });
    }

    /**
     * 输入验证
     *
     * @return true : pass
     */
    private boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, showing one message. The view
        // must be attached, since getView() is not null-checked here.
        if (house == null || userType == null) {
            ((PersonInfoView) getView()).showError("请选择相应房号和个人身份");
            return false;
        }
        if (StringUtils.isAnyBlank(personName, idCardNumber)) {
            ((PersonInfoView) getView()).showError("请正确填写姓名和证件号数据");
            return false;
        }
        // 证件图片
        //身份证
        if (certificateType == 1) {
            if (StringUtils.isAnyBlank(idCardFrontPath, idCardBackPath)) {
                ((PersonInfoView) getView()).showError("请拍摄/选择 正反面证件图片");
                return false;
            }
        } else if (certificateType == 3 | certificateType == 2) {
            if (StringUtils.isAnyBlank(idCardFrontPath)) {
                ((PersonInfoView) getView()).showError("请拍摄/选择 证件图片");
                return false;
            }
        } else if (UserSession.isAllowCertificateAdd() && certificateType == 4) {
            if (StringUtils.isAnyBlank(idCardFrontPath)) {
                ((PersonInfoView) getView()).showError("请拍摄/选择 证件图片");
                return false;
            }
        }

        if (ListUtils.isEmpty(faceBeans)) {
            ((PersonInfoView) getView()).showError("请上传人脸照片");
            return false;
        }
        // The copy is made before the remaining checks, so a later failure leaves selectedFaces
        // filled; the next call clears it again.
        selectedFaces.clear();
        selectedFaces.addAll(faceBeans);

        // Length is checked only when a password is required, and then password must be non-null;
        // e.g. 5 or 21 characters fail.
        if (passwordRequired && (password.length() < 6 || password.length() > 20)) {
            ((PersonInfoView) getView()).showError("请输入6-20位英文字母、数字或符号");
            return false;
        }

        if (StringUtils.isAnyBlank(idCardNumber) || idCardNumber.length() < 6) {
            ((PersonInfoView) getView()).showError("请输入不低于六位的证件号");
            return false;
        }

        // Types 1 and 2 get the full ID-card check and type 3 the passport check; other types pass
        // with any number of at least six characters.
        if ((certificateType == 1 || certificateType == 2) && !IdCardValidator.isValidIdCard(idCardNumber)) {
            ((PersonInfoView) getView()).showError("请输入正确的证件号");
            return false;
        }

        if (certificateType == 3) {
            if (!HtmlUtils.isPassportNumber(idCardNumber)) {
                ((PersonInfoView) getView()).showError("请输入正确的证件号");
                return false;
            }
        }

        // Email is optional; only a non-blank value is format-checked.
        if (StringUtils.isAllNotBlank(email) && !HtmlUtils.isEmail(email)) {
            ((PersonInfoView) getView()).showError("请输入正确的邮箱账号");
            return false;
        }
        return true;
    }

    private void uploadFace(FaceBean face, final int step) {
        ThreadUtils.getMainHandler().post(() -> showFaceDetectLoading());
        boolean isLocal = face.isLocalImage();
        String path = face.getFaceImage();
        // lastOne is fixed here from the cursor so the callback knows whether to send the final
        // request, e.g. with three faces only index 2 is last.
        final boolean lastOne = currentFaceIndex == faceBeans.size() - 1;
        final int faceIndex = currentFaceIndex;
        uploadFaceImage(isLocal, path, faceIndex, lastOne, step);
    }

    /**
     * Runs on a worker thread after a successful upload. It replaces the local face at the same
     * index with the server's, so positions stay aligned with faceBeans.
     */
    private void onFaceUploaded(FaceBean face, int index, boolean lastOne, int step) {
        selectedFaces.remove(index);
        selectedFaces.add(index, face);

        Log.d("gy", "faceImage = " + face.getFaceImage());

        // The face is still stored before this check, but after a failure neither the next face
        // nor the final request is started.
        if (uploadFailed) {
            return;
        }

        // On the last face the step code picks the final request: 1 register, 2 add, 3 update.
        if (lastOne) {
            ThreadUtils.getMainHandler().post(() -> LoadingDialog.dismissLoading());
            if (step == 1) {
                submitRegister();
            }
            if (step == 2) {
                addPerson();
            }
            if (step == 3) {
                submitUpdate();
            }

        } else {
            // Advancing and restarting from here makes uploads strictly one after another, never
            // in parallel.
            currentFaceIndex++;
            startUploadFaces(step);
        }
    }

    /**
     * index is zero-based, so the message shows index + 1: the first face is reported as number 1.
     */
    private void showFaceError(int index) {
        if (getView() != null) {
            ((PersonInfoView) getView()).showError("第" + (index + 1) + "张图片损坏,请重试");
        }
        uploadFailed = true;
    }

    /**
     * A non-local image is loaded as a bitmap and re-saved as a JPEG at quality 100 under the app
     * image directory, named by the current second. A local image is sent from its own path. Any
     * exception, a null bitmap or a missing file reports the face as broken and sends nothing.
     */
    private void uploadFaceImage(boolean localImage, String image, final int index, final boolean lastOne, final int step) {
        File faceFile;
        Map<String, RequestBody> params = new HashMap<>();
        try {
            if (!localImage) {
                Bitmap bitmap = ImageUtils.loadBitmap(image);
                if (bitmap == null) {
                    showFaceError(index);
                    return;
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String filePath = AppPrefs.getImageDir().getPath() + File.separator + dateFormat.format(new Date()) + ".jpg";
                faceFile = new File(filePath);
                FileUtil.ensureFile(AppPrefs.getImageDir().getPath(), faceFile);
                ImageUtils.saveBitmapWithQuality(false, bitmap, faceFile, 100);
            } else {
                faceFile = new File(image);
            }

            params.put("communityNumber", ApiUtils.getTextBody(String.valueOf(UserSession.getCommunityNumber())));
            params.put("type", ApiUtils.getTextBody("1"));
            if (!faceFile.exists()) {
                showFaceError(index);
                return;
            }
            // Same filename-in-key form as addIdPhotos; the file name is URL-encoded.
            params.put("imageFile\"; filename=\"" + URLEncoder.encode(faceFile.getName(), "UTF-8"), ApiUtils.getImageBody(faceFile));

        } catch (Exception e) {
            showFaceError(index);
            e.printStackTrace();
            return;
        }
        API.of(HttpService.class).uploadFaceUrl(params).enqueue(new SimpleCallback<FaceDTO>() {

            @Override
            public void onSuccess(FaceDTO data) {
                FaceBean face = data.getFaceBean();
                // A success response without a face bean stops the chain like a failure does.
                if (face == null) {
                    if (getView() != null) {
                        ((PersonInfoView) getView()).showError("第" + (index + 1) + "张图片：返回数据不正确");
                    }
                    uploadFailed = true;
                    return;
                }
                // Handed to a worker thread so the next upload's bitmap work and the final request
                // stay off the callback thread.
                ThreadUtils.submit(() -> onFaceUploaded(face, index, lastOne, step));
            }

            @Override
            public void onFailed(String message) {
                uploadFailed = true;
                if (getView() != null) {
                    ((PersonInfoView) getView()).showError("第" + (index + 1) + "张图片不符合要求 : " + message);
                }
            }

        });
    }

    private void showAddLoading() {
        LoadingDialog.showLoading(getActivity(), "正在提交");
    }

    private void showFaceDetectLoading() {
        // The message numbers the face from currentFaceIndex, which uploadFace reads before the
        // upload, so it matches the face in progress.
        LoadingDialog.showLoading(getActivity(), "正在检测第" + (currentFaceIndex + 1) + "张人脸图片数据");
    }

    private void showRegisterLoading() {
        LoadingDialog.showLoading(getActivity(), "正在提交");
    }

    /**
     * Step 1 leads to submitRegister once every face has uploaded.
     */
    public void submitAdd() {
        currentFaceIndex = 0;
        if (validateInput()) {
            startUploadFaces(1);
        }
    }

    /**
     * Step 3 leads to submitUpdate once every face has uploaded.
     */
    public void submitUpdateAction() {
        currentFaceIndex = 0;
        if (validateInput()) {
            startUploadFaces(3);
        }
    }

    public void checkHouseOwner(String idCardNumber, String houseNumber) {
        validateHouseOwner(idCardNumber, houseNumber);
    }


    /**
     * Stored as given; validateInput and addIdPhotos read these later.
     */
    public void setCertificate(int certificateType, String idCardFrontPath, String idCardBackPath) {
        this.certificateType = certificateType;
        this.idCardFrontPath = idCardFrontPath;
        this.idCardBackPath = idCardBackPath;
    }

    public void setPersonInfo(int telephoneFlag, String sex, String birthTime, String country, String email, String workUnit) {
        this.telephoneFlag = telephoneFlag;
        // A sex value of "0" is stored as blank, so buildPersonParams leaves the sex key out.
        this.sex = StringUtils.equalsNonBlank(sex, "0") ? "" : sex;
        this.birthTime = birthTime;
        this.country = country;
        this.email = email;
        this.workUnit = workUnit;
    }

    public void setPersonData(boolean passwordRequired, TypeBean house, TypeBean userType, String personName, String idCardNumber, String phoneNumber, String personNumber, String password, List<FaceBean> faceBeans) {
        this.passwordRequired = passwordRequired;
        this.house = house;
        this.userType = userType;
        this.personName = personName;
        this.idCardNumber = idCardNumber;
        this.phoneNumber = phoneNumber;
        this.personNumber = personNumber;
        this.password = password;
        // The list is copied rather than kept, so later changes to the caller's list do not affect
        // an upload in progress. List.remove(Object) removes only the first null entry.
        this.faceBeans.clear();
        this.faceBeans.addAll(faceBeans);
        this.faceBeans.remove(null);

    }

    public void loadHouseTypes() {
        fetchHouseTypes();
    }

    /**
     * Each call appends another three entries to userTypes, so calling it twice shows six options.
     * The view must be attached.
     */
    public void loadUserTypes() {
        {
            TypeBean type = new TypeBean();
            type.setUserType("1");
            type.setName("业主");
            userTypes.add(type);
        }
        {
            TypeBean type = new TypeBean();
            type.setUserType("2");
            type.setName("住户");
            userTypes.add(type);
        }
        {
            TypeBean type = new TypeBean();
            type.setUserType("3");
            type.setName("租客");
            userTypes.add(type);
        }
        ((PersonInfoView) getView()).showNationalityTypes(userTypes);
    }

    /**
     * Step 2 leads to addPerson once every face has uploaded.
     */
    public void submitAddPerson() {
        currentFaceIndex = 0;
        if (validateInput()) {
            startUploadFaces(2);
        }
    }
}
