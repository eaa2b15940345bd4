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

import app.network.request.CampaignForUserRequest;
import app.network.request.CampaignIdRequest;
import app.network.request.CampaignOfRequest;
import app.network.request.CurrentVideosRequest;
import app.network.request.FollowRequest;
import app.network.request.Like2Request;
import app.network.request.LikeRequest;
import app.network.request.LoginRequest;
import app.network.request.SkipCampaignRequest;
import app.network.request.UrlQuery;
import app.network.request.UserInfoRequest;

import g.a.k_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
   @POST("topup/subscription")
   k_2<VerifySubscriptionResponse> verifySubscription(@Body TopUpVerify topUpVerify);

   @POST("vip")
   k_2<BaseResponse> vip(@Body UserInfo userInfo);

   @POST("user/loginByServer")
   k_2<LoginResponse> loginByServer(@Body LoginRequest request);

   @POST("campaign/like2")
   k_2<LikeResponse> like2(@Body Like2Request request);

   @POST("video/currentVideos")
   k_2<CurrentVideoResponse> currentVideos(@Body CurrentVideosRequest request);

   @POST("user/info")
   k_2<UserInfoResponse> userInfo(@Body UserInfoRequest request);

   @POST("campaign/delete")
   k_2<BaseResponse> deleteCampaign(@Body CampaignIdRequest request);

   @POST("campaign/create")
   k_2<CreateCampaignResponse> createCampaign(@Body Campaign campaign);

   @POST("topup/topup")
   k_2<VerifyTopUpResponse> topUp(@Body TopUpVerify topUpVerify);

   @POST("campaign/campaignOf")
   k_2<CampaignOfUserResponse> campaignOf(@Body CampaignOfRequest request);

   @POST("video/info")
   k_2<VideoInfoResponse> getVideoInfo(@Body UrlQuery query);

   @POST("campaign/skip")
   k_2<BaseResponse> skipCampaign(@Body SkipCampaignRequest request);

   @POST("campaign/campaignForUser")
   k_2<CampaignForUserResponse> campaignForUser(@Body CampaignForUserRequest request);

   @POST("campaign/follow")
   k_2<FollowResponse> follow(@Body FollowRequest request);

   @POST("topup/removeVip")
   k_2<RemoveVipResponse> removeVip();

   @POST("campaign/like")
   k_2<LikeResponse> like(@Body LikeRequest request);
}
