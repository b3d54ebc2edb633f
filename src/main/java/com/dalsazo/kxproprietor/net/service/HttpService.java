/*
 * Declares the Retrofit contract the client uses to reach the community server. Every method maps
 * to one relative URL under a shared prefix and returns an unexecuted Call whose response body is
 * parsed into the named DTO. Endpoints under the base segment take no company id: login, token
 * refresh, community and house lookup, phone validation, password recovery and face registration.
 * All other endpoints put the company id into the path. Paged queries share a startIndex and
 * length pair. Multipart methods carry their whole payload in a caller-built map of named
 * RequestBody parts, and nothing is sent until a caller executes or enqueues the returned Call.
 */
package com.dalsazo.kxproprietor.net.service;

import com.dalsazo.kxproprietor.net.dto.AmountDTO;
import com.dalsazo.kxproprietor.net.dto.ArrearsDTO;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.BillDTO;
import com.dalsazo.kxproprietor.net.dto.ButlerDTO;
import com.dalsazo.kxproprietor.net.dto.ChargesStatisticsRespDTO;
import com.dalsazo.kxproprietor.net.dto.CommentDTO;
import com.dalsazo.kxproprietor.net.dto.CommonListDTO;
import com.dalsazo.kxproprietor.net.dto.CommunityDTO;
import com.dalsazo.kxproprietor.net.dto.CompanyOGDTO;
import com.dalsazo.kxproprietor.net.dto.ExpenditureStaticsDTO;
import com.dalsazo.kxproprietor.net.dto.FaceDTO;
import com.dalsazo.kxproprietor.net.dto.HouseDTO;
import com.dalsazo.kxproprietor.net.dto.HouseUserDTO;
import com.dalsazo.kxproprietor.net.dto.ImageBeanDTO;
import com.dalsazo.kxproprietor.net.dto.KeyDTO;
import com.dalsazo.kxproprietor.net.dto.PayConfigDTO;
import com.dalsazo.kxproprietor.net.dto.PayRecordDTO;
import com.dalsazo.kxproprietor.net.dto.PayRecordDetailDTO;
import com.dalsazo.kxproprietor.net.dto.PayResDTO;
import com.dalsazo.kxproprietor.net.dto.PersonBlindDTO;
import com.dalsazo.kxproprietor.net.dto.PersonBlindSingleDTO;
import com.dalsazo.kxproprietor.net.dto.PersonDTO;
import com.dalsazo.kxproprietor.net.dto.PropertyDTO;
import com.dalsazo.kxproprietor.net.dto.PropertyUserDTO;
import com.dalsazo.kxproprietor.net.dto.RechargeDTO;
import com.dalsazo.kxproprietor.net.dto.RepairDTO;
import com.dalsazo.kxproprietor.net.dto.RepairDetailsDTO;
import com.dalsazo.kxproprietor.net.dto.ServiceDTO;
import com.dalsazo.kxproprietor.net.dto.SmartMeterAccountDTO;
import com.dalsazo.kxproprietor.net.dto.SmartMeterChargeDTO;
import com.dalsazo.kxproprietor.net.dto.TokenDTO;
import com.dalsazo.kxproprietor.net.dto.TopicDTO;
import com.dalsazo.kxproprietor.net.dto.TopicSingleDTO;
import com.dalsazo.kxproprietor.net.dto.UnpaidSumDTO;
import com.dalsazo.kxproprietor.net.dto.UserDTO;
import com.dalsazo.kxproprietor.net.dto.VersionDTO;
import com.dalsazo.kxproprietor.net.dto.VisitorDTO;
import com.dalsazo.kxproprietor.net.dto.WorkLogSingleDTO;
import com.dalsazo.kxproprietor.net.dto.WorklogRecordDTO;
import com.dalsazo.kxproprietor.net.dto.YearBillDTO;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation of this interface, so adding an endpoint only means adding
 * an annotated method; method names and Java parameter names play no part in the request. Each
 * argument is bound only by its annotation key. queryHouse, updatePassword, queryArrears and
 * querySmartMeterCharge bind arguments to keys that differ from their Java names: for example, the
 * first String of querySmartMeterCharge is sent as type and its third as houseNumber. Null String
 * or Integer query values are left out of the URL, while int values are always sent, 0 included.
 * Each Call runs once; clone it to repeat the request.
 */
