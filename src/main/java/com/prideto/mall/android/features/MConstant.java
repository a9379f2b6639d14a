/*
 * Central table of fixed values: text codes for payment, sorting, user, message, asset, after-sale
 * and review states; integer order-status and operation codes; list separators; and four nested
 * interfaces holding request codes, file names, preference keys and extra keys. Most top-level
 * codes are strings even when they hold digits, so compare them with equals or TextUtils.equals,
 * never ==. BONUS_URL reads AppManager when the class is first initialized; apart from that,
 * nothing here runs any logic.
 */
package com.prideto.mall.android.features;

import com.prideto.mall.android.manager.application.AppManager;

public class MConstant {

    /**
     * FROM_PUSH and NEED_RESTART lack final, so any code may reassign them at run time, and each
     * use reads the field's current value.
     */
    public static String FROM_PUSH = "from_push";
    public static String NEED_RESTART = "need_restart";

    /**
     * Static final strings and ints set from literals are compile-time constants copied into every
     * class that uses them, so changing one means rebuilding those users too.
     */
    public static final String LINEAR = "linear";
    public static final String STAGGER = "stagger";
    public static final String SWITCH = "switch";
    public static final String TOKEN_ID = "tokenID";
    public static final String SID = "sid";
    public static final String USER_ID = "userID";
    public static final String LOGIN_STATUS_KEY = "login_status_key";
    public static final int COMMOM_RADIUS = 3;
    /**
     * PAY_TYPE_ONLINE is "1" and PAY_TYPE_OFFLINE "0"; the same "1"/"0" pair recurs for ENABLED,
     * COLLECTED and ADDRESS_DEFAULT, so a bare "1" only gains meaning from the field it is
     * compared with.
     */
    public static final String PAY_TYPE_ONLINE = "1";
    public static final String PAY_TYPE_OFFLINE = "0";
    public static final String SHOP_ID_SELF_SUPPORT = "0";//自营店铺id
    /**
     * Page size held as text, "10"; convert it with Integer.parseInt where a number is needed.
     */
    public static final String PAGE_CNT = "10";//取的分页数
    public static final String ENABLED = "1";
    public static final String UNABLED = "0";
    public static final String MAP_TYPE_MIX = "0";
    public static final String MAP_TYPE_STORE = "1";
    public static final String MAP_TYPE_SUPERMARKET = "2";
    /**
     * Search rank direction uses "1" ascending and "2" descending, while the brand sort field
     * below runs from "0" default to "3" newest, so the two sets overlap in value but not in
     * meaning.
     */
    public static final String PROS_SEARCH_RANK_TYPE_UP = "1";//升序
    public static final String PROS_SEARCH_RANK_TYPE_DOWN = "2";//降序
    public static final String BRAND_PROS_SEARCH_TYPE_DEFAULT = "0";//默认排序
    public static final String BRAND_PROS_SEARCH_TYPE_PRICE = "1";//价格排序
    public static final String BRAND_PROS_SEARCH_TYPE_SALES = "2";//销量排序
    public static final String BRAND_PROS_SEARCH_TYPE_TIME = "3";//最新排序
    public static final String COLLECTED = "1";
    public static final String UNCOLLECTED = "0";
    /**
     * Matches either 14 digits plus one digit or letter (15 characters) or 17 digits plus one (18
     * characters); the pattern has no anchors, so find() also hits inside longer text, while
     * matches() needs the whole input to fit.
     */
    public static final String REGEX_ID_CARD = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
    /**
     * ORDER_PAY_* says what an online payment buys; within the recharge-center case,
     * RECHARGE_CENTER_TYPE_* then picks mobile or utility recharge.
     */
    public static final String ORDER_PAY_ONLINE_PRODUCT = "0";//在线支付购买商品
    public static final String ORDER_PAY_RECHARGE_CENTER = "1";//在线支付充值中心
    public static final String RECHARGE_CENTER_TYPE_MOBILE = "1";//充值中心类型：话费
    public static final String RECHARGE_CENTER_TYPE_GAS = "2";//充值中心类型：水电煤
    /**
     * List API types are not in numeric order: search is "2", category "3", store products "4"; no
     * constant here uses "0" or "1".
     */
    public static final String API_TYPE_SORT = "3";//列表type：商品分类
    public static final String API_TYPE_SEARCH = "2";//列表type：搜索
    public static final String API_TYPE_STORE_PROS = "4";//列表type：品牌街店铺商品列表
    public static final String MOBILE_STATUS_UN_REGISTER = "0";//手机状态：未注册
    public static final String MOBILE_STATUS_REGISTER_UNBIND = "1";//手机状态：已注册，未绑卡
    public static final String MOBILE_STATUS_REGISTER_BIND = "2";//手机状态：已注册，已绑卡
    public static final String THIRD_BIND_STATUS_NONE = "0";//第三方登录：无绑定手机
    public static final String THIRD_BIND_STATUS_HAS = "1";//第三方登录：已绑定手机
    /**
     * Asset type codes run from "0" to "4" with no gaps, so a value outside that range matches
     * none of them.
     */
    public static final String ASSETS_TYPE_CREDIT_POINT = "0";//资产：信用积分
    public static final String ASSETS_TYPE_ENABLE_POINT = "1";//资产：可用积分
    public static final String ASSETS_TYPE_AUTHORISE_POINT = "2";//资产：授权积分
    public static final String ASSETS_TYPE_SELLER_MONEY = "3";//资产：商家提成
    public static final String ASSETS_TYPE_POINT_MONEY = "4";//资产：分享积分
    /**
     * Mind the inverted pairs: MESSAGE_WITH_PIC is "0", while MESSAGE_TYPE_NORMAL is "1" and
     * MESSAGE_TYPE_ORDER "0", so "0" does not mean no or none here.
     */
    public static final String MESSAGE_WITH_PIC = "0";//信息带图片
    public static final String MESSAGE_NONE_PIC = "1";//信息不带图片
    public static final String MESSAGE_TYPE_NORMAL = "1";//信息：正常
    public static final String MESSAGE_TYPE_ORDER = "0";//信息：推送的订单消息
    public static final String USER_TYPE_NORMAL = "0";//用户类型：普通用户
    public static final String USER_TYPE_SELLER = "1";//用户类型：商家
    public static final String USER_TYPE_BUSINESS_MANAGER = "2";//用户类型：业务员
    public static final String USER_TYPE_REGION_MANAGER = "3";
    /**
     * Identity status "0" means no check is needed, so only "1" and "2" mark a user who must
     * upload an ID or already has.
     */
    public static final String USER_IDENTITY_STATUS_UNNECCESARY = "0";//用户身份证验证：不需要
    public static final String USER_IDENTITY_STATUS_NOT_UPLOAD = "1";//用户身份证验证：未上传
    public static final String USER_IDENTITY_STATUS_HAS_UPLOAD = "2";//用户身份证验证：已上传
    public static final String DELIVERY_MODE_SELF_DELIVERY_ID = "20";//服务：自提选址id
    public static final String SHOPCART_GOOD_TYPE = "package";//结算商品类型：多组商品
    public static final String ADDRESS_DEFAULT = "1";//默认收货地址
    public static final String ADDRESS_UNDEFAULT = "0";//非默认收货地址
    public static final String BUSINESS_MANAGER_CHECK_STATUS_DOING = "0";//业务员审核中
    public static final String BUSINESS_MANAGER_CHECK_STATUS_PASS = "1";//业务员审核通过
    public static final String BUSINESS_MANAGER_CHECK_STATUS_REFUSE= "2";//业务员拒绝
    public static final String PLATFORM_WECHAT = "wechat";//微信分享平台
    public static final String PLATFORM_QQ = "qq";//QQ分享平台
    /**
     * Used as a regular expression, as String.split does, "|" means alternation: it matches the
     * empty string and splits between every character, so quote it, e.g. with Pattern.quote; ","
     * and ":" have no special meaning there.
     */
    public static final String OR_FLAG = "|";//分隔符
    public static final String D_FLAG = ",";//分隔符
    public static final String M_FLAG = ":";//分隔符
    public static final int REQUEST_PERMISSION = 6;//系统请求权限
    public static final String SERVICE_STATUS_BUYER_APPLY = "0";//售后销售状态：买家申请售后服务
    public static final String SERVICE_STATUS_SELLER_AGREE = "1";//售后销售状态：卖家同意售后服务
    public static final String SERVICE_STATUS_WAIT = "2";//售后销售状态：等待处理
    public static final String SERVICE_STATUS_DONE = "3";//售后销售状态：售后完成
    public static final String SERVICE_STATUS_CLOSE = "4";//售后销售状态：售后关闭
    public static final String AFTER_SHARE_TYPE_PAY_OFFLINE = "1";//到店支付
    public static final String PHONE_BUSINESS_JOIN = "4000000000";//拨打商务电话
    public static final int REQUEST_USERINFO_LOGIN = 12;
    /**
     * ORDER_STATUS_ALL, 0, stands for every order, and 1 to 5 follow an order from awaiting
     * payment to finished; these and the operation types below are ints, unlike the string codes
     * around them.
     */
    public static final int ORDER_STATUS_ALL = 0;//全部订单
    public static final int ORDER_STATUS_WAIT_PAY = 1;//待付款
    public static final int ORDER_STATUS_WAIT_SHIP = 2;//待发货
    public static final int ORDER_STATUS_WAIT_ACCEPT = 3;//待收货
    public static final int ORDER_STATUS_WAIT_COMMENT = 4;//待评价
    public static final int ORDER_STATUS_FINISH = 5;//已完成
    public static final int BUSINESS_MANAGER_OPEARTE_TYPE_QUERY = 0;//业务员操作类型：审核
    public static final int BUSINESS_MANAGER_OPEARTE_TYPE_EDIT = 1;//业务员操作类型：修改
    public static final int BUSINESS_MANAGER_OPEARTE_TYPE_DEL = 2;//业务员操作类型：删除
    /**
     * MANAGER_EXAMINE_TYPE_* are strings, while the BUSINESS_MANAGER_OPEARTE_TYPE_* ints above use
     * the same digits; "0".equals(0) is false, so the two sets can't be compared directly.
     */
    public static final String MANAGER_EXAMINE_TYPE_PASS = "0";//业务员审核：通过
    public static final String MANAGER_EXAMINE_TYPE_REFUSE = "1";//业务员审核：不通过
    public static final String MANAGER_EXAMINE_TYPE_QUERY_USERS = "2";//查询业务员服务管理的用户数量
    /**
     * Withdrawal review has two approval steps, "1" agreed and "3" fully agreed, with "2" refused
     * between them.
     */
    public static final String MANAGER_EXAMINE_WITHDRAW_TYPE_DOING = "0";//业务员提现审核：审核中
    public static final String MANAGER_EXAMINE_WITHDRAW_TYPE_PASS = "1";//业务员提现审核：同意
    public static final String MANAGER_EXAMINE_WITHDRAW_TYPE_REFUSE = "2";//业务员提现审核：拒绝
    public static final String MANAGER_EXAMINE_WITHDRAW_TYPE_FINAL_PASS = "3";//业务员提现审核：已彻底同意
    public static final String ORDER_SENT_TYPE_SELF_POINT = "1";//订单的配送方式：自提
    public static final String ORDER_SENT_TYPE_EXPRESS = "2";//订单的配送方式：配送
    public static final String ABROAD_MALL = "99";//全球购商城ID

