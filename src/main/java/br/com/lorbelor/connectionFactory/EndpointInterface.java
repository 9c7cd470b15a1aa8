/*
 * Declares the app's HTTP calls for Retrofit, which builds an implementation from the annotations.
 * Each method maps to one verb and path. @Path fills URL segments, @Query adds query parameters,
 * @Field and @FieldMap build a url-encoded form body, @Body sends a converted object and
 * @Header(AUTH) sets Authorization. Each method returns a Call that does nothing until it is
 * executed or enqueued. A Call runs only once; clone it to repeat. Replies are decoded into the
 * model classes by the converter the Retrofit instance is built with.
 */
package br.com.lorbelor.connectionFactory;

import java.util.Map;

import br.com.lorbelor.activities.ActivitiesFeedModel;
import br.com.lorbelor.activities.LikeModel;
import br.com.lorbelor.authentication.AccessTokenModel;
import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.changeZmoney.CardViewChangesItem;
import br.com.lorbelor.changeZmoney.CategoryModel;
import br.com.lorbelor.changeZmoney.ChangeOldZmoney;
import br.com.lorbelor.changeZmoney.CityModel;
import br.com.lorbelor.changeZmoney.MyChangeModel;
import br.com.lorbelor.changeZmoney.PurchaseModel;
import br.com.lorbelor.changeZmoney.PurchaseResponse;
import br.com.lorbelor.changeZmoney.StateModel;
import br.com.lorbelor.configurations.ConfigurationModel;
import br.com.lorbelor.evaluatePersonRide.EvaluateModel;
import br.com.lorbelor.groups.GroupDetailModel;
import br.com.lorbelor.groups.GroupMembersModel;
import br.com.lorbelor.groups.GroupNewModel;
import br.com.lorbelor.groups.GroupsModel;
import br.com.lorbelor.groups.ImageUploadModel;
import br.com.lorbelor.level.LevelModel;
import br.com.lorbelor.medal.MedalItem;
import br.com.lorbelor.notification.CardViewNotificationItem;
import br.com.lorbelor.notification.NotificationDesiredDetailModel;
import br.com.lorbelor.notification.NotificationModel;
import br.com.lorbelor.notification.NotificationRideDetailModel;
import br.com.lorbelor.notification.TestimonyResponse;
import br.com.lorbelor.profile.FriendModel;
import br.com.lorbelor.profile.PasswordModel;
import br.com.lorbelor.profile.PeopleCity;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.profile.ProfileTestimonyLikeModel;
import br.com.lorbelor.profile.RenewModel;
import br.com.lorbelor.profile.ZmoneyModel;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.rides.CardViewItem;
import br.com.lorbelor.rides.DirectionsModel;
import br.com.lorbelor.rides.PlaceDetail;
import br.com.lorbelor.rides.PlacesByCoordinates;
import br.com.lorbelor.rides.RideDetailDriverModel;
import br.com.lorbelor.rides.RideDetailModel;
import br.com.lorbelor.rides.RideResponseModel;
import br.com.lorbelor.rides.match.RideMatchModel;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.tracker.ImpactModel;
import br.com.lorbelor.tracker.TrackerMapsModel;
import br.com.lorbelor.vehicles.VehiclesModel;
import br.com.lorbelor.vehicles.VehiclesRegisterModel;
import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.http.Url;

/**
 * The REST API v3 (RetrofitInterface.BASE_URL). Every call but the account creation, the logins
 * and the password recovery sends the session token ("Bearer ...") in the Authorization header.
 * Bodies are {"code", "status", "data"} envelopes; form parameters are sent url-encoded.
 *
 * getPlaceID, getPlaceDetail and getAccessToken are Google web services: the screens call them
 * through their own Retrofit built on the Google base URLs (maps/api/ and oauth2/v4/).
 */
public interface EndpointInterface {

    String AUTH = "Authorization";

    // ---- account ----

    @FormUrlEncoded
    @POST("people")
    Call<AuthenticationModel> createUser(@Field("deviceType") String deviceType, @Field("deviceToken") String deviceToken,
                                         @Field("email") String email, @Field("password") String password,
                                         @Field("name") String name, @Field("gender") String gender,
                                         @Field("birthdate") String birthdate, @Field("promoCode") String promoCode);

