/*
 * Backs a screen where the user picks a house from a building tree and a personal role, then adds
 * that house. The view loads the role list and the tree, reports its choice through setSelection
 * and then calls submitHouse. submitHouse sends addHouse only when both choices are set.
 * verifyOwner separately sends a house number to validateHouseOwner and reports true or false.
 * Each server call is queued through API.of(HttpService.class), and its result reaches the
 * HouseListView only if getView() is still non-null.
 */
package com.dalsazo.kxproprietor.activity.main.personal.house;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.net.dto.HouseDTO;
import com.dalsazo.kxproprietor.net.dto.PersonDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseListPresenter extends ActivityPresenter {

    /**
     * Set by setSelection and read by addHouse; both stay null until the view reports a choice.
     */
    private TypeBean selectedHouse;
    private TypeBean selectedUserType;
    /**
     * Filled by loadUserTypes, which appends to this list rather than replacing it.
     */
    private List<TypeBean> userTypes = new ArrayList<>();

    public HouseListPresenter(Activity activity) {
        super(activity);
    }

    public void submitHouse() {
        // If either choice is missing, an error is shown and nothing is sent.
        if (selectedHouse == null || selectedUserType == null) {
            ((HouseListView) getView()).showError("请选择相应房号和个人身份");
        } else {
            // Reached only when both selections are non-null, which addHouse depends on.
            addHouse();
        }
    }

    public void verifyOwner(String houseNumber) {
        validateOwner(houseNumber);
    }

    public void setSelection(TypeBean house, TypeBean type) {
        this.selectedHouse = house;
        this.selectedUserType = type;
    }

    public void loadBuildingTree() {
        queryBuildingTree();
    }

    /**
     * Builds the three fixed roles with user types "1", "2" and "3". That userType string is what
     * addHouse later sends to the server for the chosen role.
     */
    public void loadUserTypes() {
        // 业主
        TypeBean owner = new TypeBean();
        owner.setUserType("1");
        owner.setName("业主");

        // 住户
        TypeBean resident = new TypeBean();
        resident.setUserType("2");
        resident.setName("住户");

        // 租客
        TypeBean tenant = new TypeBean();
        tenant.setUserType("3");
        tenant.setName("租客");

        userTypes.add(owner);
        userTypes.add(resident);
        userTypes.add(tenant);

        ((HouseListView) getView()).showUserTypes(userTypes);
    }

    private void queryBuildingTree() {
        // The community number from UserSession is sent as its decimal string.
        API.of(HttpService.class).queryBuildingAreaTree(String.valueOf(UserSession.getCommunityNumber()))
                .enqueue(new SimpleCallback<HouseDTO>() {
                    @Override
                    public void onSuccess(HouseDTO houseDTO) {
                        if (getView() == null) {
                            return;
                        }
                        List<TypeBean> typeBeans = houseDTO.getTypeBeanList();
                        // When ListUtils.isEmpty judges the list empty, an error is shown and
                        // showBuildingTree is not called.
                        if (ListUtils.isEmpty(typeBeans)) {
                            ((HouseListView) getView()).showError("未获取府邸数据");
                            return;
                        }
                        ((HouseListView) getView()).showBuildingTree(typeBeans);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        ((HouseListView) getView()).showError(msg);
                    }
                });
    }

    private void validateOwner(String houseNumber) {
        API.of(HttpService.class).validateHouseOwner(String.valueOf(UserSession.getCommunityNumber()), houseNumber).
                enqueue(new SimpleCallback<HouseDTO>() {
                    @Override
                    public void onSuccess(HouseDTO houseDTO) {
                        if (getView() == null) {
                            return;
                        }
                        ((HouseListView) getView()).onOwnerValidated(true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() == null) {
                            return;
                        }
                        ((HouseListView) getView()).onOwnerValidated(false);
                    }
                });

    }

    private void addHouse() {
        API.of(HttpService.class)
                .addHouse(UserSession.getCompanyId(), selectedHouse.getHouseNumber(), selectedUserType.getUserType())
                .enqueue(new SimpleCallback<PersonDTO>() {
                             @Override
                             public void onSuccess(PersonDTO personDTO) {
                                 if (getView() == null) {
                                     return;
                                 }
                                 ((HouseListView) getView()).onHouseAdded(personDTO.getPersonBean());
                             }

                             @Override
                             public void onFailed(String msg) {
                                 if (getView() == null) {
                                     return;
                                 }
                                 ((HouseListView) getView()).showError(msg);
                             }
                         }
                );
    }
}