    /**
     * Built once, when MConstant is first initialized, from the user id and token AppManager
     * returns at that moment; the field isn't final, so code can assign a new URL.
     */
    public static String BONUS_URL = "https://mall.example/mobile/index.php?r=user/account/bonus&user_id=" + AppManager.getUserId() + "&token=" + AppManager.getTokenId() + "&from=1";

    /**
     * Interface fields are implicitly public static final, so these ints can serve as switch
     * labels; permission codes sit in 64 to 68, apart from the request codes below.
     */
    public interface RequestCode {
        int REQUEST_SET_PAY_PWD = 31;//设置支付密码
        int REQUEST_BIND_THIRD_LOGIN = 30;//第三方登录绑定手机号
        int REQUEST_BIND_BANK_CARD = 29;//绑定银行卡
        int REQUEST_SEL_BANK_CARD = 28;//选择银行卡

        int PERMISSION_STORAGE = 64;//存储空间权限申请
        int PERMISSION_SCAN = 65;//扫一扫权限申请
        int PERMISSION_LOCATION = 66;//位置权限申请
        int PERMISSION_PHOTO = 67;//图片权限申请
        int PERMISSION_CAMERA = 68;//相机权限申请

        int REQUEST_NOT_CARE = 0;
        int REQUEST_WEBFOR_LOGIN = 1;
        int REQUEST_PERMISSION_OPEN = 2;
        int REQUEST_HOMETAB_LOGIN = 3;
        int REQUEST_LOGIN = 4;
        int REQUEST_ADD_MODIFY = 5;
        int REQUEST_REGIST = 6;
        int REQUEST_REGION_SELECT = 7;
        int REQUEST_GENER_ORDER_OPEN_GIFTS = 8;
        int REQUEST_GENER_ORDER_OPEN_INVOICE = 9;
        int REQUEST_GENER_ORDER_OPEN_COMPANY_CARD = 17;
        int REQUEST_CHARGE_BY_CARD = 10;
        int REQUEST_SEARCH_STORE_STREET = 11;
        int ADDRESS_SELECT = 12;
        int REQUEST_SEARCH = 13;
        int REQUEST_GENERORDER = 14;
        int REQUEST_VIEW_PRODUCT = 15;
        int REQUEST_FOR_PICTURE = 16;
        int REQUEST_CAMERA = 17;
        int REQUEST_MOBILE_BIND = 18;
        int REQUEST_MUTIL_BUY = 19;
        int REQUEST_ORDER_COMMENT = 20;
        int REQUEST_ORDER_DETAIL = 21;
        int REQUEST_UPLOAD_ID_CARD = 22;
        int REQUEST_SCAN = 23;
        int REQUEST_BIND_CARD = 24;
        int REQUEST_APPLY_CARD = 25;
        int REQUEST_RECHARGE_VIP_CARD = 26;
        int REQUEST_USER_ADD_INFO = 27;
        int REQUEST_ACCOUNT_LOGIN_OUT = 34;
        int REQUEST_PICK_CONTACTS = 32;
        int REQUEST_PAY_PASSWORD = 256;
        int REQUEST_EDIT_BUSINESS_MANAGER = 256;
    }