public interface HttpService {

    /**
     * APP版本检查
     *
     * @param deviceNumber          设备编号,***终端号***,需要,DZYQAPP0002
     * @param modelNumber           型号编号,需要,DZYQKTZKHM-001
     * @param businesstype          业务类型,非需要,null
     * @param companyId             企业id,公用接口不需要,null
     * @param communitynumber       小区编号,公用接口不需要,null
     * @param currentsofwareversion 当前版本号,不需要,null
     * @return
     */
    @POST("communityguard/api/softwarepackage/checkupdatesoftware")
    Call<VersionDTO> checkUpdate(@Query("devicenumber") String deviceNumber, @Query("modelnumber") String modelNumber,
                                 @Query("businesstype") String businesstype, @Query("companyid") String companyId,
                                 @Query("communitynumber") String communitynumber, @Query("currentsofwareversioncode") int currentsofwareversion);
    /**
     * 管家评价保存
     * @param companyId 企业id
     * @param butlerNumber 管家编号
     * @param serviceAttitude 服务态度评分
     * @param professionalLevel 专业水平评分
     * @param efficiency 效率评分
     * @param comprehensiveScore 综合评分
     */
    @POST("communityguard/v1/{companyId}/community/addButlerScore")
    Call<BaseDTO> butlerscore(@Path("companyId") String companyId,@Query("butlerNumber")int butlerNumber,
                              @Query("serviceAttitude")int serviceAttitude,@Query("professionalLevel")int professionalLevel,
                              @Query("efficiency")int efficiency,@Query("comprehensiveScore")int comprehensiveScore);

    /**
     * @param userName
     * @param password
     * @param clientID
     * @param communityNumber 小区编号
     * @return
     */
    @POST("communityguard/v1/base/login")
    Call<UserDTO> login(@Query("getuiCID") String clientID, @Query("userName") String userName,
                        @Query("password") String password, @Query("personNumber") String personNumber, @Query("communityNumber") int communityNumber);

    /**
     * @param userName
     * @param password
     * @param clientID
     * @param communityNumber 小区编号
     * @return
     */
    @POST("communityguard/v1/base/refreshToken")
    Call<TokenDTO> refreshToken(@Query("token") String token, @Query("getuiCID") String clientID, @Query("userName") String userName,
                               @Query("password") String password, @Query("personNumber") String personNumber, @Query("communityNumber") int communityNumber);

    /**
     * 查询小区列表
     *
     * @param communityName
     * @param startIndex    起始坐标
     * @param length
     * @return
     */
    @POST("communityguard/v1/base/communityQuery")
    Call<CommunityDTO> queryCommunity(@Query("keyWord") String communityName, @Query("startIndex") int startIndex, @Query("length") int length);

    /**
     * This overload and its two neighbours all hit communityQuery, and Java picks among them by
     * argument list. A call with a String and three ints lands here and adds companynumber to the
     * keyword search. The String, int, int form sends only keyWord, startIndex and length, and the
     * single String form searches by communityNumber. Example: queryCommunity(null, 5, 0, 20)
     * drops keyWord because it is null and sends companynumber=5, startIndex=0, length=20.
     * Changing a parameter type or count here can quietly move existing call sites onto another
     * overload that hits the same URL with different keys.
     */
    @POST("communityguard/v1/base/communityQuery")
    Call<CommunityDTO> queryCommunity(@Query("keyWord") String communityName, @Query("companynumber") int companynumber, @Query("startIndex") int startIndex, @Query("length") int length);

    /**
     * 按小区编号查询小区
     *
     * @param communityNumber
     * @return
     */
    @POST("communityguard/v1/base/communityQuery")
    Call<CommunityDTO> queryCommunity(@Query("communityNumber") String communityNumber);

