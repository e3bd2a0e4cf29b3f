/*
 * Declares the Retrofit contract for the app's server API, one abstract method per endpoint, which
 * Retrofit turns into a proxy whose methods return a Call that sends nothing until execute() or
 * enqueue() runs it. Most methods are form-encoded POSTs whose @Field, @FieldMap and repeated
 * "name[]" keys become the body. A smaller group posts a model or map with @Body, serialised by
 * the Retrofit instance's converter, and three upload multipart files. Typed replies are parsed by
 * that same converter, while ResponseBody replies hand raw bytes to the caller, who must close
 * them. The interface itself holds no state.
 */
package jp.gallarex.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.gallarex.API.AlbumModel.AlbumDetailModel;
import jp.gallarex.API.AlbumModel.AlbumModel;
import jp.gallarex.API.AlbumModel.AlbumTitleModel;
import jp.gallarex.API.AttendanceLogModel.AttendanceLogModel;
import jp.gallarex.API.AttendanceModel.AttendanceArrayModel;
import jp.gallarex.API.AttendanceModel.AttendanceGroupModel;
import jp.gallarex.API.BillingModel.BillingModel;
import jp.gallarex.API.BlogCategoryListModel.BlogCategoryListModel;
import jp.gallarex.API.BlogModel.BlogModel;
import jp.gallarex.API.BlogModel.BlogTitleModel;
import jp.gallarex.API.BusStopMap.BusStopTitleWarapper;
import jp.gallarex.API.CalendarModel.AnswerDetailModel;
import jp.gallarex.API.CalendarModel.CalendarListWithDate;
import jp.gallarex.API.CalendarModel.DayCareModel;
import jp.gallarex.API.CalendarModel.DayCareTimeSlot;
import jp.gallarex.API.CalendarModel.QuestionUnansweredUsersModel;
import jp.gallarex.API.CalendarModel.SchoolHolidayList;
import jp.gallarex.API.CheckNofityModel.CheckNotifyCountModel;
import jp.gallarex.API.CheckNofityModel.CheckNotifyModel;
import jp.gallarex.API.ChildAttendanceModel_V2.ChildAttendanceModel_V2;
import jp.gallarex.API.ChildTimeShiftModel.ChildTimeShiftModel;
import jp.gallarex.API.ChildrenModel.ChildrenTotalListModel;
import jp.gallarex.API.ContractTimeModel.ChildContractSettingModel;
import jp.gallarex.API.ContractTimeModel.RoomSettingModel;
import jp.gallarex.API.CustomizeItemModel.CustomizeItemModel;
import jp.gallarex.API.DangerModel.DangerModel;
import jp.gallarex.API.DangerModel.DangerTitleModel;
import jp.gallarex.API.DiaryModel.CustomOptionModel;
import jp.gallarex.API.DiaryModel.CustomOptionWithTokenModel;
import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.API.DiaryModel.DiaryDetailsTimelineModel;
import jp.gallarex.API.DiaryModel.DiaryDraftExistsModel;
import jp.gallarex.API.DiaryModel.DiaryDraftPostModel;
import jp.gallarex.API.DiaryModel.DiaryDraftUpdatePostModel;
import jp.gallarex.API.DiaryModel.DiaryExistsModel;
import jp.gallarex.API.DiaryModel.DiaryModel;
import jp.gallarex.API.DiaryModel.DiaryOneDayModel;
import jp.gallarex.API.DiaryModel.DiaryOptionDraftSendModel;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.API.DiaryModel.DiaryOptionSendModel;
import jp.gallarex.API.DiaryModel.DiaryPostModel;
import jp.gallarex.API.DiaryModel.DiaryRequiredContentModel;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailModel;
import jp.gallarex.API.DiaryModel.DraftDiaryDetailsTitleModel;
import jp.gallarex.API.DiaryModel.DraftDiaryModel;
import jp.gallarex.API.DocumentModel.DocumentFolderDetail;
import jp.gallarex.API.DocumentModel.DocumentFolderList;
import jp.gallarex.API.EnterExitSettingsModel.QRSettingsModel;
import jp.gallarex.API.FoodModel.FoodModel;
import jp.gallarex.API.FoodModel.FoodModelV2;
import jp.gallarex.API.GaccomModel.GaccomTitleModel;
import jp.gallarex.API.HealthModel.AllergyModel;
import jp.gallarex.API.HealthModel.GrowthCurveModel;
import jp.gallarex.API.HealthModel.HealthStatusDetailModel;
import jp.gallarex.API.HealthModel.HeightModel;
import jp.gallarex.API.HealthModel.HeightWeightCurveModel;
import jp.gallarex.API.HealthModel.HomeSituationModel;
import jp.gallarex.API.HealthModel.HospitalInsuranceModel;
import jp.gallarex.API.HealthModel.HospitalModel;
import jp.gallarex.API.HealthModel.IngestModel;
import jp.gallarex.API.HealthModel.ListModel;
import jp.gallarex.API.HealthModel.SleepModel;
import jp.gallarex.API.HealthModel.VaccinationModel;
import jp.gallarex.API.HealthModel.WeightModel;
import jp.gallarex.API.InviteModel.RequestInviteModel;
import jp.gallarex.API.InviteModel.RequestTeacherModel;
import jp.gallarex.API.LatePushModel.LatePushModel;
import jp.gallarex.API.LoginModel.LoginModel;
import jp.gallarex.API.Model.AttendanceChildrenList;
import jp.gallarex.API.Model.CheckActivationModel;
import jp.gallarex.API.Model.CheckUsable;
import jp.gallarex.API.Model.ChildGroup;
import jp.gallarex.API.Model.ChildGroupList;
import jp.gallarex.API.Model.ChildrenList;
import jp.gallarex.API.Model.Rooms;
import jp.gallarex.API.Model.Schools;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.API.Model.TeacherList;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveListModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveSettingListModel;
import jp.gallarex.API.MyProfileModel.MyProfileModel;
import jp.gallarex.API.NurseryTimeModel.NurseryTimeModel;
import jp.gallarex.API.PickUpTimeLineModel.PickUpTimeLineModel;
import jp.gallarex.API.ReservationModel.ReservationHistoryModel;
import jp.gallarex.API.ReservationModel.ReservationListWrapperModel;
import jp.gallarex.API.ReservationModel.ReservationSummuryModel;
import jp.gallarex.API.SchSettingDetailModel.SchSettingDetailModel;
import jp.gallarex.API.TeacherModel.RoomModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.API.TeachersModel.TeacherTotalListModel;
import jp.gallarex.API.TemperatureModel.TemperatureModel;
import jp.gallarex.API.URLModel.URLModel;
import jp.gallarex.Chat.SurveyModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit resolves each path against its base URL: a path starting with "/" replaces any path the
 * base URL carries, while a path such as "api/login" is appended to it, so the two forms reach the
 * same place only when the base URL ends at the host root. Retrofit checks each method's
 * annotations when that method is first turned into a call, so an invalid combination fails then
 * rather than at compile time.
 */
public interface ApiService {
    /**
     * Every map entry becomes a form field, and the room list adds one rooms[] entry per element,
     * so an empty list sends no rooms[] key at all. A null map, or a null value inside it, makes
     * Retrofit throw IllegalArgumentException before any request is built. The reply is parsed
     * into LoginModel, written fully qualified although the same class is imported above.
     */
    @FormUrlEncoded
    @POST("api/director_sign_up")
    Call<jp.gallarex.API.LoginModel.LoginModel> directorSignUp(@FieldMap Map<String, String> params, @Field("rooms[]") List<String> rooms);

