/*
 * Declares the server's JSON endpoints for a Retrofit client. Every call is a POST whose @Body
 * object Gson serializes, and each returns an RxJava2 Observable that sends the request when
 * subscribed and emits the parsed response. Paths have no leading slash, so they resolve under the
 * path of the base URL chosen in ApiServiceProvider, and HeaderInterceptor adds the key and token
 * headers to every call.
 */
package app.network;

import com.jalronor.tikfans.model.Campaign;
import com.jalronor.tikfans.model.TopUpVerify;
import com.jalronor.tikfans.model.UserInfo;
import com.jalronor.tikfans.network.response.BaseResponse;
import com.jalronor.tikfans.network.response.CampaignForUserResponse;
import com.jalronor.tikfans.network.response.CampaignOfUserResponse;
import com.jalronor.tikfans.network.response.CreateCampaignResponse;
import com.jalronor.tikfans.network.response.CurrentVideoResponse;
import com.jalronor.tikfans.network.response.FollowResponse;
import com.jalronor.tikfans.network.response.LikeResponse;
import com.jalronor.tikfans.network.response.LoginResponse;
import com.jalronor.tikfans.network.response.RemoveVipResponse;
import com.jalronor.tikfans.network.response.UserInfoResponse;
import com.jalronor.tikfans.network.response.VerifySubscriptionResponse;
import com.jalronor.tikfans.network.response.VerifyTopUpResponse;
import com.jalronor.tikfans.network.response.VideoInfoResponse;

import app.network.request.UserIdRequest;
import app.network.request.CampaignIdRequest;
import app.network.request.DiggRequest;
import app.network.request.UniqueIdRequest;
import app.network.request.UserCampaignRequest;
import app.network.request.UniqueIdQuery;
import app.network.request.UrlRequest;
import app.network.request.UrlQuery;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
   /**
    * Subscription and one-off top-up checks share the TopUpVerify body but go to different paths.
    */
   @POST("topup/subscription")
   Observable<VerifySubscriptionResponse> verifySubscription(@Body TopUpVerify topUpVerify);

   @POST("vip")
   Observable<BaseResponse> updateVip(@Body UserInfo userInfo);

   /**
    * HeaderInterceptor takes the bearer token from the access_token pref, not from this response.
    */
   @POST("user/loginByServer")
   Observable<LoginResponse> login(@Body UniqueIdQuery request);

   /**
    * The same kind of call as likeVideo, but sent to like2 with a DiggRequest instead of a
    * UserCampaignRequest.
    */
   @POST("campaign/like2")
   Observable<LikeResponse> likeVideoWithDiggCount(@Body DiggRequest request);

   @POST("video/currentVideos")
   Observable<CurrentVideoResponse> getCurrentVideo(@Body UniqueIdRequest request);

   /**
    * Takes a UrlRequest body, while getVideoInfo takes a UrlQuery; the two types are not
    * interchangeable.
    */
   @POST("user/info")
   Observable<UserInfoResponse> getUserInfo(@Body UrlRequest request);

   @POST("campaign/delete")
   Observable<BaseResponse> deleteCampaign(@Body CampaignIdRequest request);

   @POST("campaign/create")
   Observable<CreateCampaignResponse> createCampaign(@Body Campaign campaign);

   @POST("topup/topup")
   Observable<VerifyTopUpResponse> verifyTopUp(@Body TopUpVerify topUpVerify);

   /**
    * campaignOf and campaignForUser both take a UserIdRequest; only the path and the response type
    * differ.
    */
   @POST("campaign/campaignOf")
   Observable<CampaignOfUserResponse> getCampaignsOfUser(@Body UserIdRequest request);

   @POST("video/info")
   Observable<VideoInfoResponse> getVideoInfo(@Body UrlQuery query);

   /**
    * skip, follow and like all send the same UserCampaignRequest body.
    */
   @POST("campaign/skip")
   Observable<BaseResponse> skip(@Body UserCampaignRequest request);

   @POST("campaign/campaignForUser")
   Observable<CampaignForUserResponse> getCampaignForUser(@Body UserIdRequest request);

   @POST("campaign/follow")
   Observable<FollowResponse> followVideo(@Body UserCampaignRequest request);

   @POST("topup/removeVip")
   Observable<RemoveVipResponse> removeVip();

   @POST("campaign/like")
   Observable<LikeResponse> likeVideo(@Body UserCampaignRequest request);
}
