/*
 * Declares app-wide system calls: launch and floating ads, captcha sending, home themes, category
 * pages, image upload, city and region lists, device token binding and the local pavilion lookup.
 * Some pairs split remote fetch from local read, for example fetchThemes against
 * getThemesFromLocal.
 */
package com.prideto.mall.android.data.service;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.AdvertiseInfo;
import com.prideto.mall.android.bean.data.CityInfo;
import com.prideto.mall.android.bean.data.MQServiceResp;
import com.prideto.mall.android.bean.data.PavilionInfo;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.bean.data.SortPageRightInfo;
import com.prideto.mall.android.bean.data.StartAdvertiseInfo;
import com.prideto.mall.android.bean.other.ImageUploadData;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo;
import com.prideto.mall.common.network.response.HttpResponse;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * System 相关接口逻辑
 */
public interface SystemService extends BaseService {

    //同步 获取 启动页广告数据(优先 local)
    StartAdvertiseInfo loadAdvertiseInfoFromLocal();

    //拉去启动页广告数据，异步存储
    void fetchAdvertiseInfo();

    /**
     * Same arguments as sendCaptcha, but emits the whole HttpResponse wrapper around the BaseBean
     * instead of the bean alone.
     */
    Observable<HttpResponse<BaseBean>> sendCaptchaAndShowDetail(String mob, String checkType);

    // checkType:    1 注册     2 找回密码 3 手机号改变操作的时候
    Observable<BaseBean> sendCaptcha(String mob, String checkType);

    /**
     * Emits the same List of HomeFunctionInfo as getThemesFromLocal, so either source can feed one
     * screen.
     */
    Observable<List<HomeFunctionInfo>> fetchThemes();

    Observable<List<HomeFunctionInfo>> getThemesFromLocal();

    void fetchMainData();

    Observable<AdvertiseInfo> fetchFolatAdvertiseInfo();

    Observable<MQServiceResp> getCustomServiceKey(String sceneType, String storeId);

    Observable<List<SortInfo>> getSortPageLeftInfo(String parentId);

    Observable<SortPageRightInfo> getSortPageRightInfo(String pId, String cId);

    Observable<ImageUploadData> uploadImage(File file, String type);

    Observable<List<CityInfo>> getCityList();

    Observable<List<RegionInfo>> getRegionList(String parentId);

    /**
     * Returns void, so the caller gets no confirmation that the token was bound.
     */
    void bindDeviceToken(String arg);

    //查找区域所属的当地馆
    Observable<PavilionInfo> getPavilionInfo();
}