    /**
     * Same sign-up flow as the director call but without a room list, so every field has to come
     * from the caller's map.
     */
    @FormUrlEncoded
    @POST("api/teacher_sign_up")
    Call<jp.gallarex.API.LoginModel.LoginModel> teacherSignUp(@FieldMap Map<String, String> params);

    /**
     * Guardian variant of the same map-only sign-up. The map is sent as-is, so the field names
     * must already match what the server expects.
     */
    @FormUrlEncoded
    @POST("api/guardian_sign_up")
    Call<jp.gallarex.API.LoginModel.LoginModel> guardianSignUp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(" /api/school/request/list")
    Call<RequestTeacherModel> totalSchoolRequestList(@Field("dummy") String dummy);

    /**
     * Rejects one request by its id, sent as a single form field. The raw ResponseBody is
     * returned, so success is judged from the HTTP status or the caller's own parsing.
     */
    @FormUrlEncoded
    @POST("/api/school/request/reject")
    Call<ResponseBody> postRequestReject(@Field("requestId") String requestId);

    /**
     * Counterpart of the reject call with the same single requestId field. Only the path differs
     * between the two.
     */
    @FormUrlEncoded
    @POST("/api/school/request/auth")
    Call<ResponseBody> postAuth(@Field("requestId") String requestId);

    /**
     * Login name and password travel in the form-encoded POST body, not the query string, together
     * with packageName. The reply type is the same LoginModel that the sign-up and device-process
     * calls return.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<jp.gallarex.API.LoginModel.LoginModel> login(@Field("loginName") String loginName, @Field("password") String password, @Field("packageName") String packageName);

    /**
     * Shares the check_usable path with checkUsableEmail. Only the form key differs, loginName
     * here and email there, so each request body holds exactly one of the two keys.
     */
    @FormUrlEncoded
    @POST("api/check_usable")
    Call<CheckUsable> checkUsableLoginName(@Field("loginName") String loginName);

    @FormUrlEncoded
    @POST("api/check_usable")
    Call<CheckUsable> checkUsableEmail(@Field("email") String email);

    /**
     * Posts an invite code; the separate requestInviteInfo call takes the same inviteCode key.
     */
    @FormUrlEncoded
    @POST("/api/request/check_in")
    Call<ResponseBody> postCheckIn(@Field("inviteCode") String inviteCode);

    /**
     * Both search terms are strings; either one may be null, in which case that key is omitted
     * from the body.
     */
    @FormUrlEncoded
    @POST("/api/school/children/search")
    Call<AttendanceChildrenList> schoolChildrenSearch(@Field("nameKana") String nameKana, @Field("age") String age);

    /**
     * The only GET in the interface. It carries no parameters, so it sends neither a query string
     * nor a body.
     */
    @GET("api/school/list")
    Call<Schools> schoolList();

    /**
     * Looks up rooms for one school id sent as a form field.
     */
    @FormUrlEncoded
    @POST("api/school/room/search")
    Call<Rooms> roomSearch(@Field("schoolId") String schoolId);

// ================================ attendance ====================================== //


    @FormUrlEncoded
    @POST("/api/attendance/child/list_v2")
    Call<ChildAttendanceModel_V2> getAttendanceChildList_v2(@FieldMap Map<String,Object> map);

    /**
     * The date is a primitive long and goes out as its decimal text, so it is always present. Keys
     * are childId and date, the same pair that postAbsent uses to create the record.
     */
    @FormUrlEncoded
    @POST("/api/attendance/child/delete_absent")
    Call<ResponseBody> postDeleteAbsent(@Field("childId")String childId,
                                        @Field("date")long date);

    /**
     * Sends the whole model as the request body through the converter instead of as form fields. A
     * null argument makes Retrofit throw IllegalArgumentException rather than send an empty body.
     */
    @POST("/api/attendance/edit_array")
    Call<ResponseBody> postEditAttendanceArray(@Body AttendanceArrayModel attendanceArrayModel);

    /**
     * Body-serialised like the array edit above, so the model's field names decide the keys on the
     * wire.
     */
    @POST("/api/attendance/group")
    Call<ResponseBody> postAttendanceGroup(@Body AttendanceGroupModel attendanceGroupModel);

    /**
     * Start and finish times are passed through as strings with no formatting applied here. A null
     * finishTime omits that key, which lets a caller send a start time alone.
     */
    @FormUrlEncoded
    @POST("/api/attendance/teacher")
    Call<ResponseBody> postAttendanceTeacher(      @Field("teacherId")String teacherId,
                                                   @Field("startTime") String startTime,
                                                   @Field("finishTime") String finishTime);

    /**
     * Child version of the teacher attendance call: identical field keys, only the id key and the
     * path differ.
     */
    @FormUrlEncoded
    @POST("/api/attendance/child")
    Call<ResponseBody> postAttendanceChild(      @Field("childId")String childId,
                                                 @Field("startTime") String startTime,
                                                 @Field("finishTime") String finishTime);

// ================================ attendance ====================================== //


// ================================ holiday ====================================== //
    @FormUrlEncoded
    @POST("/api/school/holiday/list")
    Call<SchoolHolidayList> holidayList(@Field("fromDate") long fromDate, @Field("toDate") long toDate);
// ================================ holiday ====================================== //


// ================================ calendar ====================================== //

    @FormUrlEncoded
    @POST("/api/gallarex/safety_list")
    Call<List<GaccomTitleModel>> getAreaSaveList(@Field("pref_cd") int pref_cd,
                                                 @Field("city_cd") int city_cd,
                                                 @Field("page") int page);

    /**
     * The converter must turn the reply into a bare JSON list, not a wrapper object, because the
     * return type is List<CalendarListWithDate>. The range bounds are longs sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/api/calendar/schedule/list_v2")
    Call<List<CalendarListWithDate>> calendarListV2(@Field("fromDate") long fromDate, @Field("toDate") long toDate);

    /**
     * Same fromDate/toDate form as foodListV2; the two differ only in path and in the model the
     * reply is parsed into.
     */
    @FormUrlEncoded
    @POST("/api/calendar/food/list")
    Call<FoodModel> foodList(@Field("fromDate") long fromDate, @Field("toDate") long toDate);

    /**
     * Newer food list path with identical parameters, parsed into FoodModelV2.
     */
    @FormUrlEncoded
    @POST("/api/calendar/food/list_v2")
    Call<FoodModelV2> foodListV2(@Field("fromDate") long fromDate, @Field("toDate") long toDate);

    /**
     * Room list filtered by a login name rather than by a room or school id.
     */
    @FormUrlEncoded
    @POST("/api/school/room/my_list")
    Call<RoomModel> myRoomList(@Field("loginName") String loginName);

    /**
     * Timeline for one room, keyed by its roomId string.
     */
    @FormUrlEncoded
    @POST("/api/school/room/pickup_timeline")
    Call<PickUpTimeLineModel> pickUpTimeLine(@Field("roomId") String roomId);

    /**
     * Each map value is turned into text by Retrofit's string converter, by default through
     * toString(), so a list or other object value arrives as a single flattened string.
     */
    @FormUrlEncoded
    @POST("/api/school/room/late_push/post")
    Call<ResponseBody> postLatePushForRoom(@FieldMap Map<String, Object> map);

    @POST("/api/school/child/late_push/post")
    Call<ResponseBody> postLatePushForChild(@Body Map<String, Object> params);