    /**
     * 查询楼栋列表
     *
     * @param communityNumber 小区编号
     * @return
     */
    @POST("communityguard/v1/base/queryBuildingAreaTree")
    Call<HouseDTO> queryBuildingAreaTree(@Query("communityNumber") String communityNumber);

    /**
     * 申请屋企
     *
     * @param companyId    企业id,路径上,需要
     * @param houseNumber  房屋编号,查询小区屋企信息返回的dataNumber,需要
     * @param personNumber 用户编号, 需要
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/updateApply")
    Call<BaseDTO> applyHouse(@Path("companyId") String companyId, @Query("houseNumber") String houseNumber, @Query("personNumber") String personNumber);

    /**
     * 添屋企
     *
     * @param companyId    企业id,路径上,需要
     * @param houseNumber  房屋编号,查询小区屋企信息返回的dataNumber,需要
     * @param personNumber 类型
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/addMansion")
    Call<PersonDTO> addHouse(@Path("companyId") String companyId, @Query("houseNumber") String houseNumber, @Query("type") String personNumber);

    /**
     * 查询屋企
     *
     * @param communityNumber     关键字
     * @param buildingAreaNumber  小区编号
     * @param buildingNumber      小区领域编号
     * @param buildUnitNumber     楼宇编号
     * @param roomNumber          单位编号
     */
    @POST("communityguard/v1/base/queryHouse")
    Call<HouseDTO> queryHouse(@Query("keyWord") String communityNumber, @Query("communityNumber") String buildingAreaNumber,
                              @Query("buildingAreaNumber") String buildingNumber, @Query("buildingNumber") String buildUnitNumber,
                              @Query("buildUnitNumber") String roomNumber);

    /**
     * 校验房屋业主
     *
     * @param communityNumber 小区编号
     * @param roomNumber      房屋编号
     * @return
     */
    @POST("communityguard/v1/base/validateHouseOwner")
    Call<HouseDTO> validateHouseOwner(@Query("communityNumber") String communityNumber, @Query("houseNumber") String roomNumber);

    /**
     * 开门
     *
     * @param companyId    企业id,路径上,需要
     * @param personNumber 用户编号, 需要
     * @param keyNumber    门钥匙编号,从查询小区钥匙接口返回的dataNumber,转成字符串,需要
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/openDoor")
    Call<HouseDTO> openDoor(@Path("companyId") String companyId, @Query("personNumber") String personNumber, @Query("guardNumbers") String keyNumber);

    /**
     * 上传图片
     *
     * @param companyId 企业id,路径上,需要
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/housekeep/uploadAttachFile")
    Call<ImageBeanDTO> uploadImgUrl(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 申请维修
     *
     * @param companyId 企业id,路径上,需要
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/community/addRepair")
    Call<BaseDTO> addRepair(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 新增人员
     *
     * @param companyId 企业id,路径上,需要
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/person/add")
    Call<PersonDTO> addPerson(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 更新登录人员实时信息
     *
     * @param companyId 企业id,路径上,需要
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/person/update")
    Call<BaseDTO> updatePerson(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 删除人员
     *
     * @param companyId    企业id,路径上,需要
     * @param personNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/delete")
    Call<BaseDTO> delPerson(@Path("companyId") String companyId, @Query("personNumber") String personNumber);

    /**
     * 查询物业员工
     *
     * @param companyId 企业id,路径上,需要
     * @param startIndex
     * @return
     */
    @GET("communityguard/v1/{companyId}/worker/query")
    Call<PropertyUserDTO> queryPropertyUser(@Path("companyId") String companyId, @Query("startIndex") int startIndex, @Query("length") int length);