    /**
     * The logins and createUser send no Authorization header, and each begins with the
     * deviceType/deviceToken pair. Each returns an AuthenticationModel.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<AuthenticationModel> doLoginLorbelor(@Field("deviceType") String deviceType, @Field("deviceToken") String deviceToken,
                                              @Field("email") String email, @Field("password") String password);

    /**
     * Sends the provider's access token as a form field instead of an e-mail and password;
     * doLoginGoogle has the same shape.
     */
    @FormUrlEncoded
    @POST("auth/facebook")
    Call<AuthenticationModel> doLoginFacebook(@Field("deviceType") String deviceType, @Field("deviceToken") String deviceToken,
                                              @Field("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("auth/google")
    Call<AuthenticationModel> doLoginGoogle(@Field("deviceType") String deviceType, @Field("deviceToken") String deviceToken,
                                            @Field("accessToken") String accessToken);

    /**
     * Sends only the e-mail, with no Authorization header.
     */
    @FormUrlEncoded
    @POST("auth/forgotPassword")
    Call<SimplePojoModel> forgetPassword(@Field("email") String email);

    /**
     * Needs both the device fields and the session header.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    Call<SimplePojoModel> logout(@Field("deviceType") String deviceType, @Field("deviceToken") String deviceToken,
                                 @Header(AUTH) String token);

    /**
     * The fields come deviceToken first, then deviceType, the reverse of the login calls, so
     * swapping the arguments would send each value under the other's name.
     */
    @FormUrlEncoded
    @POST("auth/renew")
    Call<RenewModel> renew(@Field("deviceToken") String deviceToken, @Field("deviceType") String deviceType,
                           @Header(AUTH) String token);

    /**
     * The int id always yields a numeric segment; for example, 42 gives people/42.
     */
    @GET("people/{id}")
    Call<ProfileModel> getUser(@Path("id") int userId, @Header(AUTH) String token);

    /**
     * A PUT with a url-encoded form; Retrofit leaves null fields out of the body.
     */
    @FormUrlEncoded
    @PUT("people/me")
    Call<AuthenticationModel> updateProfile(@Field("name") String name, @Field("email") String email,
                                            @Field("photo") String photo, @Field("gender") String gender,
                                            @Field("birthdate") String birthdate, @Header(AUTH) String token);

    /**
     * The Base64 text travels as a form field, so its +, / and = characters are percent-encoded
     * and the body grows beyond the Base64 length.
     */
    @FormUrlEncoded
    @POST("images/people")
    Call<ImageUploadModel> uploadImage(@Field("name") String photoName, @Field("image") String base64,
                                       @Header(AUTH) String token);

    /**
     * A GET on the same path that updatePassword PUTs to.
     */
    @GET("people/me/password")
    Call<PasswordModel> hasPassword(@Header(AUTH) String token);

    @FormUrlEncoded
    @PUT("people/me/password")
    Call<SimplePojoModel> updatePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword,
                                         @Header(AUTH) String token);

    /**
     * A DELETE on people/me carrying only the session header, with no body.
     */
    @DELETE("people/me")
    Call<SimplePojoModel> deleteAccount(@Header(AUTH) String token);

    /**
     * A primitive boolean, always sent as "true" or "false".
     */
    @FormUrlEncoded
    @PUT("people/me/settings/driver")
    Call<SimplePojoModel> isDriver(@Field("isDriver") boolean isDriver, @Header(AUTH) String token);

    /**
     * The boxed id goes into the path; Retrofit rejects a null path value with
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("people/{id}/cellphone")
    Call<SimplePojoModel> sendSms(@Path("id") Integer userId, @Field("cellphone") String cellphone,
                                  @Header(AUTH) String token);

    /**
     * Sends the same cellphone again, together with the received code, in the form body.
     */
    @FormUrlEncoded
    @POST("people/{id}/cellphone/validate")
    Call<SimplePojoModel> sendValidate(@Path("id") Integer userId, @Field("cellphone") String cellphone,
                                       @Field("code") String code, @Header(AUTH) String token);

    // ---- zMoney ----

    @GET("people/me/zmoney/old")
    Call<ChangeOldZmoney> getChangeOld(@Header(AUTH) String token);

    @FormUrlEncoded
    @POST("people/me/zmoney/old/rescue")
    Call<SimplePojoModel> promoRescue(@Field("isFuel") boolean isFuel, @Header(AUTH) String token);

    @POST("people/me/zmoney/old/donate")
    Call<SimplePojoModel> donateZmoney(@Header(AUTH) String token);

    @GET("people/me/zmoney")
    Call<ZmoneyModel> getZmoney(@Header(AUTH) String token);

    // ---- settings ----

    @GET("people/me/settings")
    Call<ConfigurationModel> getSettings(@Header(AUTH) String token);

    /**
     * Each settings PUT targets its own sub-path of people/me/settings and sends only the fields
     * it names; primitive fields are always present.
     */
    @FormUrlEncoded
    @PUT("people/me/settings/feedPublish")
    Call<SimplePojoModel> settingsFeed(@Field("feedPublish") boolean feedPublish, @Header(AUTH) String token);

    /**
     * Sends pushNotification alone to its own path; updateNotification sends the same flag
     * together with five others.
     */
    @FormUrlEncoded
    @PUT("people/me/settings/pushNotification")
    Call<SimplePojoModel> settingsNotifications(@Field("pushNotification") boolean pushNotification,
                                                @Header(AUTH) String token);

    /**
     * Same shape as settingGoogle: bind is always sent, and a null accessToken is left out of the
     * form.
     */
    @FormUrlEncoded
    @PUT("people/me/settings/facebook")
    Call<SimplePojoModel> settingFacebook(@Field("bind") boolean bind, @Field("accessToken") String accessToken,
                                          @Header(AUTH) String token);

    @FormUrlEncoded
    @PUT("people/me/settings/google")
    Call<SimplePojoModel> settingGoogle(@Field("bind") boolean bind, @Field("accessToken") String accessToken,
                                        @Header(AUTH) String token);

    /**
     * All four flags are primitives, so every call sets all four; for example (true, false, true,
     * false) sends friends=true&friendsOfFriends=false&publicRide=true&oldRide=false.
     */
    @FormUrlEncoded
    @PUT("people/me/settings/rideFilter")
    Call<SimplePojoModel> updateFilters(@Field("friends") boolean friends, @Field("friendsOfFriends") boolean friendsOfFriends,
                                        @Field("publicRide") boolean publicRide, @Field("oldRide") boolean oldRide,
                                        @Header(AUTH) String token);

    /**
     * Two feed-page flags, separate from the ride flags of updateFilters.
     */
    @FormUrlEncoded
    @PUT("people/me/settings/feedPageFilter")
    Call<SimplePojoModel> updateFiltersAct(@Field("rideFeeds") boolean rideFeeds, @Field("otherFeeds") boolean otherFeeds,
                                           @Header(AUTH) String token);

    /**
     * All six switches are primitives, so each call overwrites every one; leaving one out is not
     * possible.
     */
    @FormUrlEncoded
    @PUT("people/me/settings/notification")
    Call<SimplePojoModel> updateNotification(@Field("pushNotification") boolean pushNotification,
                                             @Field("chatNotification") boolean chatNotification,
                                             @Field("rideNotification") boolean rideNotification,
                                             @Field("friendNotification") boolean friendNotification,
                                             @Field("gameNotification") boolean gameNotification,
                                             @Field("matchNotification") boolean matchNotification,
                                             @Header(AUTH) String token);

    // ---- gamification, impact ----

    @GET("levels")
    Call<LevelModel> getLevels(@Header(AUTH) String token);

    /**
     * The boxed id in the path is rejected when null, as in sendSms.
     */
    @GET("people/{id}/medals")
    Call<MedalItem> getMedals(@Path("id") Integer userId, @Header(AUTH) String token);

    @GET("people/{id}/impact")
    Call<ImpactModel> getUserImpact(@Path("id") int userId, @Header(AUTH) String token);

    /**
     * Person impact takes an int id and group impact a String id; both become path text.
     */
    @GET("groups/{id}/impact")
    Call<ImpactModel> getGroupImpact(@Path("id") String groupId, @Header(AUTH) String token);

    // ---- reports, feedback ----

    @FormUrlEncoded
    @POST("people/{id}/denounce")
    Call<SimplePojoModel> denounce(@Path("id") int userId, @Field("type") int type, @Field("text") String text,
                                   @Header(AUTH) String token);

    /**
     * sendDoubt and sendSuggestion differ only in path; both send a single text field.
     */
    @FormUrlEncoded
    @POST("feedback/doubt")
    Call<SimplePojoModel> sendDoubt(@Field("text") String text, @Header(AUTH) String token);

    @FormUrlEncoded
    @POST("feedback/suggestion")
    Call<SimplePojoModel> sendSuggestion(@Field("text") String text, @Header(AUTH) String token);

    // ---- bookmarks, places ----

    @GET("people/me/bookmarks")
    Call<BookMarkersModel> getBookmarks(@Header(AUTH) String token);

    /**
     * Coordinates are Strings here, so the caller controls their formatting. There is no name
     * field, unlike bookmarkDestiny.
     */
    @FormUrlEncoded
    @POST("people/me/bookmarks/origin")
    Call<SimplePojoModel> bookmarkOrigin(@Field("streetName") String street, @Field("number") String number,
                                         @Field("neighborhood") String neighborhood, @Field("state") String state,
                                         @Field("city") String city, @Field("country") String country,
                                         @Field("cep") String cep, @Field("latitude") String latitude,
                                         @Field("longitude") String longitude, @Header(AUTH) String token);

    /**
     * Adds a name field ahead of the same address fields as bookmarkOrigin.
     */
    @FormUrlEncoded
    @POST("people/me/bookmarks/destination")
    Call<SimplePojoModel> bookmarkDestiny(@Field("name") String name, @Field("streetName") String street,
                                          @Field("number") String number, @Field("neighborhood") String neighborhood,
                                          @Field("state") String state, @Field("city") String city,
                                          @Field("country") String country, @Field("cep") String cep,
                                          @Field("latitude") String latitude, @Field("longitude") String longitude,
                                          @Header(AUTH) String token);

    /**
     * One DELETE path serves bookmarks of both kinds, by bookmark id.
     */
    @DELETE("people/me/bookmarks/{id}")
    Call<SimplePojoModel> bookmarkRemove(@Path("id") int bookmarkId, @Header(AUTH) String token);

    @GET("states")
    Call<StateModel> getState(@Header(AUTH) String token);

    /**
     * The state text is URL-encoded into the path, so spaces or accents in it are escaped.
     */
    @GET("states/{state}/cities")
    Call<CityModel> getCitys(@Path("state") String state, @Header(AUTH) String token);

    /**
     * Differs from getCitys: it reads the city tied to people/me, not the list for a state.
     */
    @GET("people/me/city")
    Call<PeopleCity> getCity(@Header(AUTH) String token);

    // ---- people, friends, testimonies ----

    @GET("people/{id}/friends")
    Call<FriendModel> getFriends(@Path("id") int userId, @Header(AUTH) String token);

    /**
     * The name and the result cap go in the query; for example, "jo" with max 10 gives
     * people/search?name=jo&max=10.
     */
    @GET("people/search")
    Call<FriendModel> searchPeople(@Query("name") String name, @Query("max") int max, @Header(AUTH) String token);

    /**
     * The provider friend lists take no parameter besides the session.
     */
    @GET("people/me/friends/facebook")
    Call<FriendModel> searchFacebook(@Header(AUTH) String token);

    @GET("people/me/friends/google")
    Call<FriendModel> searchGoogle(@Header(AUTH) String token);

    /**
     * Lives under feeds but decodes into the same FriendModel as the friend lists.
     */
    @GET("feeds/{id}/likes")
    Call<FriendModel> getPeopleLike(@Path("id") String feedId, @Header(AUTH) String token);

    /**
     * POST, PUT and DELETE share people/{id}/friendship, and the verb selects the action. This
     * POST has no fields, so an empty body is sent.
     */
    @POST("people/{id}/friendship")
    Call<SimplePojoModel> inviteFriendiship(@Path("id") int friendId, @Header(AUTH) String token);

    /**
     * The PUT adds a notificationId form field to the same path.
     */
    @FormUrlEncoded
    @PUT("people/{id}/friendship")
    Call<SimplePojoModel> inviteFriendishipConfirm(@Path("id") int friendId, @Field("notificationId") String notificationId,
                                                   @Header(AUTH) String token);

    /**
     * A DELETE on the friendship path, with no body.
     */
    @DELETE("people/{id}/friendship")
    Call<SimplePojoModel> deleteFriend(@Path("id") int friendId, @Header(AUTH) String token);

    /**
     * Addresses the person by int id, while the other testimony calls use a String testimony id.
     */
    @FormUrlEncoded
    @POST("people/{id}/testimonies")
    Call<SimplePojoModel> doTestimony(@Path("id") int personId, @Field("text") String text, @Header(AUTH) String token);

    @GET("testimonies/{id}")
    Call<TestimonyResponse> getTestimony(@Path("id") String testimonyId, @Header(AUTH) String token);

    /**
     * approve is a primitive, always sent as true or false.
     */
    @FormUrlEncoded
    @PUT("testimonies/{id}")
    Call<SimplePojoModel> acceptTestimony(@Path("id") String testimonyId, @Field("approve") boolean approve,
                                          @Header(AUTH) String token);

    /**
     * reaction is an int code, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("testimonies/{id}/reaction")
    Call<ProfileTestimonyLikeModel> doLikeTestimony(@Path("id") String testimonyId, @Field("reaction") int reaction,
                                                    @Header(AUTH) String token);

    // ---- feeds ----

    @GET("feeds/me")
    Call<ActivitiesFeedModel> getFeeds(@Query("useFilter") boolean useFilter, @Header(AUTH) String token);

    /**
     * useFilter is sent as useFilter=true or useFilter=false, as in getFeeds.
     */
    @GET("feeds/friends")
    Call<ActivitiesFeedModel> getFeedsFriends(@Query("useFilter") boolean useFilter, @Header(AUTH) String token);

    /**
     * Group feeds take no filter flag.
     */
    @GET("groups/{id}/feeds")
    Call<ActivitiesFeedModel> getFeedGroups(@Path("id") String groupId, @Header(AUTH) String token);

    /** A feed by the server-relative path a notification gives (yesAnswer). */
    @GET
    Call<CardViewItem> getFeed(@Url String path, @Header(AUTH) String token);

    /**
     * like is always in the form, true or false, on the same path.
     */
    @FormUrlEncoded
    @POST("feeds/{id}/like")
    Call<LikeModel> doLikeFeed(@Path("id") String feedId, @Field("like") boolean like, @Header(AUTH) String token);

    /**
     * Comments are added under the feed id and removed by the feed id and comment id together.
     */
    @FormUrlEncoded
    @POST("feeds/{id}/comments")
    Call<SimplePojoModel> doComment(@Path("id") String feedId, @Field("text") String text, @Header(AUTH) String token);

    /**
     * Both ids go into the path; for example, feed "7" and comment "3" give feeds/7/comments/3.
     */
    @DELETE("feeds/{id}/comments/{commentId}")
    Call<SimplePojoModel> commentRemove(@Path("id") String feedId, @Path("commentId") String commentId,
                                        @Header(AUTH) String token);

    // ---- notifications ----

    @GET("notifications")
    Call<CardViewNotificationItem> getNotifications(@Query("offset") int offset, @Query("max") int max,
                                                    @Header(AUTH) String token);

    /**
     * Reads one notification by String id; paging is done only by getNotifications.
     */
    @GET("notifications/{id}")
    Call<NotificationModel> getNotification(@Path("id") String notificationId, @Header(AUTH) String token);

    /** Refuses the notification (an invitation) and removes it. */
    @DELETE("notifications/{id}")
    Call<SimplePojoModel> deleteNotification(@Path("id") String notificationId, @Header(AUTH) String token);

    /** Removes the notification from the list. */
    @DELETE("notifications/list/{id}")
    Call<SimplePojoModel> deleteNotificationList(@Path("id") String notificationId, @Header(AUTH) String token);

    /** Accepts a notification: the server gives the path (yesAnswer) and its query. */
    @POST
    Call<SimplePojoModel> doYesAnswer(@Url String path, @QueryMap Map<String, String> query, @Header(AUTH) String token);

    // ---- groups ----

    @GET("groups/{id}")
    Call<GroupDetailModel> getGroup(@Path("id") String groupId, @Query("members") boolean members,
                                    @Header(AUTH) String token);

    /**
     * Two overloads share groups/me: this one adds max, and the other sends no max.
     */
    @GET("groups/me")
    Call<GroupsModel> getGroups(@Query("max") int max, @Header(AUTH) String token);

    @GET("groups/me")
    Call<GroupsModel> getGroups(@Header(AUTH) String token);

    @GET("groups/search")
    Call<GroupsModel> getGroupsSearch(@Query("name") String name, @Query("max") int max, @Header(AUTH) String token);

    @GET("groups/suggestion")
    Call<GroupsModel> getGroupsSuggestion(@Query("max") int max, @Header(AUTH) String token);

    /**
     * Doubles are turned to text with Double.toString, so -23.5 gives latitude=-23.5, while
     * magnitudes below 0.001 come out in E notation, such as 1.0E-4.
     */
    @GET("groups/close")
    Call<GroupNewModel> closeGroups(@Query("latitude") double latitude, @Query("longitude") double longitude,
                                    @Query("max") int max, @Header(AUTH) String token);

    @GET("groups/{id}/members")
    Call<GroupMembersModel> getGroupMembers(@Path("id") String groupId, @Header(AUTH) String token);

    /**
     * Searches only within the group named in the path.
     */
    @GET("groups/{id}/members/search")
    Call<GroupMembersModel> searchPeopleGroups(@Path("id") String groupId, @Query("name") String name,
                                               @Query("max") int max, @Header(AUTH) String token);

    /** Joins an open group; the e-mail (may be null) proves the domain of an e-mail group. */
    @POST("groups/{id}/members")
    Call<SimplePojoModel> groupEnter(@Path("id") String groupId, @Query("email") String email, @Header(AUTH) String token);

    /**
     * Unlike groupEnter, the credentials go in a form body, not the query string.
     */
    @FormUrlEncoded
    @POST("groups/{id}/members/custom")
    Call<SimplePojoModel> groupEnterCustom(@Path("id") String groupId, @Field("login") String login,
                                           @Field("password") String password, @Header(AUTH) String token);

    /**
     * A POST with no fields, so the body is empty; the group path and the session identify the
     * request.
     */
    @POST("groups/{id}/requests")
    Call<SimplePojoModel> groupRequest(@Path("id") String groupId, @Header(AUTH) String token);

    /**
     * Takes int ids, while the other group calls take a String group id; both become path text.
     */
    @DELETE("groups/{id}/members/{personId}")
    Call<SimplePojoModel> outGroup(@Path("id") int groupId, @Path("personId") int personId, @Header(AUTH) String token);

    /**
     * All invited ids travel in one peopleIds field, as a single string built by the caller.
     */
    @FormUrlEncoded
    @POST("groups/{id}/invites")
    Call<SimplePojoModel> inviteGroup(@Path("id") String groupId, @Field("peopleIds") String peopleIds,
                                      @Header(AUTH) String token);

    /**
     * Coordinates are Strings and the address fields follow the bookmark layout. Null optional
     * fields such as photo are left out of the form, while forceCreation and groupPrivacy are
     * always sent.
     */
    @FormUrlEncoded
    @POST("groups")
    Call<SimplePojoModel> newGroup(@Field("forceCreation") boolean forceCreation, @Field("name") String name,
                                   @Field("groupPrivacy") int groupPrivacy, @Field("streetName") String street,
                                   @Field("number") String number, @Field("neighborhood") String neighborhood,
                                   @Field("city") String city, @Field("state") String state,
                                   @Field("country") String country, @Field("cep") String cep,
                                   @Field("latitude") String latitude, @Field("longitude") String longitude,
                                   @Field("photo") String photo, @Field("description") String description,
                                   @Field("providerEmailList") String providerEmailList, @Header(AUTH) String token);

    /**
     * The same Base64-in-form upload as uploadImage, under images/groups.
     */
    @FormUrlEncoded
    @POST("images/groups")
    Call<ImageUploadModel> uploadImageGroup(@Field("name") String photoName, @Field("image") String base64,
                                            @Header(AUTH) String token);

    // ---- rides ----

    @FormUrlEncoded
    @POST("rides")
    Call<RideResponseModel> doRide(@Field("groups") String groups, @Field("encodedPath") String encodedPath,
                                   @Field("startTime") String startTime, @Field("endTime") String endTime,
                                   @Field("hasBack") boolean hasBack, @Field("onlyWomen") boolean onlyWomen,
                                   @Field("places") int places, @Field("visibility") int visibility,
                                   @Field("photo") String photo, @Field("description") String description,
                                   @Field("vehicleId") int vehicleId, @Field("replicable") boolean replicable,
                                   @Field("replicationDays") String replicationDays,
                                   @Field("originStreetName") String originStreet, @Field("originNumber") String originNumber,
                                   @Field("originNeighborhood") String originNeighborhood, @Field("originCity") String originCity,
                                   @Field("originState") String originState, @Field("originCountry") String originCountry,
                                   @Field("originCep") String originCep, @Field("originLongitude") double originLongitude,
                                   @Field("originLatitude") double originLatitude,
                                   @Field("destinationStreetName") String destinationStreet,
                                   @Field("destinationNumber") String destinationNumber,
                                   @Field("destinationNeighborhood") String destinationNeighborhood,
                                   @Field("destinationCity") String destinationCity,
                                   @Field("destinationState") String destinationState,
                                   @Field("destinationCountry") String destinationCountry,
                                   @Field("destinationCep") String destinationCep,
                                   @Field("destinationLongitude") double destinationLongitude,
                                   @Field("destinationLatitude") double destinationLatitude, @Header(AUTH) String token);

    /**
     * Same fields as doRide minus places, photo, description and vehicleId. In both calls each
     * longitude parameter comes before its latitude, and the doubles are sent as Double.toString
     * text.
     */
    @FormUrlEncoded
    @POST("desiredRides")
    Call<RideResponseModel> doDesireRide(@Field("groups") String groups, @Field("encodedPath") String encodedPath,
                                         @Field("startTime") String startTime, @Field("endTime") String endTime,
                                         @Field("hasBack") boolean hasBack, @Field("onlyWomen") boolean onlyWomen,
                                         @Field("visibility") int visibility, @Field("replicable") boolean replicable,
                                         @Field("replicationDays") String replicationDays,
                                         @Field("originStreetName") String originStreet, @Field("originNumber") String originNumber,
                                         @Field("originNeighborhood") String originNeighborhood, @Field("originCity") String originCity,
                                         @Field("originState") String originState, @Field("originCountry") String originCountry,
                                         @Field("originCep") String originCep, @Field("originLongitude") double originLongitude,
                                         @Field("originLatitude") double originLatitude,
                                         @Field("destinationStreetName") String destinationStreet,
                                         @Field("destinationNumber") String destinationNumber,
                                         @Field("destinationNeighborhood") String destinationNeighborhood,
                                         @Field("destinationCity") String destinationCity,
                                         @Field("destinationState") String destinationState,
                                         @Field("destinationCountry") String destinationCountry,
                                         @Field("destinationCep") String destinationCep,
                                         @Field("destinationLongitude") double destinationLongitude,
                                         @Field("destinationLatitude") double destinationLatitude, @Header(AUTH) String token);

    /**
     * Edits only timing and options; the route and addresses are not part of it. replicationEnds
     * appears only in the two update calls.
     */
    @FormUrlEncoded
    @PUT("rides/{id}")
    Call<RideResponseModel> updateRide(@Path("id") int rideId, @Field("startTime") String startTime,
                                       @Field("endTime") String endTime, @Field("hasBack") boolean hasBack,
                                       @Field("onlyWomen") boolean onlyWomen, @Field("places") int places,
                                       @Field("visibility") int visibility, @Field("photo") String photo,
                                       @Field("description") String description, @Field("replicable") boolean replicable,
                                       @Field("replicationEnds") String replicationEnds,
                                       @Field("replicationDays") String replicationDays, @Header(AUTH) String token);

    @FormUrlEncoded
    @PUT("desiredRides/{id}")
    Call<RideResponseModel> updateDesireRide(@Path("id") int desiredRideId, @Field("startTime") String startTime,
                                             @Field("endTime") String endTime, @Field("hasBack") boolean hasBack,
                                             @Field("onlyWomen") boolean onlyWomen, @Field("visibility") int visibility,
                                             @Field("replicable") boolean replicable,
                                             @Field("replicationEnds") String replicationEnds,
                                             @Field("replicationDays") String replicationDays, @Header(AUTH) String token);

    /**
     * Overloaded with the list query below: this one puts a String id in the path and returns a
     * single ride's detail.
     */
    @GET("rides/{id}")
    Call<RideDetailDriverModel> getRides(@Path("id") String rideId, @Header(AUTH) String token);

    /** Rides and ride requests that start after the given date ("yyyy-MM-dd HH:mm"). */
    @GET("rides")
    Call<ActivitiesFeedModel> getRides(@Query("offset") int offset, @Query("max") int max, @Query("date") String date,
                                       @Query("driver") boolean driver, @Header(AUTH) String token);

    /**
     * Like the getRides list but without the driver flag, and read from rides/me.
     */
    @GET("rides/me")
    Call<ActivitiesFeedModel> getMyRides(@Query("offset") int offset, @Query("max") int max, @Query("date") String date,
                                         @Header(AUTH) String token);

    @GET("desiredRides/{id}")
    Call<RideDetailModel> getDesiredRides(@Path("id") String desiredRideId, @Header(AUTH) String token);

    /**
     * The /detail calls decode into notification models; getDesiredRidesDetail also sends rideId
     * as a query parameter, which Retrofit leaves out when it is null.
     */
    @GET("rides/{id}/detail")
    Call<NotificationRideDetailModel> getRidesDetail(@Path("id") String rideId, @Header(AUTH) String token);

    @GET("desiredRides/{id}/detail")
    Call<NotificationDesiredDetailModel> getDesiredRidesDetail(@Path("id") String desiredRideId, @Query("rideId") String rideId,
                                                               @Header(AUTH) String token);

    /**
     * Rides, desired rides and ride groups each have their own DELETE, by int id.
     */
    @DELETE("rides/{id}")
    Call<SimplePojoModel> deleteRide(@Path("id") int rideId, @Header(AUTH) String token);

    @DELETE("desiredRides/{id}")
    Call<SimplePojoModel> deleteDesireRide(@Path("id") int desiredRideId, @Header(AUTH) String token);

    @DELETE("rideGroups/{id}")
    Call<SimplePojoModel> deleteRideGroup(@Path("id") int rideGroupId, @Header(AUTH) String token);

    /** Asks for a seat in each ride of the list ("1,2,3"). */
    @FormUrlEncoded
    @POST("rides/ask")
    Call<SimplePojoModel> askRideFeed(@Field("rideIds") String rideIds, @Header(AUTH) String token);

    /**
     * Sends the same rideIds field as askRideFeed, to rides/askDrivers.
     */
    @FormUrlEncoded
    @POST("rides/askDrivers")
    Call<SimplePojoModel> askRideDrivers(@Field("rideIds") String rideIds, @Header(AUTH) String token);

    /**
     * A POST with no fields, naming the desired ride in the path.
     */
    @POST("desiredRides/{id}/offer")
    Call<SimplePojoModel> offerRideFeed(@Path("id") int desiredRideId, @Header(AUTH) String token);

    /**
     * The ride is in the path, and the invited desired rides go in one desiredRideIds string.
     */
    @FormUrlEncoded
    @POST("rides/{id}/invite")
    Call<SimplePojoModel> inviteRideForPassengers(@Path("id") int rideId, @Field("desiredRideIds") String desiredRideIds,
                                                  @Header(AUTH) String token);

    /**
     * Both the ride and the person are path segments.
     */
    @DELETE("rides/{id}/passengers/{personId}")
    Call<SimplePojoModel> removePassenger(@Path("id") int rideId, @Path("personId") int personId,
                                          @Header(AUTH) String token);

    /**
     * visibility is always sent. getMatchPassenger takes a boxed id, which Retrofit rejects when
     * it is null.
     */
    @GET("rides/{id}/match")
    Call<RideMatchModel> getMatchDriver(@Path("id") int rideId, @Query("visibility") int visibility,
                                        @Header(AUTH) String token);

    @GET("desiredRides/{id}/match")
    Call<RideMatchModel> getMatchPassenger(@Path("id") Integer desiredRideId, @Query("visibility") int visibility,
                                           @Header(AUTH) String token);

    /** Unknown address parts are null and left out of the query. */
    @GET("rides/search")
    Call<ActivitiesFeedModel> searchRide(@Query("driver") boolean driver, @Query("date") String date,
                                         @Query("originStreetName") String originStreet, @Query("originNumber") String originNumber,
                                         @Query("originNeighborhood") String originNeighborhood, @Query("originCity") String originCity,
                                         @Query("originState") String originState, @Query("originCountry") String originCountry,
                                         @Query("originCep") String originCep, @Query("originLongitude") String originLongitude,
                                         @Query("originLatitude") String originLatitude,
                                         @Query("destinationStreetName") String destinationStreet,
                                         @Query("destinationNumber") String destinationNumber,
                                         @Query("destinationNeighborhood") String destinationNeighborhood,
                                         @Query("destinationCity") String destinationCity,
                                         @Query("destinationState") String destinationState,
                                         @Query("destinationCountry") String destinationCountry,
                                         @Query("destinationCep") String destinationCep,
                                         @Query("destinationLongitude") String destinationLongitude,
                                         @Query("destinationLatitude") String destinationLatitude,
                                         @Query("max") int max, @Header(AUTH) String token);

    /**
     * fuelInform, driverInform and passengerInform each send an int option for the ride in the
     * path. passengerInform also names the desired ride, which is omitted when null.
     */
    @FormUrlEncoded
    @POST("rides/{id}/fuel")
    Call<SimplePojoModel> fuelInform(@Path("id") int rideId, @Field("option") int option, @Header(AUTH) String token);

    @FormUrlEncoded
    @POST("rides/{id}/driverInform")
    Call<SimplePojoModel> driverInform(@Path("id") int rideId, @Field("option") int option, @Header(AUTH) String token);

    @FormUrlEncoded
    @POST("rides/{id}/passengerInform")
    Call<SimplePojoModel> passengerInform(@Path("id") int rideId, @Field("desiredRideId") Integer desiredRideId,
                                          @Field("option") int option, @Header(AUTH) String token);

    // ---- reviews ----

    @GET("reviews")
    Call<EvaluateModel> getAllreviews(@Query("pending") boolean pending, @Header(AUTH) String token);

    /**
     * pending is always sent; the unscoped getAllreviews takes the same flag.
     */
    @GET("rides/{id}/reviews")
    Call<EvaluateModel> getRidereviews(@Path("id") int rideId, @Query("pending") boolean pending,
                                       @Header(AUTH) String token);

    /**
     * The float rating is sent as Float.toString text; for example, 4.5f gives rating=4.5.
     */
    @FormUrlEncoded
    @PUT("reviews/{id}")
    Call<SimplePojoModel> doReview(@Path("id") int reviewId, @Field("rating") float rating, @Header(AUTH) String token);

    // ---- tracking ----

    @FormUrlEncoded
    @POST("tracking/ride")
    Call<TrackerMapsModel> trackRides(@FieldMap Map<String, String> position, @Header(AUTH) String token);

    /**
     * As in trackRides, each map entry becomes a form field, so the caller chooses the field
     * names.
     */
    @FormUrlEncoded
    @POST("tracking/user")
    Call<TrackerMapsModel> trackUser(@FieldMap Map<String, String> position, @Header(AUTH) String token);

    /**
     * Sends a whole track as one string; personId is boxed and omitted when null.
     */
    @FormUrlEncoded
    @POST("tracking/bulk")
    Call<SimplePojoModel> trackBulk(@Field("track") String track, @Field("rideId") String rideId,
                                    @Field("personId") Integer personId, @Header(AUTH) String token);

    // ---- vehicles ----

    @GET("vehicles/types")
    Call<VehiclesRegisterModel> getVehicleType(@Header(AUTH) String token);

    /**
     * The vehicle lookups chain together. Types give a type id for brands, brands give a brand id
     * for models, and models give a model id for years. registerVehicle then takes the chosen year
     * id.
     */
    @GET("vehicles/types/{id}/brands")
    Call<VehiclesRegisterModel> getVehicleAutoMarker(@Path("id") int typeId, @Header(AUTH) String token);

    @GET("vehicles/brands/{id}/models")
    Call<VehiclesRegisterModel> getVehicleModel(@Path("id") int brandId, @Header(AUTH) String token);

    @GET("vehicles/models/{id}/years")
    Call<VehiclesRegisterModel> getVehicleYear(@Path("id") int modelId, @Header(AUTH) String token);

    @GET("people/me/vehicles")
    Call<VehiclesModel> getVehicles(@Header(AUTH) String token);

    /**
     * yearId and places are primitives and always sent; color and plate are omitted when null.
     */
    @FormUrlEncoded
    @POST("people/me/vehicles")
    Call<SimplePojoModel> registerVehicle(@Field("yearId") int yearId, @Field("color") String color,
                                          @Field("places") int places, @Field("plate") String plate,
                                          @Header(AUTH) String token);

    // ---- benefits ----

    @GET("benefits/categories")
    Call<CategoryModel> getCategory(@Header(AUTH) String token);

    /** Null ids are left out of the query. */
    @GET("benefits/offers")
    Call<CardViewChangesItem> getOffers(@Query("establishmentId") Integer establishmentId, @Query("saleId") Integer saleId,
                                        @Query("categoryId") Integer categoryId, @Query("cityId") int cityId,
                                        @Header(AUTH) String token);

    /**
     * Returns the same list envelope as getOffers, so the offer is read from the data list.
     */
    @GET("benefits/offers/{id}")
    Call<CardViewChangesItem> getOffersByID(@Path("id") int offerId, @Header(AUTH) String token);

    /**
     * No form here: the PurchaseModel is converted into the request body by the Retrofit
     * converter.
     */
    @POST("benefits/purchases")
    Call<PurchaseResponse> purchase(@Body PurchaseModel purchase, @Header(AUTH) String token);

    /**
     * The boxed user id goes into the path and is rejected when null, like the other Integer path
     * values.
     */
    @GET("people/{id}/purchases")
    Call<MyChangeModel> getMyPurchases(@Path("id") Integer userId, @Header(AUTH) String token);

    // ---- Google web services (their own base URLs) ----

    /** Geocoding (base https://maps.googleapis.com/maps/api/): "lat,lng" to places. */
    @GET("geocode/json")
    Call<PlacesByCoordinates> getPlaceID(@Query("latlng") String latlng, @Query("key") String key);

    /** Place details (base https://maps.googleapis.com/maps/api/). */
    @GET("place/details/json")
    Call<PlaceDetail> getPlaceDetail(@Query("placeid") String placeId, @Query("key") String key,
                                     @Query("language") String language);

    /** Directions (base https://maps.googleapis.com/maps/api/): the route between two "lat,lng" points. */
    @GET("directions/json")
    Call<DirectionsModel> getDirections(@Query("origin") String origin, @Query("destination") String destination,
                                        @Query("key") String key);

    /** OAuth token exchange (base https://www.googleapis.com/oauth2/v4/). */
    @FormUrlEncoded
    @POST("token")
    Call<AccessTokenModel> getAccessToken(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                                          @Field("client_secret") String clientSecret,
                                          @Field("redirect_uri") String redirectUri, @Field("code") String code);
}