    /**
     * Reads late-push data through a form map. Null map values throw instead of being skipped.
     */
    @FormUrlEncoded
    @POST("/api/school/late_push")
    Call<LatePushModel> getLatePush(@FieldMap Map<String, Object> map);

    /**
     * Deletes one food calendar entry by its id alone.
     */
    @FormUrlEncoded
    @POST("/api/calendar/food/delete")
    Call<ResponseBody> postDeleteFoodCalendar(@Field("calendarFoodId") String calendarFoodId);

    /**
     * Field names come wholly from the map, so edit and post can share the same map-building code
     * and differ only in path.
     */
    @FormUrlEncoded
    @POST("/api/calendar/food/edit")
    Call<ResponseBody> postEditFoodCalendar(@FieldMap Map<String, Object> params);

    /**
     * Creates a food calendar entry from a form map; see the edit call above.
     */
    @FormUrlEncoded
    @POST("/api/calendar/food/post")
    Call<ResponseBody> postFoodCalendar(@FieldMap Map<String, Object> params);

    /**
     * Creates a schedule from form fields, whereas the edit call below sends a body, so a map
     * built for one is not encoded the same way when passed to the other.
     */
    @FormUrlEncoded
    @POST("/api/calendar/schedule/post")
    Call<ResponseBody> postCalendar(@FieldMap Map<String, Object> params);

    /**
     * Body-encoded edit. Nested map or list values reach the converter intact rather than as
     * toString() text.
     */
    @POST("/api/calendar/schedule/edit")
    Call<ResponseBody> postEditCalendar(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("/api/calendar/schedule/delete")
    Call<ResponseBody> postDeleteCalendar(@Field("scheduleId") String scheduleid);

      /**
       * Room-scoped schedule post; the map is serialised as the body.
       */
      @POST("/api/calendar/room/schedule/post")
      Call<ResponseBody> postRoomCalendar(@Body Map<String, Object> params);

    /**
     * School-wide counterpart of the room schedule post, with the same body-map shape.
     */
    @POST("/api/calendar/school/schedule/post")
    Call<ResponseBody> postSchoolCalendar(@Body Map<String, Object> params);

// ================================ calendar ====================================== //

// ================================ blog ====================================== //

    @FormUrlEncoded
    @POST("/api/school/blog/post")
    Call<ResponseBody> postBlog(@FieldMap Map<String, Object> map,
                                @Field("photos[]") ArrayList<String> photos,
                                @Field("roomIds[]") ArrayList<String> roomids,
                                @Field("toUsers[]") ArrayList<String> toUsers,
                                @Field("childMasterGroupIds[]") ArrayList<String> childMasterGroupIds);

    /**
     * Resends an existing article by id; no content is sent again.
     */
    @FormUrlEncoded
    @POST("/api/school/blog/resend")
    Call<ResponseBody> postBlogResend(@Field("articleId") String articleId);

    /**
     * Paged list. A null category drops that key, and the page values are ints sent as text.
     */
    @FormUrlEncoded
    @POST("/api/school/blog/list")
    Call<BlogModel> blogList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("category") String category);

    /**
     * Unlike the blog post call, the edit carries pdfs[] and has no roomIds[] or
     * childMasterGroupIds[]. A null list and an empty list both send no entries for their key, so
     * the server cannot tell the two apart.
     */
    @FormUrlEncoded
    @POST("/api/school/blog/edit")
    Call<ResponseBody> postEditBlog(@FieldMap Map<String, Object> map,
                                    @Field("photos[]") ArrayList<String> photos,
                                    @Field("toUsers[]") ArrayList<String> toUsers,
                                    @Field("pdfs[]") ArrayList<String> pdfs);

    /**
     * Deletes a blog article by its articleId.
     */
    @FormUrlEncoded
    @POST("/api/school/blog/delete")
    Call<ResponseBody> postDeleteBlog(@Field("articleId") String articleId);

    /**
     * Dummy-field call; see the note on totalSchoolRequestList.
     */
    @FormUrlEncoded
    @POST("/api/school/blog/category/list")
    Call<BlogCategoryListModel> getBlogCategoryList(@Field("dummy") String dummy);

    /**
     * Detail for one article, parsed into BlogTitleModel.
     */
    @FormUrlEncoded
    @POST("/api/school/blog/detail")
    Call<BlogTitleModel> blogDetail(@Field("articleId") String articleId);



// ================================ blog ====================================== //

// ================================ message ====================================== //


    @FormUrlEncoded
    @POST("/api/message/post_attendance_v2")
    Call<ResponseBody> postAttendance(@Field("childId") int childId,
                                      @Field("attendanceDate") long attendanceDate,
                                      @Field("messageType") String messageType,
                                      @Field("detail") String detail,
                                      @Field("detail2") String detail2);

    /**
     * The parameter names differ from the wire keys: absentDate goes out as date, reason as detail
     * and startTime as detail2. The keys therefore line up with the detail/detail2 pair of
     * postAttendance.
     */
    @FormUrlEncoded
    @POST("/api/attendance/child/post_absent")
    Call<ResponseBody> postAbsent(@Field("childId")String childId,
                                  @Field("date")long absentDate,
                                  @Field("detail") String reason,
                                  @Field("detail2") String startTime);

    /**
     * Paged attendance log, with ints for the page index and size.
     */
    @FormUrlEncoded
    @POST("/api/message/post_attendance/log")
    Call<AttendanceLogModel> attendanceLog(@Field("pageIndex")int pageIndex, @Field("pageSize") int pageSize);


// ================================ message ====================================== //


// ================================ image ====================================== //


    @Multipart
    @POST("api/image/upload")
    Call<ResponseBody> imageUpload(@PartMap() Map<String, RequestBody> partMap, @Part() List<MultipartBody.Part> files);

    @Multipart
    @POST("api/image/anonymous_upload")
    Call<ArrayList<String>> imageAnonymousUpload(@Part MultipartBody.Part file);


// ================================ image ====================================== //


// ================================ my profile ====================================== //

    @FormUrlEncoded
    @POST("/api/my_profile")
    Call<MyProfileModel> myProfile(@Field("dummy") String dummy);

    /**
     * Guardian profile changes are sent as a body map, not as form fields.
     */
    @POST("/api/child/profile_edit")
    Call<ResponseBody> guardianProfileEdit(@Body Map<String, Object> params);
// ================================ my profile ====================================== //


// ================================ qr manage ====================================== //

    @FormUrlEncoded
    @POST("api/qr/setting/detail")
    Call<QRSettingsModel> getQRSettings(@FieldMap Map<String, Object> map);

    /**
     * Dummy-field call that returns a URLModel; getUrlList returns the same type from another
     * path.
     */
    @FormUrlEncoded
    @POST("/api/qr_code/my_list")
    Call<URLModel> getQRCodePicture(@Field("dummy") String dummy);

// ================================ qr manage ====================================== //


// ================================ notification ====================================== //


    @FormUrlEncoded
    @POST("/api/user/notify/list")
    Call<CheckNotifyModel> getNotificationList(@Field("pageIndex")int pageIndex,
                                                            @Field("pageSize") int pageSize);

    /**
     * Returns only a count, which is cheaper than fetching the paged list above.
     */
    @FormUrlEncoded
    @POST("/api/user/notify/count")
    Call<CheckNotifyCountModel> getNotificationCount(@Field("dummy") String dummy);