    //存储文件名
    public interface FileName {
        /**
         * Only the advert image name carries an extension, ".jpg"; the home data cache name is
         * bare.
         */
        String HOME_DATA_CACHE_FILE = "home_data";
        String LAUNCH_ADVERTISE_FILE = "launch_advertise_file.jpg";
    }

    //存储文件键名
    public interface Prefrence {
        /**
         * FILE_LAUNCH_ADVERTISE names the preference file for the launch advert, and the KEY_ADV_*
         * entries below are its keys; KEY_FLOAT_WINDOW_END_DATE has no FILE_ partner here.
         */
        String FILE_LAUNCH_ADVERTISE = "launch_advertise";//启动广告存储文件

        String KEY_ADV_ACT = "adv_act";//启动广告action
        String KEY_ADV_DURATION = "adv_duration";//启动广告时长
        String KEY_ADV_IMG_URL = "adv_img_url";//启动广告图片链接

        String KEY_FLOAT_WINDOW_END_DATE = "float_window_end_date";//浮窗结束时间
    }

    /**
     * Keys match by text, not by constant name: EXTRA and CHECK_PRODUCT are both "check_product",
     * INDEX and EXTRA_INDEX both "index", and EXTRA_BANK_CARD_NUM and EXTRA_CARD_NUM both
     * "card_num", so each pair reads and writes one entry.
     */
    public interface Extras {
        String EXTRA = "check_product";
        String DEFAULT_DATA = "default_data";
        String INDEX = "index";
        String EXTRA_JSON_DATA = "json_data";
        String EXTRA_JSON_DATA_ADD = "json_data_add";
        String EXTRA_INDEX = "index";
        String EXTRA_TITLE = "title";
        String EXTRA_WEB_URL = "web_url";
        String EXTRA_NAME = "name";
        String EXTRA_INTRO = "intro";
        String EXTRA_IMAGE_URL = "image_url";
        String EXTRA_BOOLEAN = "boolean";
        String EXTRA_SERIALIZABLE = "serializable";
        String EXTRA_PICTURE = "picture";
        String EXTRA_ENABLE = "enable";
        String EXTRA_ADDRESS_INFO_JSON = "address_info_json";
        String EXTRA_TYPE = "type";
        String EXTRA_SORT_TYPE = "sort_type";
        String EXTRA_FLAG = "flag";
        String EXTRA_LIST = "list_data";
        String EXTRA_SEARCH_CONTENT = "search_content";
        String EXTRA_SORT_ID = "sort_id";
        String EXTRA_CX = "cx";
        String EXTRA_CY = "cy";
        String EXTRA_ORI_PRICE = "ori_price";
        String EXTRA_BITMAP_BYTES = "bitmap_bytes";
        String EXTRA_PT = "pt";
        String EXTRA_CLICKABLE = "clickable";
        String EXTRA_BRAND_ID = "bran_id";
        String EXTRA_STORE_ID = "store_id";
        String EXTRA_API_TYPE = "api_type";
        String EXTRA_BANK_CARD_NUM = "card_num";
        String EXTRA_BANK_ACCOUNT = "bank_account";
        String EXTRA_CARD_NUM = "card_num";
        String EXTRA_BANK_NAME = "bank_name";
        String EXTRA_MOBILE = "mobile";
        String EXTRA_CODE = "code";
        String EXTRA_BIND_CARD = "bind_card";
        String EXTRA_ORDER_ID = "order_id";
        String EXTRA_NO_PAY_PWD_DES = "no_pay_pwd";
        String EXTRA_AS_STATUS = "as_status";
        String EXTRA_AS_ID = "as_id";
        String EXTRA_PRODUCT_ID = "product_id";
        String EXTRA_BALANCE = "balance";
        String EXTRA_MODIFY = "modify";
        String EXTRA_PAY_RETURN = "pay_return";
        String EXTRA_TITLE_ID = "title_id";
        String EXTRA_STRING_ARRAY = "string_array";
        String EXTRA_STRING_ARRAY_1 = "string_array_1";
        String EXTRA_ACCOUNT = "account";
        String EXTRA_USERID ="userId";
        String EXTRA_PRICE = "price";
        String IDENTIFY_KEY = "identify_key";
        String CHECK_PRODUCT = "check_product";
        String EXTRA_TIP = "tip";
    }
}