    /**
     * 查询服务管理
     *
     * @param companyId 企业id,路径上,需要
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryRepairSer")
    Call<ServiceDTO> queryServiceData(@Path("companyId") String companyId);

    /**
     * 查询物业风采/通知
     *
     * @param companyId
     * @param communityNumber
     * @param startTime
     * @param endTime
     * @param startIndex
     * @param length
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryCommunitCmsList")
    Call<PropertyDTO> queryPropertyStyle(@Path("companyId") String companyId, @Query("communityNumber") int communityNumber,
                                         @Query("title") String title, @Query("startTime") String startTime,
                                         @Query("endTime") String endTime, @Query("startIndex") int startIndex, @Query("length") int length);

    /**
     * 查询小区公告
     *
     * @param companyId
     * @param communityNumber
     * @param startTime
     * @param endTime
     * @param startIndex
     * @param length
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryCommunitNoticeList")
    Call<PropertyDTO> queryCommunityNoticeList(@Path("companyId") String companyId, @Query("communityNumber") int communityNumber,
                                               @Query("title") String title, @Query("startTime") String startTime,
                                               @Query("endTime") String endTime, @Query("startIndex") int startIndex, @Query("length") int length);

    /**
     * 查询黑名单
     *
     * @param companyId 企业id,路径上,需要
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/queryPersonBlind")
    Call<PersonBlindDTO> queryPersonBlind(@Path("companyId") String companyId);

    /**
     * 新增黑名单
     *
     * @param companyId      企业id,路径上,需要
     * @param companyNumber
     * @param communityNumber
     * @param password
     * @param currentPassword
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/addPersonBlind")
    Call<PersonBlindSingleDTO> add_personBlind(@Path("companyId") String companyId, @Query("companyNumber") String companyNumber
            , @Query("communityNumber") String communityNumber
            , @Query("password") String password
            , @Query("currentPassword") String currentPassword);

    /**
     * 删除黑名单
     *
     * @param companyId  企业id,路径上,需要
     * @param dataNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/delPersonBlind")
    Call<BaseDTO> del_personBlind(@Path("companyId") String companyId, @Query("dataNumber") int dataNumber);


    /**
     * 查询设备钥匙
     *
     * @param companyId 企业id,路径上,需要
     * @param keyWord
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryEntranceGuard")
    Call<KeyDTO> queryEntranceGuard(@Path("companyId") String companyId, @Query("keyWord") String keyWord, @Query("startIndex") int startIndex, @Query("length") int length);


    /**
     * Lists topic records for the company and takes no filter or paging argument, only the company
     * id in the path. A topic number taken from this list is what queryTopicComment expects,
     * passed there as an int. Writes go through the three multipart methods below (saving a topic,
     * toggling a like, saving a comment), whose part names come entirely from the caller's map, so
     * the map keys must match what the server reads. Only the like call returns a TopicSingleDTO
     * instead of a bare BaseDTO. A Call cannot be reused, so seeing a write's effect here needs a
     * fresh Call.
     */
    @GET("communityguard/v1/{companyId}/community/queryTopicRecord")
    Call<TopicDTO> queryTopicRecord(@Path("companyId") String companyId);

    /**
     * 查询话题评论
     *
     * @param companyId
     * @param topicNumber
     * @return
     */
    @GET("communityguard/v1/{companyId}/community/queryTopicComment")
    Call<CommentDTO> queryTopicComment(@Path("companyId") String companyId, @Query("topicNumber") int topicNumber);


    /**
     * 新增或修改话题记录
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/community/saveOrUpdateTopicRecord")
    Call<BaseDTO> updateTopicRecord(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 更新话题点赞
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/community/isLikeTopicRecord")
    Call<TopicSingleDTO> updateTopicLike(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 新增或修改话题评论
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/community/saveOrUpdateTopicComment")
    Call<BaseDTO> updateTopicComment(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);


    /**
     * Fetches work log records filtered by department and log date, both sent as text exactly as
     * given; a null for either is left out of the URL. The worklog number from a record is then
     * passed as an int to queryWorkLogRecordComment. Its isLike is a boxed Integer, so passing
     * null sends only worklogNumber, while passing a value adds isLike to the same request. Likes
     * and comments are written through the multipart isLikeWorklogRecord and
     * saveOrUpdateWorklogComment methods. The like call returns a WorkLogSingleDTO rather than a
     * bare status, mirroring how topic likes return a TopicSingleDTO.
     */
    @GET("communityguard/v1/{companyId}/worklog/queryWorklogRecord")
    Call<WorklogRecordDTO> queryWorkLogRecordList(@Path("companyId") String companyId, @Query("departmentNumber") String departmentNumber, @Query("logDate") String logDate);