    /**
     * Clears notifications. Apart from the dummy field the request carries no data, so what gets
     * cleared is decided on the server's side.
     */
    @FormUrlEncoded
    @POST("/api/user/notify/clear")
    Call<ResponseBody> postClearNotify(@Field("dummy") String dummy);

// ================================ notification ====================================== //


// ================================ device token ====================================== //

    @FormUrlEncoded
    @POST("/api/user/registerToken")
    Call<ResponseBody> postDeviceToken(@Field("deviceToken") String deviceToken, @Field("targetName") String targetName);

    /**
     * Unregistering sends only the token, without the targetName that registration includes.
     */
    @FormUrlEncoded
    @POST("/api/user/unregisterToken")
    Call<ResponseBody> postUnregisterToken(@Field("deviceToken") String deviceToken);

// ================================ device token ====================================== //


// ================================ health ====================================== //

    @FormUrlEncoded
    @POST("/api/child_data/weight")
    Call<WeightModel> weightData(@Field("childId") int childId,
                                 @Field("fromDate") long fromDate,
                                 @Field("toDate") long toDate,
                                 @Field("order") String order);

    /**
     * Vaccination reads take only the child id, with no date range or order, unlike the weight,
     * height and sleep reads.
     */
    @FormUrlEncoded
    @POST("/api/child_data/vaccination_v2")
    Call<VaccinationModel> vaccinationData(@Field("childId") int childId);

    /**
     * Same range-and-order form as the other child-data reads, plus a mode key; a null mode or
     * order omits that key.
     */
    @FormUrlEncoded
    @POST("/api/child_data/temperature")
    Call<TemperatureModel> getTemperatureData(@Field("childId") int childId,
                                              @Field("fromDate") long fromDate,
                                              @Field("toDate") long toDate,
                                              @Field("order") String order,
                                              @Field("mode") String mode);

    /**
     * Sleep records over a date range, in the same shape as weightData.
     */
    @FormUrlEncoded
    @POST("/api/child_data/sleep")
    Call<SleepModel> sleepData(@Field("childId") int childId,
                               @Field("fromDate") long fromDate,
                               @Field("toDate") long toDate,
                               @Field("order") String order);

    /**
     * Edits by childDataSleepId alone, without childId; the three times are longs sent as decimal
     * text.
     */
    @FormUrlEncoded
    @POST("/api/child_data/sleep/edit")
    Call<ResponseBody> editSleepData(@Field("childDataSleepId") String childDataSleepId,
                                     @Field("date") long date,
                                     @Field("sleepTime") long sleepTime,
                                     @Field("awakeTime") long awakeTime);
    /**
     * The value passed as leaveTime is sent under the key sleepTime, so the wire keys match
     * editSleepData.
     */
    @FormUrlEncoded
    @POST("/api/child_data/sleep/post")
    Call<ResponseBody> postSleepData(@Field("childId") int childId,
                                     @Field("date") long date,
                                     @Field("sleepTime") long leaveTime,
                                     @Field("awakeTime") long awakeTime);

    /**
     * Height records over a date range, in the same shape as weightData.
     */
    @FormUrlEncoded
    @POST("/api/child_data/height")
    Call<HeightModel> heightData(@Field("childId") int childId,
                                 @Field("fromDate") long fromDate,
                                 @Field("toDate") long toDate,
                                 @Field("order") String order);

    /**
     * graphType is forwarded verbatim as a string.
     */
    @FormUrlEncoded
    @POST("/api/child_data/growth_curve")
    Call<GrowthCurveModel> getGrowthCurveData(@Field("childId") int childId,
                                              @Field("graphType") String graphType);

    /**
     * Takes only the child id; there is no range or type parameter.
     */
    @FormUrlEncoded
    @POST("/api/child_data/height_weight_curve")
    Call<HeightWeightCurveModel> getHeightWeightCurveData(  @Field("childId") int childId);


    /**
     * Records one vaccination by its code string on the given date.
     */
    @FormUrlEncoded
    @POST("/api/child_data/vaccination/post")
    Call<ResponseBody> postVaccination(@Field("childId") int childId,
                                       @Field("date") long date,
                                       @Field("vaccinationCode") String vaccinationCode);

    /**
     * The height is a String sent verbatim, so any number formatting, such as decimal places or
     * separator, must happen in the caller.
     */
    @FormUrlEncoded
    @POST("/api/child_data/height/post")
    Call<ResponseBody> postHeight(@Field("childId") int childId,
                                  @Field("date") long date,
                                  @Field("height") String height);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path, while the
     * other child_data paths resolve from the host root. The two forms agree only when the base
     * URL has no path.
     */
    @FormUrlEncoded
    @POST("api/child_data/temperature/post")
    Call<ResponseBody> postTemperature(@Field("childId") int childId,
                                       @Field("date") long date,
                                       @Field("temperature") String temperature );

    /**
     * Weight is sent verbatim as a string, like height and temperature.
     */
    @FormUrlEncoded
    @POST("/api/child_data/weight/post")
    Call<ResponseBody> postWeight(@Field("childId") int childId,
                                  @Field("date") long date,
                                  @Field("weight") String weight);

    /**
     * Deletion is keyed by child and date, so any record for that child on that date is targeted.
     */
    @FormUrlEncoded
    @POST("/api/child_data/temperature/delete")
    Call<ResponseBody> postDeleteTemperature(@Field("childId") int childId,
                                             @Field("date") long date);

    /**
     * Height delete, keyed by child and date like the temperature delete.
     */
    @FormUrlEncoded
    @POST("/api/child_data/height/delete")
    Call<ResponseBody> postDeleteHeight(@Field("childId") int childId,
                                  @Field("date") long date);

    /**
     * Weight delete, keyed by child and date.
     */
    @FormUrlEncoded
    @POST("/api/child_data/weight/delete")
    Call<ResponseBody> postDeleteWeight(@Field("childId") int childId,
                                  @Field("date") long date);


    /**
     * Sleep delete sends the record id as well as child and date, unlike the other deletes.
     */
    @FormUrlEncoded
    @POST("/api/child_data/sleep/delete")
    Call<ResponseBody> postDeleteSleep(@Field("childId") int childId,
                                       @Field("childDataSleepId") String childDataSleepId,
                                       @Field("date") long date);

    /**
     * Vaccination delete uses a string record id rather than a date.
     */
    @FormUrlEncoded
    @POST("/api/child_data/vaccination/delete")
    Call<ResponseBody> postDeleteVaccination(@Field("childId") int childId,
                                       @Field("vaccinationId") String vaccinationId);

    /**
     * Allergy list for one child.
     */
    @FormUrlEncoded
    @POST("/api/child_data/allergy")
    Call<AllergyModel> allergyList(@Field("childId") int childId);

    /**
     * Adds free-text allergy information for one child.
     */
    @FormUrlEncoded
    @POST("/api/child_data/allergy/post")
    Call<ResponseBody> postAllergy(@Field("childId") int childId,
                                   @Field("allergyText") String allergyText);

    /**
     * Here allergyId is an int, while most other record ids in this interface are strings.
     */
    @FormUrlEncoded
    @POST("/api/child_data/allergy/delete")
    Call<ResponseBody> deleteAllergy(@Field("childId") int childId,
                                     @Field("allergyId") int allergyId);

// ================================ health ====================================== //


// ================================ album ====================================== //


    @FormUrlEncoded
    @POST("api/album/list")
    Call<AlbumModel> albumList(@Field("pageIndex") int pageIndex, @Field("pageSize")int pageSize);

    /**
     * Album detail takes an int albumId, matching the director album calls.
     */
    @FormUrlEncoded
    @POST("api/album/detail")
    Call<AlbumDetailModel> albumDetail(@Field("albumId") int albumId);

