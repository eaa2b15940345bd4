/*
 * Collects layout ids under names of their own, so callers can refer to views through one class.
 * Each constant is just the R.id value, so renaming an id in a layout needs the matching line here
 * changed too. Several names differ from the id they hold, and two names share one id.
 */
package app.theme;

import com.jalronor.tikfans.R;

/**
 * The view ids that screens and dialogs look up, each the R.id of that view in the layout the
 * caller shows.
 */
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int add = R.id.add;
    public static final int becomeVip = R.id.become_vip;
    public static final int btnNext = R.id.btnNext;
    public static final int btnPrev = R.id.btnPrev;
    /**
     * buttonBack resolves to ivBack, the back arrow that CreateCampaignTest expects to be visible
     * on the translucent campaign screen.
     */
    public static final int buttonBack = R.id.ivBack;
    public static final int buttonCancel = R.id.buttonCancel;
    public static final int buttonConfirm = R.id.buttonConfirm;
    public static final int buttonCreate = R.id.buttonCreate;
    public static final int button_continue = R.id.iv_select;
    public static final int cardVideo = R.id.cardVideo;
    public static final int changeLanguage = R.id.change_language;
    /**
     * closeButton finds the btn_ok view of the caller's layout.
     */
    public static final int closeButton = R.id.btn_ok;
    public static final int coinsText = R.id.coinsText;
    public static final int contactUs = R.id.contact_us;
    /**
     * The ads height holder is the thumbnail_ads view.
     */
    public static final int fill_height_ads = R.id.thumbnail_ads;
    public static final int free100 = R.id.free_100;
    public static final int free50 = R.id.free_50;
    public static final int homeTab = R.id.homeTab;
    public static final int how_to_get_id = R.id.how_to_get_id;
    public static final int imageAvatar = R.id.imageAvatar;
    public static final int imageCover = R.id.imageCover;
    public static final int imagePlaceholder = R.id.imagePlaceholder;
    public static final int introduce = R.id.introduce;
    public static final int layoutAddVideo = R.id.layoutAddVideo;
    public static final int layoutCoin = R.id.layout_coin;
    public static final int layoutDots = R.id.layoutDots;
    public static final int layoutFollow = R.id.layoutFollow;
    public static final int layoutHeader = R.id.layoutHeader;
    public static final int layoutLike = R.id.layoutLike;
    public static final int logOut = R.id.log_out;
    public static final int numberPicker = R.id.numberPicker;
    /**
     * progressBar is the same id that FollowFragment and the campaign list use for their loading
     * indicator.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int progressLoading = R.id.progressLoading;
    public static final int recyclerVideos = R.id.recyclerVideos;
    /**
     * recyclerView is the id that the campaign list and VIP screens look up.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int rewardButton = R.id.rewardButton;
    public static final int shareApp = R.id.share_app;
    public static final int tabLayout = R.id.tabLayout;
    /**
     * template and templateView hold the same id, so either one finds the same ads view.
     */
    public static final int template = R.id.ads_view;
    public static final int templateView = R.id.ads_view;
    /**
     * textCoin is the tvCoin id that FollowFragment also uses for its coin text.
     */
    public static final int textCoin = R.id.tvCoin;
    public static final int textCoinCost = R.id.textCoinCost;
    public static final int textCoins = R.id.textCoins;
    public static final int textFollowCount = R.id.textFollowCount;
    public static final int textFollowers = R.id.textFollowers;
    public static final int textFollowing = R.id.textFollowing;
    public static final int textLikeCount = R.id.textLikeCount;
    public static final int textRegisterVip = R.id.textRegisterVip;
    public static final int textSubTitle = R.id.textSubTitle;
    public static final int textTitle = R.id.tvTitle;
    public static final int textUniqueId = R.id.textUniqueId;
    public static final int textVipAccount = R.id.textVipAccount;
    public static final int toolbar = R.id.toolbar;
    public static final int username = R.id.username;
    public static final int viewPager = R.id.viewPager;
    /**
     * The language list in the layout is rc_language; the field name does not say so.
     */
    public static final int viewTypeAdapterRecyclerView = R.id.rc_language;
    public static final int wrapper_ads = R.id.wrapper_ads;
    public static final int yourCampaigns = R.id.your_campaigns;
}
