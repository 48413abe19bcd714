/*
 * Declares the client's HTTP API as a Retrofit interface, where each method stands for one POST
 * endpoint and names the fields of its request body. Retrofit builds the implementation at runtime
 * and resolves each relative path against the base URL of the Retrofit instance that creates it.
 * Calling a method sends nothing: it returns a Call that must be run once, either with execute()
 * or with enqueue(). To retry, clone the Call first. Every method is form-url-encoded except the
 * profile photo upload, which is multipart. Most endpoints carry team_code, and nearly all of them
 * carry the caller's user id too.
 */
package com.obrenor.rest;

import com.obrenor.model.add_card_model.AddCardModel;
import com.obrenor.model.add_member_to_group.AddMemberToGroup;
import com.obrenor.model.add_project_model.AddProjectModel;
import com.obrenor.model.calender_task_model.CalenderTaskModel;
import com.obrenor.model.cancel_plan_model.CancelPlanModel;
import com.obrenor.model.card_delete.CardDeleteModel;
import com.obrenor.model.card_update.CardUpdateModel;
import com.obrenor.model.common_model.CommonModel;
import com.obrenor.model.create_group.CreateGroupModel;
import com.obrenor.model.get_card_model.GetCardModel;
import com.obrenor.model.get_project_model.GetProjectModel;
import com.obrenor.model.invite_members_model.InviteMembersModel;
import com.obrenor.model.login_model.LoginModel;
import com.obrenor.model.make_payment.MakePaymentModel;
import com.obrenor.model.notification_model.NotificationModel;
import com.obrenor.model.plan_detail_model.PlanDetailModel;
import com.obrenor.model.project_team.ProjectTeamModel;
import com.obrenor.model.remove_member_from_group.DeleteGroupResponseModel;
import com.obrenor.model.remove_member_from_group.RemoveMemberFromGroupModel;
import com.obrenor.model.set_card_default.SetCardDefaultModel;
import com.obrenor.model.settings.NotificationToggleResponseModel;
import com.obrenor.model.signup_company_model.SignupCompanyModel;
import com.obrenor.model.signup_email_model.SignupEmailModel;
import com.obrenor.model.signup_name_model.SignupNameModel;
import com.obrenor.model.task_list_model.DeleteTaskResponseModel;
import com.obrenor.model.task_list_model.TaskListModel;
import com.obrenor.model.team_member_model.TeamMemberModel;
import com.obrenor.model.upgrade_plan_model.UpgradePlanModel;
import com.obrenor.model.upload_image_model.UploadImageModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiServices {
    /**
     * The three credentials go out as email, team_code and password pairs. The LoginModel it
     * returns is the only response shape the shown code links to login.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@Field("email") String email, @Field("team_code") String teamCode,
                           @Field("password") String password);

    @FormUrlEncoded
    @POST("forgot_password")
    Call<CommonModel> forgotPassword(@Field("team_code") String teamCode, @Field("email") String email);

    /**
     * The select_date field takes the date string exactly as the caller formats it. No conversion
     * is done here, so the caller's format must match what the users_task_list1 endpoint parses.
     */
    @FormUrlEncoded
    @POST("users_task_list1")
    Call<CalenderTaskModel> getCalenderTaskList(@Field("user_id") String userId, @Field("team_code") String teamCode,
                                                @Field("select_date") String selectDates);

    @FormUrlEncoded
    @POST("get_notifications")
    Call<NotificationModel> getNotificationList(@Field("user_id") String userId,
                                                @Field("team_code") String teamCode);

    @FormUrlEncoded
    @POST("delete_notification")
    Call<CommonModel> deleteNotification(@Field("notification_id") String notificationId,
                                         @Field("user_id") String userId, @Field("team_code") String teamCode);

    /**
     * The status string is sent verbatim alongside the notification_id. Any accept or decline
     * coding is left to the caller.
     */
    @FormUrlEncoded
    @POST("accept_decline_project_request")
    Call<CommonModel> notificationAcceptDecline(@Field("user_id") String userId,
                                                @Field("status") String status,
                                                @Field("notification_id") String notification_id,
                                                @Field("team_code") String teamCode);

    /**
     * This overload and the next one hit the same register_android_device path. Here user_id is
     * also sent, so the device is tied to a known user.
     */
    @FormUrlEncoded
    @POST("register_android_device")
    Call<CommonModel> registerDeviceToken(@Field("device_id") String device_id,
                                          @Field("gcm_key") String gcm_key,
                                          @Field("user_id") String user_id,
                                          @Field("team_code") String team_code);

    /**
     * Identical to the overload above except that no user_id field is sent, so the body has only
     * device_id, gcm_key and team_code. The two overloads differ by parameter count, which is how
     * the compiler picks between them.
     */
    @FormUrlEncoded
    @POST("register_android_device")
    Call<CommonModel> registerDeviceToken(@Field("device_id") String device_id,
                                          @Field("gcm_key") String gcm_key,
                                          @Field("team_code") String team_code);

    /**
     * Along with the user and team, it sends device_id and device_type, the same device
     * identifiers that registration and signup1 send.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<CommonModel> logout(@Field("device_id") String device_id,
                             @Field("user_id") String user_id,
                             @Field("device_type") String device_type,
                             @Field("team_code") String team_code);

    @FormUrlEncoded
    @POST("change_password")
    Call<CommonModel> changePassword(@Field("user_id") String userId,
                                     @Field("team_code") String teamCode,
                                     @Field("old_password") String oldPass,
                                     @Field("new_password") String newPass);

    /**
     * Multipart request: user_id and team_code are text parts whose names come from the
     * annotations. The caller must create them as RequestBody values. The photo part has no name
     * in its annotation, so the MultipartBody.Part passed in must carry its own form name and file
     * name.
     */
    @Multipart
    @POST("upload_profile_photo")
    Call<UploadImageModel> uploadProfilePic(@Part("user_id") RequestBody userId,
                                      @Part("team_code") RequestBody team_code,
                                      @Part MultipartBody.Part profile_photo);

    /**
     * Sends the whole profile in one request, ten fields in all. Passing null for a field drops
     * that pair from the body entirely, which is not the same as sending an empty value. Note that
     * profile_photo_url is a plain string here, separate from the multipart upload above.
     */
    @FormUrlEncoded
    @POST("edit_profile")
    Call<CommonModel> uploadProfileData(@Field("user_id") String userId,
                                        @Field("firstname") String firstname,
                                        @Field("lastname") String lastName,
                                        @Field("profile_photo_url") String profile_photo_url,
                                        @Field("role") String role,
                                        @Field("timezone") String timezone,
                                        @Field("contact_number") String phone,
                                        @Field("email") String email,
                                        @Field("team_code") String team_code,
                                        @Field("card_id") String card_id);


    @FormUrlEncoded
    @POST("project_list1")
    Call<GetProjectModel> getProjectList(@Field("user_id") String user_id,
                                                   @Field("team_code") String team_code);

    /**
     * Creates a task with seventeen positional String fields. Several of them are adjacent
     * strings, such as latitude and longitude or custom_date and custom_time, so swapping two
     * arguments still compiles but sends the wrong values. Keep the order the same as updateTask
     * when editing either method.
     */
    @FormUrlEncoded
    @POST("add_project_task1")
    Call<CommonModel> addNewTask(@Field("team_code") String team_code,
                                @Field("user_id") String user_id,
                                @Field("project_id") String project_id,
                                @Field("project_team_member_id") String project_team_member_id,
                                @Field("type") String type,
                                @Field("task") String task,
                                @Field("notes") String notes,
                                @Field("meeting_person") String meeting_person,
                                @Field("call_number") String call_number,
                                @Field("estimated_time") String estimated_time,
                                @Field("notifier_time") String notifier_time,
                                @Field("latitude") String latitude,
                                @Field("longitude") String longitude,
                                @Field("priority") String priority,
                                @Field("custom_date") String custom_date,
                                @Field("custom_time") String custom_time,
                                @Field("address") String address

    );

    /**
     * Lists the tasks of one project for the given user and team, posting to the tasks_list1 path.
     */
    @FormUrlEncoded
    @POST("tasks_list1")
    Call<TaskListModel> getTaskList(@Field("user_id") String user_id,
                                         @Field("team_code") String team_code,
                                         @Field("project_id") String project_id);

    /**
     * Identifies the task by both project_id and task_id, plus the user and team.
     */
    @FormUrlEncoded
    @POST("complete_task_status")
    Call<CommonModel> markAsDoneTask(@Field("user_id") String user_id,
                                    @Field("team_code") String team_code,
                                    @Field("project_id") String project_id,
                                    @Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("get_project_team")
    Call<ProjectTeamModel> getProjectTeam(@Field("user_id") String user_id,
                                       @Field("project_id") String project_id,
                                       @Field("team_code") String team_code);

    @FormUrlEncoded
    @POST("create_project")
    Call<AddProjectModel> addNewProject(@Field("user_id") String user_id,
                                        @Field("name") String name,
                                        @Field("description") String desc,
                                        @Field("team_code") String team_code);

    @FormUrlEncoded
    @POST("delete_project")
    Call<CommonModel> deleteProject(@Field("project_id") String project_id,
                                        @Field("user_id") String user_id,
                                        @Field("team_code") String team_code);

    /**
     * The three fixed fields come first, then every entry of the map as its own form pair with its
     * key used verbatim. For example, a map of two entries adds two pairs after team_code. The
     * caller must build keys in the form the server expects.
     */
    @FormUrlEncoded
    @POST("add_team_member_to_project1")
    Call<CommonModel> addProjectMemeber(@Field("user_id") String user_id,
                                   @Field("project_id") String project_id,
                                   @Field("team_code") String team_code,
                                   @FieldMap Map<String,String> arrayList);

    @FormUrlEncoded
    @POST("remove_team_member_from_project")
    Call<CommonModel> deleteProjectMember(@Field("user_id") String user_id,
                                        @Field("project_id") String project_id,
                                        @Field("team_code") String team_code,
                                        @Field("team_member_id") String team_member_id);

    /**
     * The only endpoint here that sends team_code alone, with no user id.
     */
    @FormUrlEncoded
    @POST("team_members_list")
    Call<TeamMemberModel> getTeamMember(@Field("team_code") String team_code);

    /**
     * Same four fields as markAsDoneTask, but the response is parsed into its own
     * DeleteTaskResponseModel rather than CommonModel.
     */
    @FormUrlEncoded
    @POST("delete_task")
    Call<DeleteTaskResponseModel> deleteTask(@Field("user_id") String user_id,
                                             @Field("team_code") String team_code,
                                             @Field("project_id") String project_id,
                                             @Field("task_id") String task_id);

    /**
     * Same field list as addNewTask with task_id added at the front. Since every field is a
     * String, argument order is the only safeguard, so keep both methods in step.
     */
    @FormUrlEncoded
    @POST("update_project_task")
    Call<CommonModel> updateTask(@Field("task_id") String task_id,
                                 @Field("team_code") String team_code,
                                 @Field("user_id") String user_id,
                                 @Field("project_id") String project_id,
                                 @Field("project_team_member_id") String project_team_member_id,
                                 @Field("type") String type,
                                 @Field("task") String task,
                                 @Field("notes") String notes,
                                 @Field("meeting_person") String meeting_person,
                                 @Field("call_number") String call_number,
                                 @Field("estimated_time") String estimated_time,
                                 @Field("notifier_time") String notifier_time,
                                 @Field("latitude") String latitude,
                                 @Field("longitude") String longitude,
                                 @Field("priority") String priority,
                                 @Field("custom_date") String custom_date,
                                 @Field("custom_time") String custom_time,
                                 @Field("address") String address

    );

    /**
     * Activation and deactivation take the same three fields. They differ only in the path string,
     * so a change to one path should be checked against the other.
     */
    @FormUrlEncoded
    @POST("activate_team_member_from_team")
    Call<CommonModel> activateTeamMember(@Field("user_id") String user_id,
                                         @Field("team_code") String team_code,
                                         @Field("team_member_id") String team_member_id);

    @FormUrlEncoded
    @POST("deactivate_team_member_from_team ")
    Call<CommonModel> deactivateTeamMember(@Field("user_id") String user_id,
                                         @Field("team_code") String team_code,
                                         @Field("team_member_id") String team_member_id);

    /**
     * The map sits between fixed fields, so its entries are encoded after project_id and before
     * team_code. Map keys are the literal form names for the member ids.
     */
    @FormUrlEncoded
    @POST("create_group")
    Call<CreateGroupModel> createGroup(@Field("user_id") String user_id,
                                         @Field("group_name") String groupName,
                                         @Field("project_id") String project_id,
                                         @FieldMap Map<String,String> userIds,
                                         @Field("team_code") String team_code);

    /**
     * Like createGroup, but it targets an existing group_id. The map entries are encoded right
     * after user_id.
     */
    @FormUrlEncoded
    @POST("add_member_to_group")
    Call<AddMemberToGroup> addMemberToGroup(@Field("user_id") String user_id,
                                            @FieldMap Map<String,String> userIds,
                                            @Field("group_id") String groupId,
                                            @Field("project_id") String project_id,
                                            @Field("team_code") String team_code);

    /**
     * Removes one member at a time. The id is sent under the literal key occupants_ids[0], so it
     * arrives as a one-element indexed array. Removing several members means several calls.
     */
    @FormUrlEncoded
    @POST("remove_member_from_group")
    Call<RemoveMemberFromGroupModel> removeMemberFromGroup(@Field("user_id") String user_id,
                                        @Field("occupants_ids[0]") String userId,
                                        @Field("group_id") String group_id,
                                        @Field("name") String name,
                                        @Field("team_code") String team_code);

    @FormUrlEncoded
    @POST("delete_group")
    Call<DeleteGroupResponseModel> callDeleteGroupApi(@Field("user_id") String user_id,
                                                  @Field("group_id") String group_id,
                                                  @Field("team_code") String team_code);

    /**
     * The map entries go first, then team_code and user_id. Each invited address needs its own map
     * key, because map keys cannot repeat.
     */
    @FormUrlEncoded
    @POST("send_invitation")
    Call<InviteMembersModel> invite(@FieldMap Map<String,String> email,
                                    @Field("team_code") String team_code,
                                     @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("remove_team_member_from_team")
    Call<CommonModel> deleteTeamMember(@Field("user_id") String userId,
                                       @Field("team_code") String teamCode,
                                       @Field("team_member_id") String teamMemberId);

    /**
     * Sends the name and description together. Passing null for either one omits that field
     * instead of clearing it.
     */
    @FormUrlEncoded
    @POST("edit_project")
    Call<CommonModel> updateProjectDetails(@Field("user_id") String userId,
                                           @Field("team_code") String teamCode,
                                           @Field("project_id") String projectId,
                                           @Field("name") String name,
                                           @Field("description") String description);

    /**
     * Keys the user as userid, with no underscore, unlike most endpoints here that use user_id.
     * The key must be copied exactly when adding fields.
     */
    @FormUrlEncoded
    @POST("signup2")
    Call<SignupNameModel> callSignUpNameApi(@Field("name") String name,@Field("userid") String userId);

    /**
     * Unlike the other signup steps, it also sends device_id, gcm_key and device_type, the same
     * device data used by registerDeviceToken and logout.
     */
    @FormUrlEncoded
    @POST("signup1")
    Call<SignupEmailModel> callSignUpEmailApi(@Field("email") String email,
                                              @Field("device_id") String deviceId,
                                              @Field("gcm_key") String gcmKey,
                                              @Field("device_type") String deviceType);

    /**
     * Six fields, where userid is again spelled without an underscore. The password goes out as a
     * plain form field within the request body.
     */
    @FormUrlEncoded
    @POST("signup3")
    Call<SignupCompanyModel> callSignUpCompanyApi(@Field("team_code") String teamCode,
                                              @Field("contact_number") String contactNumber,
                                              @Field("password") String password,
                                              @Field("userid") String userId,
                                              @Field("email") String email,
                                              @Field("name") String name);

    @FormUrlEncoded
    @POST("planDetail")
    Call<PlanDetailModel> callPlanDetailApi(@Field("team_code") String teamCode,
                                            @Field("user_id") String userId);

    /**
     * Sends the email, customer_id and token as three form fields and parses the result into
     * AddCardModel.
     */
    @FormUrlEncoded
    @POST("addCard")
    Call<AddCardModel> callAddCardApi(@Field("email") String email,
                                      @Field("customer_id") String customerId,
                                      @Field("token") String token);

    @FormUrlEncoded
    @POST("getCustomerCards")
    Call<GetCardModel> callGetCardApi(@Field("customer_id") String customerId);

    /**
     * Every value, including exp_month and exp_year, is passed as a String, so the caller decides
     * formatting such as zero padding.
     */
    @FormUrlEncoded
    @POST("updateCard")
    Call<CardUpdateModel> callUpdateCardApi(@Field("customer_id") String customerId,
                                            @Field("card_id") String cardId,
                                            @Field("name") String name,
                                            @Field("exp_month") String expMonth,
                                            @Field("exp_year") String expYear);

    @FormUrlEncoded
    @POST("setDefaultcard")
    Call<SetCardDefaultModel> callSetCardDefaultApi(@Field("customer_id") String customerId,
                                                    @Field("card_id") String cardId);

    @FormUrlEncoded
    @POST("deleteCard")
    Call<CardDeleteModel> callDeleteCardApi(@Field("customer_id") String customerId,
                                            @Field("card_id") String cardId);

    /**
     * The field names decide where each value goes: the first argument, named customerId, is sent
     * as userid, and cust_id is sent as customer_id. The amount and the IsFirstTimePurchase flag
     * are strings sent without any checking here.
     */
    @FormUrlEncoded
    @POST("makePayment")
    Call<MakePaymentModel> callMakePaymentApi(@Field("userid") String customerId,
                                              @Field("customer_id") String cust_id,
                                            @Field("card_id") String cardId,
                                            @Field("amount") String amount,
                                              @Field("email") String email,
                                              @Field("description") String description,
                                              @Field("IsFirstTimePurchase") String IsFirstTimePurchase);

    /**
     * The same mapping as makePayment applies: customerId goes out as userid and cust_id as
     * customer_id, followed by the amount.
     */
    @FormUrlEncoded
    @POST("upgradePlan")
    Call<UpgradePlanModel> callUpgradePlanApi(@Field("userid") String customerId,
                                              @Field("customer_id") String cust_id,
                                              @Field("amount") String amount);

    /**
     * Here the mapping runs the other way: customerId is sent as customer_id and cust_id as
     * userid. Check the annotation, not the parameter name, when calling it.
     */
    @FormUrlEncoded
    @POST("cancelPlan")
    Call<CancelPlanModel> callCancelPlanApi(@Field("customer_id") String customerId,
                                              @Field("userid") String cust_id);

    /**
     * The two toggles are ints, and Retrofit sends them as their decimal text. For example,
     * pushSend 1 and mailSend 0 become push_send=1 and mail_send=0 in the form body.
     */
    @FormUrlEncoded
    @POST("settings")
    Call<NotificationToggleResponseModel> callNotificationToggleApi(@Field("user_id") String userId,
                                                                    @Field("push_send") int pushSend,
                                                                    @Field("mail_send") int mailSend,
                                                                    @Field("team_code") String teamCode);
}