    /**
     * Paged stream of every photo, parsed into the same AlbumDetailModel as a single album.
     */
    @FormUrlEncoded
    @POST("/api/album/photo/all")
    Call<AlbumDetailModel> albumAll(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

// ================================ album ====================================== //




// ================================ diary ====================================== //

    @FormUrlEncoded
    @POST("api/diary/list")
    Call<DiaryModel> diaryList(@Field("childId") int childId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Detail keyed by child and date, with the date as a long.
     */
    @FormUrlEncoded
    @POST("api/diary/detail")
    Call<DiaryDetailModel> diaryDetail(@Field("childId") int childId, @Field("diaryDate") long diaryDate);

    /**
     * Posts a model as the body; the converter decides how its fields, including any token field,
     * are laid out.
     */
    @POST("/api/school/custom/setting/find")
    Call<CustomOptionModel> customSettingFind(@Body CustomOptionWithTokenModel customOptionWithTokenModel);

    /**
     * Same child and date keys as diaryDetail, parsed into a timeline model.
     */
    @FormUrlEncoded
    @POST("api/diary/timeline_v2")
    Call<DiaryDetailsTimelineModel> diaryTimelineV2(@Field("childId") int childId, @Field("diaryDate") long diaryDate);


    /**
     * Posts the whole diary as a converter-serialised body, not as form fields.
     */
    @POST("api/diary/post")
    Call<ResponseBody> diaryPost(@Body() DiaryPostModel params);


    /**
     * Required content is looked up per room, not per child.
     */
    @FormUrlEncoded
    @POST("/api/diary/required/content")
    Call<DiaryRequiredContentModel> diaryRequiredContentPost(@Field("roomId") String roomId);

    /**
     * Draft delete uses an int draftId, while draftDiaryDetail takes a long.
     */
    @FormUrlEncoded
    @POST("/api/diary/draft/delete")
    Call<ResponseBody> deleteDraftDiary(@Field("draftId")int draftId);

    /**
     * childId is a String here, while the list and detail calls use int.
     */
    @FormUrlEncoded
    @POST("api/diary/exists_v2")
    Call<DiaryExistsModel> getTodayPostDiary(@Field("childId") String childId);

    /**
     * diaryDate is a boxed Long, so passing null omits the key instead of sending a default.
     */
    @FormUrlEncoded
    @POST("api/diary/draft/exists_v2")
    Call<DiaryDraftExistsModel> getTodayPostDiaryDraft(@Field("diaryDate") Long today, @Field("childId") String childId);

    /**
     * The second parameter is named childId but is sent as diaryDate, which is the key that
     * applies a draft to a day.
     */
    @FormUrlEncoded
    @POST("api/diary/draft/apply")
    Call<ResponseBody> draftDiaryApply(@Field("draftId") int draftId,@Field("diaryDate") long childId);

    /**
     * Paged draft list for one child.
     */
    @FormUrlEncoded
    @POST("/api/diary/draft/list")
    Call<DraftDiaryModel> draftDiaryList(@Field("childId") int childId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Creates a draft from a body model, mirroring diaryPost.
     */
    @POST("/api/diary/draft/post")
    Call<ResponseBody> diaryDraftPost(@Body DiaryDraftPostModel params);

    /**
     * Draft id is a long here; a value outside int range would still be sent intact.
     */
    @FormUrlEncoded
    @POST("/api/diary/draft/detail")
    Call<DraftDiaryDetailModel> draftDiaryDetail(@Field("draftId") long draftId);

    /**
     * Hits the my_detail path but parses the reply into DraftDiaryDetailsTitleModel.
     */
    @FormUrlEncoded
    @POST("/api/diary/my_detail")
    Call<DraftDiaryDetailsTitleModel> updateDiaryDetail(@Field("childId") int childId, @Field("diaryDate") long diaryDate);

          /**
           * Body-model draft update, paired with diaryDraftPost.
           */
          @POST("/api/diary/draft/update")
          Call<ResponseBody> diaryDraftUpdatePost(@Body DiaryDraftUpdatePostModel params);

    /**
     * Dummy-field call for the diary option list.
     */
    @FormUrlEncoded
    @POST("/api/diary/option/list")
    Call<DiaryOptionModel> getDiaryOptionList(@Field("dummy") String dummy);

    /**
     * One-day option detail keyed by date and child.
     */
    @FormUrlEncoded
    @POST("/api/diary/option/one_day/detail")
    Call<DiaryOneDayModel> getDiaryOptionOneDayDetail(@Field("date") long date, @Field("childId") String childId);

    /**
     * Option items sent as a body model.
     */
    @POST("/api/diary/option/item/post")
    Call<ResponseBody> diaryOptionItemPost(@Body DiaryOptionSendModel params);

    /**
     * Draft form of the option item post, with the same body approach.
     */
    @POST("/api/diary/option/item/draft/post")
    Call<ResponseBody> diaryOptionItemDraftPost(@Body DiaryOptionDraftSendModel params);

// ================================ diary ====================================== //


// ================================ ingest record ====================================== //

    @FormUrlEncoded
    @POST("/api/school/child/ingest/record/list")
    Call<IngestModel> ingestData(@Field("guardianId") String guardianId);

    /**
     * ingestDate is a String, not a long like the other dates, so its format is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("/api/school/child/ingest/record/post")
    Call<ResponseBody> postIngest(@Field("guardianId") String guardianId,
                                  @Field("foodId") String foodId,
                                  @Field("ingestDate") String ingestDate);

    /**
     * Deletes one ingest record by its id.
     */
    @FormUrlEncoded
    @POST("/api/school/child/ingest/record/delete")
    Call<ResponseBody> postDeleteIngest(@Field("ingestRecordId") String ingestRecordId);

// ================================ ingest record ====================================== //





// ================================ school ====================================== //


    @FormUrlEncoded
    @POST("api/school/teachers")
    Call<TeacherList> schoolTeachers(@Field("d") String d);

    /**
     * The same path also backs getTotalChildrenList, written with a leading slash and sending a
     * dummy key instead of d, and parsed into a different model. The path forms agree only when
     * the base URL has no path.
     */
    @FormUrlEncoded
    @POST("api/school/children")
    Call<ChildrenList> schoolTotalChildren(@Field("d") String d);


    /**
     * Teacher search by name reading only.
     */
    @FormUrlEncoded
    @POST("api/school/teachers/search")
    Call<TeacherList> schoolTeachersSearch(@Field("nameKana") String nameKana);


    /**
     * Detail for a single room.
     */
    @FormUrlEncoded
    @POST("/api/school/room/detail")
    Call<RoomTitleModel> schoolRoomDetail(@Field("roomId") String roomId);


    /**
     * Dummy-field room list, returning the same RoomModel as myRoomList.
     */
    @FormUrlEncoded
    @POST("/api/school/room/list")
    Call<RoomModel> schoolRoomList(@Field("dummy") String dummy);


    /**
     * Null name or remark drops that key, so an update may send only some fields.
     */
    @FormUrlEncoded
    @POST("/api/school/room/update")
    Call<ResponseBody> schoolRoomUpdate(@Field("roomId") String roomId, @Field("roomName") String roomName, @Field("remark") String remark);


    /**
     * A new room takes just a name and a remark; the server assigns the id.
     */
    @FormUrlEncoded
    @POST("/api/school/room/create")
    Call<ResponseBody> schooRoomCreate(@Field("roomName") String roomName, @Field("remark") String remark);


    /**
     * Room delete by id.
     */
    @FormUrlEncoded
    @POST("/api/school/room/delete")
    Call<ResponseBody> schooRoomDelete(@Field("roomId") String roomId);

    /**
     * Teacher profile edits go as a body map, like the guardian edit.
     */
    @POST("/api/school/teacher/profile_edit")
    Call<ResponseBody> teacherProfileEdit(@Body Map<String, Object> params);

    /**
     * Only the school name is sent.
     */
    @FormUrlEncoded
    @POST("/api/school/update")
    Call<ResponseBody> schoolUpdate(@Field("schoolName") String schoolName);

    /**
     * Dummy-field invite list.
     */
    @FormUrlEncoded
    @POST("/api/request/invite/list")
    Call<RequestInviteModel> inviteRoomList(@Field("dummy") String dummy);

    /**
     * Returns a LoginModel like login, here driven by a device key and type together with the
     * login name.
     */
    @FormUrlEncoded
    @POST("api/school/device/process/post")
    Call<jp.gallarex.API.LoginModel.LoginModel> schoolDeviceProcessPost(@Field("deviceKey") String deviceKey, @Field("deviceType") String deviceType, @Field("loginName") String loginName);

    /**
     * Dummy-field activation check.
     */
    @FormUrlEncoded
    @POST("/api/activation_check")
    Call<CheckActivationModel> checkActivation(@Field("dummy") String dummy);

    /**
     * Removes a teacher by user id.
     */
    @FormUrlEncoded
    @POST("/api/school/teacher/delete")
    Call<ResponseBody> schoolTeacherDelete(@Field("userId") String userId);

    /**
     * Sends a child id to the child leave path even though the method is named for guardians.
     */
    @FormUrlEncoded
    @POST("/api/school/child/leave")
    Call<ResponseBody> schoolGuardianDelete(@Field("childId") String childId);

    /**
     * Account updates use a body map; the matching commit calls below send only a dummy field.
     */
    @POST("/api/account/update_guardian")
    Call<ResponseBody> postDirectorCreateStudent(@Body Map<String, Object> params);

    /**
     * Teacher counterpart of the guardian account update.
     */
    @POST("/api/account/update_teacher")
    Call<ResponseBody> postDirectorCreateTeacher(@Body Map<String, Object> params);

    /**
     * Carries no data besides the dummy field.
     */
    @FormUrlEncoded
    @POST("/api/account/commit_guardian")
    Call<ResponseBody> postDirectorCommitStudent(@Field("dummy") String dummy);

    /**
     * Teacher commit, also carrying only the dummy field.
     */
    @FormUrlEncoded
    @POST("/api/account/commit_teacher")
    Call<ResponseBody> postDirectorCommitTeacher(@Field("dummy") String dummy);

// ================================ school ====================================== //



// ================================ schedule calendar  ====================================== //

    @FormUrlEncoded
    @POST("/api/school/setting/detail")
    Call<SchSettingDetailModel> getSchSettingDetail(@Field("dummy") String authToken);


    /**
     * Setting keys come wholly from the map, with values turned into text by toString().
     */
    @FormUrlEncoded
    @POST("/api/school/setting")
    Call<ResponseBody> postSchoolSetting(@FieldMap Map<String, Object> map );

// ================================ schedule calendar  ====================================== //



// ================================ school profile  ====================================== //

    @FormUrlEncoded
    @POST("/api/school/child/profile/character/list")
    Call<ListModel> getCharacter(@Field("childId") int childId);

    /**
     * Same childId form as getCharacter, only the list type differs.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/illness/list")
    Call<ListModel> getIllness(@Field("childId") int childId);

    /**
     * Constitution list; same shape and model as the two lists above.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/constitution/list")
    Call<ListModel> getConstitution(@Field("childId") int childId);

    /**
     * childId is a String here, unlike the int used by the other profile reads.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/nurse_time/detail")
    Call<NurseryTimeModel> getNurseryTime(@Field("childId") String childId);


    /**
     * Home-situation list for one child.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/home_situation/list")
    Call<HomeSituationModel> getHomeSituation(@Field("childId") int childId);

    /**
     * Primary hospital detail for one child.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/primary_hospital/detail")
    Call<HospitalModel> getChildHospital(@Field("childId") int childId);

    /**
     * Insurance card detail for one child.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/insurance_card/detail")
    Call<HospitalInsuranceModel> getChildInsurance(@Field("childId") int childId);

    /**
     * Health status detail for one child.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/health_status/detail")
    Call<HealthStatusDetailModel> getChildHealthStatus(@Field("childId") int childId);

    /**
     * Each selected type becomes one characterTypes[] entry; an empty list sends only childId.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/character/post")
    Call<ResponseBody> postCharacter(@Field("childId") int childId,
                                     @Field("characterTypes[]") ArrayList<String> characterTypes);

    /**
     * Illness types, sent in the same repeated-key form as the character post.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/illness/post")
    Call<ResponseBody> postIllness(@Field("childId") int childId,
                                     @Field("illnessTypes[]") ArrayList<String> illnessTypes);

    /**
     * Constitution types, sent in the same repeated-key form.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/constitution/post")
    Call<ResponseBody> postConstitution(@Field("childId") int childId,
                                   @Field("constitutionTypes[]") ArrayList<String> constitutionTypes);

    /**
     * The int is named chilId but is sent as childId.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/home_situation/post")
    Call<ResponseBody> postHomeSituation(@Field("childId") int chilId,
                                         @Field("homeSituationType") String homeSituationType,
                                         @Field("homeSituationContents")String homeSituationContents);


    /**
     * Edit adds homeSituationId to the fields that the post call sends.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/home_situation/edit")
    Call<ResponseBody> postEditHomeSituation(@Field("childId") int chilId,
                                         @Field("homeSituationId") String homeSituationId,
                                         @Field("homeSituationType") String homeSituationType,
                                         @Field("homeSituationContents")String homeSituationContents);

    /**
     * Delete needs the child and the situation id only.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/home_situation/delete")
    Call<ResponseBody> postDeleteHomeSituation(@Field("childId") int chilId,
                                         @Field("homeSituationId") String homeSituationId);

    /**
     * Hospital details are sent as a form map; null values throw instead of being skipped.
     */
    @FormUrlEncoded  @POST("/api/school/child/profile/primary_hospital/post")
    Call<ResponseBody> postChildHospital(@FieldMap Map<String, Object> params);

    /**
     * Insurance details are sent as a form map, like the hospital post.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/insurance_card/post")
    Call<ResponseBody> postChildInsurance(@FieldMap Map<String, Object> params);

    /**
     * Health status is sent as a form map.
     */
    @FormUrlEncoded
    @POST("/api/school/child/profile/health_status/post")
    Call<ResponseBody> postChildHealthStatus(@FieldMap Map<String, Object> params);


// ================================ school profile  ====================================== //


// ================================ school document  ====================================== //
  @FormUrlEncoded
  @POST("/api/school/document/folder/list")
  Call<DocumentFolderList> documentFolderList(@Field("sort") String sort, @Field("sortOrder")String sortOrder);

    /**
     * Paging values are longs here, while most other paged calls use int.
     */
    @FormUrlEncoded
    @POST("/api/school/document/folder/detail")
    Call<DocumentFolderDetail> documentFolderDetail(@Field("schoolDocumentFolderId")String schoolDocumentFolderId, @Field("pageIndex")long pageIndex, @Field("pageSize") long pageSize);
// ================================ school document  ====================================== //


// ================================ daycare  ====================================== //


    @FormUrlEncoded
    @POST("/api/daycare/setting")
    Call<DayCareModel> getDaycareSettingDetail(@Field("dummy") String dummy);

    /**
     * Requests for one time slot, keyed by its id.
     */
    @FormUrlEncoded
    @POST("/api/daycare/requests")
    Call<DayCareTimeSlot> getDayCareTimeSlot(@Field("dayCareTimeSlotId") String dayCareTimeSlotId);

    /**
     * The time-slot range uses from and to keys, not fromDate and toDate.
     */
    @FormUrlEncoded
    @POST("/api/daycare/time_slots_and_requests")
    Call<DayCareModel> getDayCareTimeSlots(@Field("from") long from, @Field("to") long to);

    /**
     * The map is typed String to String, so callers convert values themselves; a null value still
     * throws.
     */
    @FormUrlEncoded
    @POST("/api/daycare/setting/post")
    Call<ResponseBody> postDaycareSetting(@FieldMap Map<String, String> map);

    /**
     * Books a time slot by its id.
     */
    @FormUrlEncoded
    @POST("/api/daycare/request")
    Call<ResponseBody> postDayCare(@Field("dayCareTimeSlotId") String dayCareTimeSlotId);


    /**
     * Slots are posted as a body map, allowing nested lists.
     */
    @POST("/api/daycare/time_slots/post")
    Call<ResponseBody> postDayCareTimeSlots(@Body Map<String, Object> params);

    /**
     * Cancels by request id, not by slot id.
     */
    @FormUrlEncoded
    @POST("/api/daycare/request/invalidate")
    Call<ResponseBody> cancelDayCare(@Field("dayCareRequestId") String dayCareRequestId);




// ================================ daycare  ====================================== //

// ================================ sep  ====================================== //

    @FormUrlEncoded
    @POST("/api/school/teacher/billing/list")
    Call<BillingModel> getTeacherBillingList(@FieldMap  Map<String, Object> map);

    /**
     * Write calls take String maps, while the list call above accepts Object values.
     */
    @FormUrlEncoded
    @POST("/api/school/teacher/billing/post")
    Call<ResponseBody> postTeacherBilling(@FieldMap  Map<String, String> map);

    /**
     * Billing edit, sent as a form map of strings.
     */
    @FormUrlEncoded
    @POST("/api/school/teacher/billing/edit")
    Call<ResponseBody> postUpdateTeacherBilling(@FieldMap  Map<String, String> map);


    /**
     * Billing delete, also driven by a form map.
     */
    @FormUrlEncoded
    @POST("/api/school/teacher/billing/delete")
    Call<ResponseBody> postDeleteBilling(@FieldMap  Map<String, String> map);

// ================================ sep  ====================================== //

// ================================ album sep  ====================================== //

    @FormUrlEncoded
    @POST("/api/director_album/list")
    Call<AlbumModel> getSchoolAlbumList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Detail for one director album, keyed by an int id.
     */
    @FormUrlEncoded
    @POST("/api/director_album/detail")
    Call<AlbumDetailModel> getSchoolAlbumDetail(@Field("albumId") int albumId);

    /**
     * Deletes a whole director album.
     */
    @FormUrlEncoded
    @POST("/api/director_album/delete")
    Call<ResponseBody> postDeleteSchoolAlbum(@Field("albumId") int albumId);

    /**
     * Removes one photo identified by its URL within the given album.
     */
    @FormUrlEncoded
    @POST("/api/director_album/photo/delete")
    Call<ResponseBody> postDeleteSchoolImage(@Field("photoUrl") String photoUrl, @Field("albumId") int albumId);

    /**
     * Photo delete on the non-director album path; it takes only the URL.
     */
    @FormUrlEncoded
    @POST("/api/album/photo/delete")
    Call<ResponseBody> postDeletePhoto(@Field("photoUrl") String photoUrl);

    /**
     * Shares its path with postUpdateSchoolAlbum: this call sends only a title and returns
     * AlbumTitleModel, while the update also sends albumId and returns a raw body.
     */
    @FormUrlEncoded
    @POST("/api/director_album/post")
    Call<AlbumTitleModel> postSchoolAlbum(@Field("title") String title);

    /**
     * Same path as postSchoolAlbum, with albumId added.
     */
    @FormUrlEncoded
    @POST("/api/director_album/post")
    Call<ResponseBody> postUpdateSchoolAlbum(@Field("albumId") int albumId, @Field("title") String title);

    @Multipart
    @POST("/api/director_album/photo/post")
    Call<ResponseBody> schoolAlbumImageUpload(@PartMap() Map<String, RequestBody> partMap, @Part() List<MultipartBody.Part> files);

// ================================ album sep  ====================================== //

// ================================ sep  ====================================== //

    @FormUrlEncoded
    @POST("/api/school/bus_stop/list")
    Call<BusStopTitleWarapper> busMapList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Dummy-field danger list.
     */
    @FormUrlEncoded
    @POST("/api/school/danger/list")
    Call<DangerModel> getDangerList(@Field("dummy") String dummy);

    /**
     * Danger detail keyed by dangerPlaceId.
     */
    @FormUrlEncoded
    @POST("/api/school/danger/detail")
    Call<DangerTitleModel> getDangerDetailList(@Field("dangerPlaceId") String dangerPlaceId);

    /**
     * dangerLevel is an int, while the image is sent as a string, not as a multipart file.
     */
    @FormUrlEncoded
    @POST("/api/school/danger/post")
    Call<ResponseBody> postDangerList(@Field("dangerPlace") String dangerPlace, @Field("dangerPlaceDetail")String dangerPlaceDetail
            , @Field("dangerLevel")int dangerLevel,@Field("dangerImage") String dangerImage);

    /**
     * Deletes one danger place by id.
     */
    @FormUrlEncoded
    @POST("/api/school/danger/delete")
    Call<ResponseBody> deleteDanger(@Field("dangerPlaceId") String dangerPlaceId);

    /**
     * Dummy-field URL list, returning URLModel.
     */
    @FormUrlEncoded
    @POST("/api/school/url/list")
    Call<URLModel> getUrlList(@Field("dummy") String dummy);


// ================================ sep  ====================================== //

// ================================ monthly reserve  ====================================== //

    @FormUrlEncoded
    @POST(" /api/childcare/reserve/setting/detail")
    Call<MonthlyReserveSettingListModel> getMonthlyReserveSetting(@Field("dummy") String dummy);

    /**
     * startDate is a boxed Long, so null omits it.
     */
    @FormUrlEncoded
    @POST("/api/childcare/reserve/monthly/list")
    Call<MonthlyReserveListModel> getMonthlyReserve(@Field("startDate") Long startDate,
                                                    @Field("childId") String childId);

    /**
     * Option items go as repeated optionItemList[] entries next to the map's fields.
     */
    @FormUrlEncoded
    @POST("/api/childcare/reserve/monthly/post")
    Call<ResponseBody> postChildCareReserveMonthly(      @FieldMap Map<String,Object> map,
                                                         @Field("optionItemList[]") ArrayList<String> optionItemList);

    /**
     * Same shape as the monthly post, on the daily path.
     */
    @FormUrlEncoded
    @POST("/api/childcare/reserve/daily/post")
    Call<ResponseBody> postEditDailyReservation(      @FieldMap Map<String,Object> map,
                                                      @Field("optionItemList[]") ArrayList<String> optionItemList);


// ================================ monthly reserve  ====================================== //

// ================================ surveyv2 ====================================== //


    @FormUrlEncoded
    @POST("/api/questionnaire/summary/unanswered")
    Call<QuestionUnansweredUsersModel> questionnaireSummaryUnanswered(@Field("questionPaperId") String questionPaperId);

    /**
     * Answer detail for one questionnaire paper id.
     */
    @FormUrlEncoded
    @POST("/api/questionnaire/answer/detail")
    Call<AnswerDetailModel> questionnaireAnswerDetail(@Field("questionPaperId")String questionPaperId);

    /**
     * Answers are posted as a body map.
     */
    @POST("/api/questionnaire/answer/post")
    Call<ResponseBody> questionnaireAnswerPost(@Body Map<String, Object> params);

    /**
     * Answer update, using the same body-map shape as the post.
     */
    @POST("/api/questionnaire/answer/update")
    Call<ResponseBody> questionnaireAnswerUpdatePost(@Body Map<String, Object> map);

// ================================ surveyv2 ====================================== //

// ================================ new children setting  ====================================== //

    @FormUrlEncoded
    @POST("/api/school/children")
    Call<ChildrenTotalListModel> getTotalChildrenList(@Field("dummy") String dummy);

    /**
     * Dummy-field group list; a v2 path below returns the same model.
     */
    @FormUrlEncoded
    @POST("/api/school/group/list")
    Call<ChildGroupList> getChildGroupList(@Field("dummy") String dummy);

    /**
     * Time type detail for one child.
     */
    @FormUrlEncoded
    @POST("/api/school/child/time_type/detail")
    Call<ChildTimeShiftModel> getChildTimeShift(@Field("childId") String childId);

    /**
     * type is forwarded verbatim to select which items are returned.
     */
    @FormUrlEncoded
    @POST("/api/school/customize/item/list")
    Call<CustomizeItemModel> getCustomizeItem(@Field("type") String type);

// ================================ new children setting  ====================================== //




    @FormUrlEncoded
    @POST("/api/survey/find_latest")
    Call<SurveyModel> surveyFindLatest(@Field("childId") int childId);

    /**
     * Returns a SurveyModel, so the reply is parsed rather than left raw.
     */
    @FormUrlEncoded
    @POST("/api/survey/append")
    Call<SurveyModel> surveyAppend(@FieldMap Map<String, Object> params);


// ================================ room related and teacher related  ====================================== //

    @FormUrlEncoded
    @POST("/api/school/teachers_v2")
    Call<TeacherTotalListModel> getTotalTeacherList(@Field("dummy") String dummy);


    /**
     * Group detail for one group id.
     */
    @FormUrlEncoded
    @POST("/api/school/group/detail_current")
    Call<ChildGroup> getChildGroupDetail(@Field("childGroupId") String childGroupId);

    /**
     * Same parameters and model as getChildGroupList, on the list_v2 path.
     */
    @FormUrlEncoded
    @POST("/api/school/group/list_v2")
    Call<ChildGroupList> getChildGroupListV2(@Field("dummy") String dummy);

// ================================ room related and teacher related  ====================================== //




// ================================ guardian contracted time settings ====================================== //

    @FormUrlEncoded
    @POST("/api/child/contracted_time/detail")
    Call<ChildContractSettingModel> childContractedDetail(@Field("childId") String childId);

    /**
     * Contracted times are posted as a body map.
     */
    @POST("/api/child/contracted_time/post")
    Call<ResponseBody> childContractedTimePost(@Body Map<String, Object> params);

// ================================ guardian contracted time settings ====================================== //

// ================================ juku settings  ====================================== //

    @FormUrlEncoded
    @POST("/api/juku/room_setting/detail")
    Call<RoomSettingModel> jukuRoomSettingDetail(@Field("roomId") String roomId);

    /**
     * Room settings are posted as a body map.
     */
    @POST("/api/juku/room_setting/post")
    Call<ResponseBody> jukuRoomSettingPost(@Body  Map<String, Object> params);
// ================================ juku settings  ====================================== //


    @FormUrlEncoded
    @POST("api/request/invite/info")
    Call<SpecificSchoolInfo> requestInviteInfo(@Field("inviteCode") String inviteCode);


//    =========================== Reservation-system ======================================== //
         @FormUrlEncoded
         @POST("/api/reservation/post")
          Call<ResponseBody> reservationPost(  @FieldMap Map<String, Object> param, @Field("reservationTeacherList[]") ArrayList<String> reservationTeacherList,
                                               @Field("photos[]") ArrayList<String> photos);

         /**
          * Range bounds are longs sent as decimal text.
          */
         @FormUrlEncoded
         @POST("/api/reservation/list")
         Call<ReservationListWrapperModel> reservationList(@Field("fromDate") long fromDate,
                                                     @Field("toDate") long toDate);

        /**
         * reservationId is sent as its own field; if the map also holds that key, both entries are
         * sent.
         */
        @FormUrlEncoded
        @POST("/api/reservation/update")
        Call<ResponseBody> reservationUpdate(   @Field("reservationId") String reservationId,
                                                @FieldMap Map<String, Object> param, @Field("reservationTeacherList[]") ArrayList<String> reservationTeacherList,
                                                @Field("photos[]") ArrayList<String> photos);

        /**
         * Deletes one reservation by its id.
         */
        @FormUrlEncoded
        @POST("/api/reservation/delete")
        Call<ResponseBody> reservationDelete(@Field("reservationId") String reservationId);

        /**
         * The summary type string is forwarded verbatim with the range.
         */
        @FormUrlEncoded
        @POST("/api/reservation/summary")
        Call<ReservationSummuryModel> reservationSummary(@Field("type") String type,
                                                         @Field("fromDate") long fromDate,
                                                         @Field("toDate") long toDate);
     /**
      * Paged history limited to a date range.
      */
     @FormUrlEncoded
     @POST("/api/reservation/history")
     Call<ReservationHistoryModel> reservationHistory( @Field("pageIndex") int pageIndex,
                                                          @Field("pageSize") int pageSize,
                                                       @Field("fromDate") long fromDate,
                                                       @Field("toDate") long toDate);

     /**
      * An empty id list leaves the form body empty.
      */
     @FormUrlEncoded
     @POST("/api/reservation/subscriber/post/bulk")
     Call<ResponseBody> reservationPostBulk(@Field("reservationIds[]") ArrayList<String> reservationIds);

     /**
      * Removes all subscribers of one reservation.
      */
     @FormUrlEncoded
     @POST("/api/reservation/subscriber/delete_all")
     Call<ResponseBody> rerservationSubscriberDeleteAll(@Field("reservationId") String reservationId);

     /**
      * orderNum is an int sent as text next to the id.
      */
     @FormUrlEncoded
     @POST("/api/reservation/subscriber/post")
     Call<ResponseBody> reservationSubscriberPost(
              @Field("reservationId") String reservationId,
              @Field("orderNum") int orderNum);

     /**
      * Same range as reservationList, with a title filter added.
      */
     @FormUrlEncoded
     @POST("/api/reservation/list_title")
     Call<ReservationListWrapperModel> reservationListTitle(@Field("title") String title,
                                                              @Field("fromDate") long fromDate,
                                                              @Field("toDate") long toDate);
//    =========================== Reservation-system ======================================== //


//    =========================== perosnal data ======================================== //
       @FormUrlEncoded
       @POST("/api/profile")
       Call<MyProfileModel> profile(@Field("userId") String userId );
//    =========================== perosnal data ======================================== //



}
