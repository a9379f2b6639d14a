package com.prideto.mall.android.function.main.itfc;

/**
 * 作用: 入口指令
 */

public interface IFuncAction {
    String id(); // 唯一性标识
    String image(); // 图片地址
    int imageRes(); // 图片本地
    String title(); // 标题或者名字
    String subTitle(); // 附标题
    /**
     * Same signature as IProductInfo.link(), so IHomeColumnInnerData needs only one
     * implementation.
     */
    String link(); // 功能入口

}