    /**
     * 点赞,可以替代查询评论
     *
     * @param companyId
     * @param topicNumber
     * @param isLike        点赞
     * @return
     */
    @GET("communityguard/v1/{companyId}/worklog/queryWorklogComment")
    Call<CommentDTO> queryWorkLogRecordComment(@Path("companyId") String companyId, @Query("worklogNumber") int topicNumber, @Query("isLike") Integer isLike);

    /**
     * 新增或修改工作日志评论
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/worklog/saveOrUpdateWorklogComment")
    Call<BaseDTO> updateWorklogComment(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 更新工作日志点赞
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/worklog/isLikeWorklogRecord")
    Call<WorkLogSingleDTO> updateWorklogLike(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * Changes the stored phone number of a person. The id card, old number and new number all
     * travel as query parameters of the POST rather than in a body, so they are part of the
     * request URL. The old number goes under phoneNumber and the new one under newPhoneNumber. All
     * three arguments are Strings, so swapping the old and new numbers at a call site compiles
     * without complaint and swaps them on the wire. The reply is only a BaseDTO status, so a
     * caller holding the person's details must update them itself.
     */
    @POST("communityguard/v1/{companyId}/person/updatePhoneNumber")
    Call<BaseDTO> updatePhone(@Path("companyId") String companyId, @Query("idCard") String idCard, @Query("phoneNumber") String oldPhone,
                              @Query("newPhoneNumber") String newPhone);

