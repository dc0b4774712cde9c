/*
 * Collects the constant strings used to address the remote service: a base address, a fixed
 * request suffix, and relative endpoint paths for user accounts, tasks, wallet, team, media,
 * payment, ginseng and shop. Activities pass these paths to OkHttpService request methods, for
 * example ServiceCode.GINSENG_SHOP to postRequestGinsengShop and ServiceCode.WALLET to
 * postRequestWallet. How the pieces are joined into a full request is left to the request code.
 * Editing one value changes the endpoint for every caller.
 */
package com.org.android.yzbp.Inetinterface;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant that Java inlines into the classes using it; after a change, those callers must be
 * recompiled to see the new value.
 */
public class ServiceCode {

	/**参数定义**/
    //post请求后拼的接口地址
    public static final String REQUEST_URL = "channel/http.do"; //***不要改***

    //接口地址
    public static final String DOMAIN = "https://api.service.example/Baseserv/get";

	//获取图形验证码
	public static final String V_CODE="User/getVcode";
	//注册
	public static final String REGISTER="User/register";
	//登陆
	public static final String LAND="User/login";
	//自动登陆
	public static final String AUTO_LAND="User/tokenLogin";
	//登出
	public static final String LOGOUT="User/logout";
	//修改密码
	public static final String CHANGE_PASSWORD="User/resetPassword";
	//忘记密码
	public static final String FORGET_PASSWORD="User/forgetPassword";

    //版本控制
    public static final String VERSION = "Setting/appConfigPlanB";

    //获取APP的公告
    public static final String NOTICE = "Setting/notice";

	//用户信息
	public static final String INFORMATION="User/userInfo";

    //实名认证  免费通道
    public static final String AUTH_FREE = "UserSetting/realName";
    //实名认证  付费通道
    public static final String AUTH_PAY = "UserSetting/realNameSecondChannel";
	//任务列表
	public static final String USER_TASK="UserTask/taskList";
	//任务上报
	public static final String TASK_REPORT="UserTask/videoTaskReportPlanB";
	//奖励任务上报
	public static final String REWARD_TASK="UserTask/rewardTaskReportPlanB";
	//修改昵称
	public static final String CHANGE_NICKNAME="UserSetting/editUserNickname";
	//修改头像
	public static final String USER_AVATAR="UserSetting/uploadRealnameAvatar";
	//钱包
	public static final String WALLET="UserProfit/wallet";
	//我的团队
	public static final String USER_TEAM="UserTeam/teamInfoPlanB";
	//反馈建议
	public static final String USER_Feedback="UserSetting/userFeedback";
	//分享信息
	public static final String SHARE_INFO="User/getShareInfo";
	//收益记录
	public static final String USER_ProfitLog="UserProfit/getUserProfitLogPlanB";
	//获取热门视频列表
	public static final String HOT_VIDEO="Media/getMediaHotVideoList";
	//获取视频模板列表
	public static final String TEMPLATE_VIDEO="Media/getMediaCateVideoList";
	//推荐视频列表
	public static final String BANNER_VIDEO="Media/getMediaPushVideoList";
    //支付宝APP支付
    public static final String ALI_PAY_APP = "Pay/alipayApp";

	//获得人参类型列表
	public static final String GINSENG_LIST="Ginseng/getGinsengPlantTypeList";
	//人参仓库
	public static final String USER_Warehouse="Ginseng/ginsengWarehouseList";
	//人参商店
	public static final String GINSENG_SHOP="Ginseng/ginsengShopPlanB";
	//人参购买
	public static final String GINSENG_BUY="Ginseng/ginsengBuyPlanB";

    //商城列表
    public static final String SHOP_LIST = "Shop/good";
}
