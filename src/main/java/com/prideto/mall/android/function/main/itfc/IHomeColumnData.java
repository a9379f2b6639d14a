package com.prideto.mall.android.function.main.itfc;

import java.util.List;

public interface IHomeColumnData extends IFuncAction {
    String columnName(); // 栏目名称
    String columnType(); // 栏目code
    String h5Code(); // h5栏目code
    String columnLogo(); // 栏目logo
    /**
     * Boxed Float, so null is possible and must be checked before unboxing.
     */
    Float ratio(); // 栏目居中图片高宽比

    String sfjmallUrl(); // 更多跳转链接
    String moreType(); // 更多page-type
    String moreMsg(); // 更多page-msg

    String limitedTime(); // 限时时间

    List<IHomeColumnInnerData> innerData(); // 栏目内部元素


    /**
     * Column type codes are strings matched against columnType().
     */
    String HOME_HOR_PROS_STYPE = "101"; // 首页横置的标准产品
    String HOME_STAGGER_IMAGES_STYPE = "102";  // 首页不等间距的宫格图片栏目
    String HOME_HOR_IMAGE_STYPE = "103"; // 首页横置的图片
    String HOME_BANNER = "104";
    String HOME_BANNERH5 = "1044";
    String HOME_GRID_SPAN2 = "105"; // 2个格子的图片
    String HOME_INTEGRAL_MALL = "106"; // 积分商城
    /**
     * These are ints, a separate numbering from the string column codes above.
     */
    int HOME_FOOTVIEW = 997 ; // 首页定制尾部入口
    int HOME_TOPVIEW = 998; // 首页定制头部入口
    int HOME_UNKNOWN = 999; // 未知


}