    /**
     * Sends a password change as query parameters on a POST, under the company id path like the
     * other person endpoints. The second argument, whatever its Java name, is written under the
     * key phoneNumber, and the old and new passwords go under oldPassword and newPassword. All
     * four parameters are Strings, so the compiler cannot catch a value passed in the wrong slot;
     * callers must follow the annotation keys, not the Java names. A null in any slot drops that
     * key from the URL instead of sending an empty value.
     */
    @POST("communityguard/v1/{companyId}/person/updatePassword")
    Call<BaseDTO> updatePassword(@Path("companyId") String companyId, @Query("phoneNumber") String idCard,
                                 @Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

    /**
     * Resets a password under the base prefix, so no company id is required, unlike
     * updatePassword. The user is identified by name, phone number and id card together with the
     * community, and the new password goes in the same request as a query parameter.
     * communityNumber is an int here, while validatePhone takes it as a String, so callers must
     * convert accordingly. Because an int is always sent, passing 0 sends communityNumber=0 rather
     * than omitting the key; only the String arguments can be left out by passing null.
     */
    @POST("communityguard/v1/base/forgetPassword")
    Call<BaseDTO> forgetPassword(@Query("name") String name, @Query("phoneNumber") String phoneNumber, @Query("idCard") String idCard,
                                 @Query("password") String password, @Query("communityNumber") int communityNumber);

    /**
     * 校验手机号
     *
     * @param phoneNumber
     * @param communityNumber
     * @return
     */
    @POST("communityguard/v1/base/validatePhone")
    Call<BaseDTO> validatePhone(@Query("phoneNumber") String phoneNumber, @Query("communityNumber") String communityNumber);

    /**
     * 通过网络路径上传人脸图片
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/base/uploadFaceUrl")
    Call<FaceDTO> uploadFaceUrl(@PartMap Map<String, RequestBody> map);

    /**
     * 通过图片注册人员信息
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/base/registerPerson")
    Call<PersonDTO> registerPerson(@PartMap Map<String, RequestBody> map);

    /**
     * Deletes one repair request identified by its dataNumber, under the company id path. Repair
     * records are addressed by a String dataNumber in queryRepairDetails, queryRepairList,
     * sureSolution and this method, whereas addRepair and updateRepair take their fields as a
     * multipart map built by the caller. A null dataNumber is dropped from the query string, so
     * the request would reach the server with only the company id. The reply is a BaseDTO status,
     * so any list already shown to the user needs a new queryRepairList Call to reflect the
     * deletion.
     */
    @POST("communityguard/v1/{companyId}/community/deleteRepair")
    Call<BaseDTO> deleteRepair(@Path("companyId") String companyId,@Query("dataNumber")String dataNumber);

    /**
     * 修改维修
     *
     * @param companyId
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/community/updateRepair")
    Call<BaseDTO> updateRepair(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 查询维修detail
     * @param companyId
     * @param dataNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryRepairDetils")
    Call<RepairDetailsDTO> queryRepairDetails(@Path("companyId")String companyId,@Query("dataNumber")String dataNumber);



    /**
     * 查询管家
     * @param companyId
     * @param houseNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryButlerList")
    Call<ButlerDTO> queryButler(@Path("companyId")String companyId, @Query("dataNumber")String houseNumber);
    /**
     * 给管家点赞
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/community/likeButler")
    Call<BaseDTO> updateLikeButler(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 查询维修记录列表
     * @param companyId
     * @param peerId
     * @param dealstate
     * @param dataNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryRepairList")
    Call<RepairDTO> queryRepairList(@Path("companyId") String companyId,@Query("personNumber")String peerId,
                                    @Query("dealState")int dealstate,@Query("dataNumber")String dataNumber,
                                    @Query("startIndex")int startIndex,@Query("length")int length);

    /**
     * 确认维修
     * @param companyId
     * @param dataNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/updateConfirmSolution")
    Call<RepairDTO> sureSolution(@Path("companyId") String companyId,@Query("personNumber")String personNumber,@Query("score") String score,@Query("dataNumber")String dataNumber);


    /**
     * 来人登记
     */
    @POST("communityguard/v1/{companyId}/visitor/insertVisitor")
    Call<VisitorDTO> insertVisitor(@Path("companyId") String companyId,@Query("visitorName") String name,
                                   @Query("phoneNumber") String roomNumber,@Query("guardNumbers") String guardNumbers);

    /**
     * 查询小区账户余额
     * @param companyId
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/getCommunityAccountBalance")
    Call<AmountDTO> queryAccountBalance(@Path("companyId") String companyId);

    /**
     * 查询小区欠费
     * @param companyId
     * @param startIndex
     * @param endIndex
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/queryArrearsList")
    Call<ArrearsDTO> queryArrears(@Path("companyId") String companyId,@Query("startIndex")int startIndex,@Query("length")int endIndex);
    /**
     * 查询当期缴费账单
     * @param companyId
     * @param communityNumber
     * @param houseNumber
     * @param isSubItemize
     * @param startDate
     * @param endDate
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/querySubbill")
    Call<BillDTO> queryCurrentBillData(@Path("companyId") String companyId,
                                       @Query("communityNumber") int communityNumber,
                                       @Query("houseNumber") String houseNumber, @Query("billGenerationType") String isSubItemize,
                                       @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * 查询所有账单
     * @param companyId
     * @param communityNumber
     * @param houseNumber
     * @param isSubItemize
     * @param year
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/queryBills")
    Call<YearBillDTO> queryAllBillData(@Path("companyId") String companyId,
                                    @Query("communityNumber") int communityNumber,
                                    @Query("houseNumber") String houseNumber, @Query("billGenerationType") String isSubItemize,
                                    @Query("billNumber") String year);
    /**
     * 查询所有续费记录
     * @param companyId
     * @param communityNumber
     * @param houseNumber
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/queryAllPrestore")
    Call<RechargeDTO> queryRechargeTypeData(@Path("companyId") String companyId,
                                            @Query("houseNumber") String houseNumber, @Query("communityNumber") int communityNumber);
    
    /************************************************/
    // 缴费

    /**
     * 查询缴费记录
     * @param companyId
     * @param communityNumber
     * @param houseNumber
     * @param paytype 2水费
     *                3电费缴费记录
     * @param billGenerationType 1缴费记录
     *                           2续费记录
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/queryPayRecord")
    Call<PayRecordDTO> queryPayRecordList(@Path("companyId") String companyId, @Query("communityNumber") int communityNumber, @Query("houseNumber") String houseNumber, @Query("payType") int paytype, @Query("billGenerationType") int billGenerationType, @Query("startIndex") int startIndex, @Query("length") int length);

    /**
     * 查询待缴费合计
     * @param companyId
     * @param communityNumber
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/queryAccountUnPaySum")
    Call<UnpaidSumDTO> queryUnpaidSumData(@Path("companyId") String companyId, @Query("communityNumber") int communityNumber);

    /**
     * 查询收费统计
     * @param companyId
     * @param year
     * @param month
     * @return
     */
    @POST("communityguard/v1/{companyId}/subbill/queryChargesStatisticsByItem")
    Call<ChargesStatisticsRespDTO> queryChargesstatisticsByItem(@Path("companyId") String companyId, @Query("year") String year, @Query("month") String month);

    /**
     * 查询单个月收益
     * @param companyId
     * @param year
     * @param month
     * @param chargeNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/subbill/queryChargesStatisticsByMonth")
    Call<ChargesStatisticsRespDTO>  queryChargesstatisticsByMonth(@Path("companyId") String companyId, @Query("year") String year, @Query("month") String month, @Query("chargeNumber") int chargeNumber);

    /**
     * 按类型查询支出统计
     * @param companyId
     * @param year
     * @param month
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryExpenditureStaticsByType")
    Call<ExpenditureStaticsDTO> queryExpenditureByType(@Path("companyId") String companyId, @Query("year") String year, @Query("month") String month);

    /**
     * 按月查询支出统计
     * @param companyId
     * @param year
     * @param month
     * @param classifyNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/community/queryExpenditureStaticsByMonth")
    Call<ExpenditureStaticsDTO> queryExpenditureByMonth(@Path("companyId") String companyId, @Query("year") String year, @Query("month") String month, @Query("classifyNumber") int classifyNumber);

    /************************************************/
    // 智能电表

    /**
     * 查询智能电表的余额
     * @param companyId
     * @param houseNumber
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/querySmartMeterAccount")
    Call<SmartMeterAccountDTO> querySmartMeterAccount(@Path("companyId") String companyId, @Query("houseNumber") String houseNumber);


    /**
     * 查询智能电表的充值记录
     * @param companyId
     * @param houseNumber
     * @param type
     * @param chargeType
     * @param time
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/querySmartMeterCharge")
    Call<SmartMeterChargeDTO> querySmartMeterCharge(@Path("companyId") String companyId, @Query("type") String houseNumber, @Query("chargeType") String type, @Query("houseNumber") String chargeType, @Query("time") String time);

    /**
     * 查询缴费详情
     * @param companyId
     * @param payType
     * @param billNumber
     * @return
     */
    @GET("communityguard/v1/{companyId}/subbill/queryPayDetail")
    Call<PayRecordDetailDTO> queryRecordDetailData(@Path("companyId") String companyId,
                                                   @Query("payType") int payType,
                                                   @Query("paynumber") String billNumber
    );



    /**
     * 查询用户所有房屋
     * @param companyId
     * @param personNumber
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/queryHouse")
    Call<CommonListDTO> queryPersonHouse(@Path("companyId") String companyId, @Query("personNumber") String personNumber, @Query("startIndex") int startIndex, @Query("length") int length);

    /**
     * 查询用户
     * @param companyId
     * @param startIndex
     * @return
     */
    @POST("communityguard/v1/{companyId}/person/query")
    Call<HouseUserDTO> queryPerson(@Path("companyId") String companyId,@Query("startIndex")int startIndex,@Query("length")int length);

    /**
     * 查询岗位
     * @param companyId
     * @param parentDep
     * @return
     */
    @GET("communityguard/v1/{companyId}/housekeep/queryDepList")
    Call<CompanyOGDTO> queryDepList(@Path("companyId") String companyId, @Query("parentDep") String parentDep);

    /**
     * 支付
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("communityguard/v1/{companyId}/appPay/pay")
    Call<PayResDTO> payAmount(@Path("companyId") String companyId, @PartMap Map<String, RequestBody> map);

    /**
     * 查询支付配置
     *
     * @param companyId
     * @return
     */
    @GET("communityguard/v1/{companyId}/appPay/getPayConfig")
    Call<PayConfigDTO> queryPayConfig(@Path("companyId") String companyId);

}
