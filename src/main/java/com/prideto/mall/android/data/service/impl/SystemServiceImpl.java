/*
 * Serves the app's system-level data: verification codes, launch and floating advertisements, home
 * page data and bottom themes, sort page lists, cities and regions, pavilion and customer-service
 * info, and image upload. Most methods wrap a MainRequest, UserRequest or FileRequest call in a
 * TransformUtils scheduler transformer and return the Observable to the caller.
 * fetchAdvertiseInfo, fetchMainData and bindDeviceToken subscribe themselves, and they deliver
 * results through RxBus sticky events, preference values or a downloaded file. Launch
 * advertisement state lives under the "launch_advertise" preferences, which fetchAdvertiseInfo
 * writes and loadAdvertiseInfoFromLocal reads. The injected fields must be set before any method
 * is called.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.data.AdvertiseInfo;
import com.prideto.mall.android.bean.data.CityInfo;
import com.prideto.mall.android.bean.data.DataUserPage;
import com.prideto.mall.android.bean.data.MQServiceResp;
import com.prideto.mall.android.bean.data.PavilionInfo;
import com.prideto.mall.android.bean.data.RegionInfo;
import com.prideto.mall.android.bean.data.SortPageRightInfo;
import com.prideto.mall.android.bean.data.StartAdvertiseInfo;
import com.prideto.mall.android.bean.event.ReloadThemesEvent;
import com.prideto.mall.android.bean.other.ImageUploadData;
import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.network.FileRequest;
import com.prideto.mall.android.data.network.MainRequest;
import com.prideto.mall.android.data.network.UserRequest;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.main.bean.HomePageData;
import com.prideto.mall.android.function.main.bean.SortInfo;
import com.prideto.mall.android.function.main.widget.bottom.HomeFunctionInfo;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.PreferenceUtil;
import com.prideto.mall.android.utils.PreferenceUtil2;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.response.HttpResponse;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.common.utils.storage.FileWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SystemServiceImpl implements SystemService {

    @Inject
    DBManager dbManager;
    @Inject
    FileRequest fileRequest;
    @Inject
    UserRequest userRequest;
    @Inject
    MainRequest mainRequest;
    @Inject
    Context context;

    /**
     * Cache for getSortPageRightInfo, keyed first by sort type and then by pid. Entries are only
     * ever added and never evicted, so a cached value lasts as long as this instance.
     */
    private HashMap<String, HashMap<String, SortPageRightInfo>> cachedSortInfos = new HashMap<>();

    @Inject
    public SystemServiceImpl() {

    }

    /**
     * Applies netSchedulers to the verify-code request. Because the method returns
     * Observable<BaseBean>, that transformer must also unwrap the HttpResponse that
     * sendCaptchaAndShowDetail passes through.
     */
    @Override
    public Observable<BaseBean> sendCaptcha(String phone, String type) {
        return userRequest.getVerifyCode(phone, type)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<HttpResponse<BaseBean>> sendCaptchaAndShowDetail(String phone, String type) {
        // No transformer is applied here, so the caller chooses the threads and receives the full
        // HttpResponse wrapper.
        return userRequest.getVerifyCode(phone, type);
    }

    /**
     * Refreshes the launch advertisement without returning anything. The server entry is compared
     * with the stored values, changed values are saved, and the image is downloaded only when its
     * URL changed or the local picture file is missing. The download is consumed by a
     * SilentSubscriber.
     */
    @Override
    public void fetchAdvertiseInfo() {
        mainRequest.getLaunchPage()
                .compose(TransformUtils.netIOSchedulers())
                .flatMap(new Func1<StartAdvertiseInfo, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(StartAdvertiseInfo startAdvertiseInfo) {

                        // Reads the stored values before anything below overwrites them, so each
                        // comparison is made against the previous state.
                        StartAdvertiseInfo localAdvertiseInfo = loadAdvertiseInfoFromLocal();

                        // The duration is stored before the validity check, so it is updated even
                        // when the rest of the entry is rejected.
                        PreferenceUtil2.putString(context, "launch_advertise", "adv_duration", startAdvertiseInfo.getOvertime());
                        // An invalid entry ends the chain with no download, and the stored link
                        // and image URL keep their old values.
                        if (startAdvertiseInfo.invalid()) {
                            return Observable.empty();
                        }

                        Observable<ResponseBody> observable;

                        // Example: stored link "a" and server link "b" causes "b" to be written;
                        // equal links skip the write.
                        if (!TextUtils.equals(startAdvertiseInfo.getLinkUrl(), localAdvertiseInfo.getLinkUrl()))
                            PreferenceUtil2.putString(context, "launch_advertise", "adv_act", startAdvertiseInfo.getLinkUrl());

                        // Takes the download branch when the image URL changed, or when the URL is
                        // the same but the picture file no longer exists. The new URL is stored
                        // before the download has finished.
                        if (!TextUtils.equals(startAdvertiseInfo.getLaunchImage(), localAdvertiseInfo.getLaunchImage()) || !localAdvertiseInfo.getPictureFile().exists()) {
                            PreferenceUtil2.putString(context, "launch_advertise", "adv_img_url", startAdvertiseInfo.getLaunchImage());
                            observable = fileRequest.downLoadFile(startAdvertiseInfo.getLaunchImage());
                        } else
                            observable = Observable.empty();
                        return observable;
                    }
                })
                .subscribe(new SilentSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Each downloaded body is written to the path that
                        // StartAdvertiseInfo.createPicturePath gives for this context.
                        String launchPath = StartAdvertiseInfo.createPicturePath(context);
                        FileWriter.writeResponseIntoFile(responseBody, new File(launchPath));
                    }
                });
    }

    /**
     * Starts three independent loads and returns at once: home page data, bottom themes, and a
     * user data request whose only effect here is to detect an expired login.
     */
    @Override
    public void fetchMainData() {
        ProductService productService = SClient.getService(ProductService.class);
        SystemService systemService = SClient.getService(SystemService.class);
        // Local data is merged with a remote result delayed by 150 ms. A remote failure becomes an
        // empty HomePageData, so the merged stream normally yields two items. buffer(2) below
        // treats the first item as local and the second as remote; that order holds when the local
        // source emits within the delay.
        productService.getHomeDataFromLocal()
                .mergeWith(productService.getHomeDataFromRemote().delay(150, TimeUnit.MILLISECONDS)
                        .onErrorReturn(new Func1<Throwable, HomePageData>() {
                            @Override
                            public HomePageData call(Throwable throwable) {
                                return new HomePageData();
                            }
                        }))
                .doOnNext(new Action1<HomePageData>() {
                    @Override
                    public void call(HomePageData homePageData) {
                        // Every item that has a non-null column list is posted as it arrives, so
                        // both the local and the remote copies can reach subscribers.
                        if (homePageData.getColumnList() != null)
                            RxBus.get().postSticky(homePageData);
                    }
                })
                .buffer(2)
                .doOnNext(new Action1<List<HomePageData>>() {
                    @Override
                    public void call(List<HomePageData> homePageDatas) {
                        // An init error is flagged only when neither copy has columns. The local
                        // object is reused to carry the flag in a second sticky post.
                        HomePageData homePageDataLocal = homePageDatas.get(0);
                        HomePageData homePageDataRemote = homePageDatas.get(1);
                        if (homePageDataLocal.getColumnList() == null && homePageDataRemote.getColumnList() == null) {
                            Logger.i("both local and remote are error");
                            homePageDataLocal.setInitError(true);
                            RxBus.get().postSticky(homePageDataLocal);
                        }
                    }
                })
                .compose(TransformUtils.checkNull())
                .compose(TransformUtils.dbIOSchedulers())
                .subscribe(new SilentSubscriber<List<HomePageData>>() {
                    @Override
                    public void onNext(List<HomePageData> homePageData) {
                    }
                });

        // Zips the first local themes with a remote fetch whose errors become an empty list. The
        // remote list wins unless it is empty: remote [] with local [a, b] yields [a, b].
        systemService.getThemesFromLocal()
                .zipWith(systemService.fetchThemes()
                                .onErrorReturn(new Func1<Throwable, List<HomeFunctionInfo>>() {
                                    @Override
                                    public List<HomeFunctionInfo> call(Throwable throwable) {
                                        return new ArrayList<>();
                                    }
                                })
                        , new Func2<List<HomeFunctionInfo>, List<HomeFunctionInfo>, List<HomeFunctionInfo>>() {
                            @Override
                            public List<HomeFunctionInfo> call(List<HomeFunctionInfo> homeFunctionInfos, List<HomeFunctionInfo> homeFunctionInfos2) {
                                if (!homeFunctionInfos2.isEmpty()) {
                                    return homeFunctionInfos2;
                                } else {
                                    return homeFunctionInfos;
                                }
                            }
                        })
                .compose(TransformUtils.checkNull())
                .compose(TransformUtils.dbIOSchedulers())
                .subscribe(new SilentSubscriber<List<HomeFunctionInfo>>() {
                    @Override
                    public void onNext(List<HomeFunctionInfo> homeFunctionInfos) {
                        ReloadThemesEvent event = new ReloadThemesEvent(homeFunctionInfos);
                        RxBus.get().postSticky(event);
                    }
                });

        // Only the error path acts here. An ApiException with code "1" marks the user as logged
        // out, and all other errors and any successful data are ignored by this method.
        SClient.getService(UserService.class).getUserData()
                .observeOn(Schedulers.io())
                .subscribe(new SilentSubscriber<DataUserPage>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException && TextUtils.equals(((ApiException) e).getCode(), "1"))
                            //登录过期
                            AppManager.setIsLogin(false);
                    }
                });
    }


    @Override
    public Observable<List<HomeFunctionInfo>> fetchThemes() {
        return mainRequest.getThemes(AppManager.getUserId())
                .compose(TransformUtils.netIOSchedulers())
                .map(new Func1<List<HomeFunctionInfo>, List<HomeFunctionInfo>>() {
                    @Override
                    public List<HomeFunctionInfo> call(List<HomeFunctionInfo> homeFunctionInfos) {
                        List<HomeFunctionInfo> result = new ArrayList<>();
                        for (HomeFunctionInfo info : homeFunctionInfos) {
                            if (!info.isDefaultBottomIcon()) {
                                result.add(info);
                                ImageEnginer.getEngine().downloadOnly(context, info.getIconUrl(), 100, 100);
                            }
                        }
                        // Runs inside map before observeOn, so the database receives the filtered
                        // list and not the raw server list. An empty filtered list is written as
                        // well.
                        dbManager.updateHomeActions(result);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<HomeFunctionInfo>> getThemesFromLocal() {
        return dbManager.queryHomeActions()
                .take(1)
                .map(new Func1<List<HomeFunctionInfo>, List<HomeFunctionInfo>>() {
                    @Override
                    public List<HomeFunctionInfo> call(List<HomeFunctionInfo> homeFunctionInfos) {
                        if (homeFunctionInfos == null || homeFunctionInfos.isEmpty()) {
                            InputStreamReader reader = null;
                            try {
                                reader = new InputStreamReader(AppManager.getContext().getAssets().open("home_action.json"));
                                homeFunctionInfos = new Gson().fromJson(
                                        reader,
                                        new TypeToken<List<HomeFunctionInfo>>() {
                                        }.getType());
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the asset reader whether or not parsing succeeded. A
                                // failure while closing is only printed, so it cannot replace the
                                // parsed result.
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        return homeFunctionInfos;
                    }
                });
    }

    @Override
    public Observable<AdvertiseInfo> fetchFolatAdvertiseInfo() {
        return mainRequest.getActivityInfo(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers())
                .flatMap(new Func1<AdvertiseInfo, Observable<AdvertiseInfo>>() {
                    @Override
                    public Observable<AdvertiseInfo> call(AdvertiseInfo info) {
                        String localEndTime = PreferenceUtil.getString(context, "launch_advertise", "float_window_end_date");
                        Observable<AdvertiseInfo> observable;
                        if (info != null && !TextUtils.isEmpty(info.getEndDate()) && !TextUtils.equals(localEndTime, info.getEndDate())) {
                            PreferenceUtil2.putString(context, "launch_advertise", "float_window_end_date", info.getEndDate());
                            observable = Observable.just(info);
                        } else
                            observable = Observable.empty();
                        return observable;
                    }
                });
    }

    @Override
    public StartAdvertiseInfo loadAdvertiseInfoFromLocal() {
        return new StartAdvertiseInfo(
                PreferenceUtil2.getString(context, "launch_advertise", "adv_img_url"),
                PreferenceUtil2.getString(context, "launch_advertise", "adv_act"),
                PreferenceUtil2.getString(context, "launch_advertise", "adv_duration")
        );
    }

    @Override
    public void bindDeviceToken(String token) {
        // Sends the token for the current user id and ignores the result. No scheduler transformer
        // is applied here.
        mainRequest.sendDeviceToken(AppManager.getUserId(), token).subscribe(new SilentSubscriber());
    }

    @Override
    public Observable<List<SortInfo>> getSortPageLeftInfo(String sortType) {
        return mainRequest.getSortLeftList(sortType)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<SortPageRightInfo> getSortPageRightInfo(final String pid, final String sortType) {
        // Creating the inner map here lets both the lookup below and the map callback call
        // get(sortType) without their own null checks.
        if (cachedSortInfos.get(sortType) == null) {
            cachedSortInfos.put(sortType, new HashMap<String, SortPageRightInfo>());
        }
        SortPageRightInfo info = cachedSortInfos.get(sortType).get(pid);
        if (info != null) {
            return Observable.just(info);
        }
        return mainRequest.getSortRightInfo(pid, sortType)
                .compose(TransformUtils.netSchedulers())
                .map(new Func1<SortPageRightInfo, SortPageRightInfo>() {
                    @Override
                    public SortPageRightInfo call(SortPageRightInfo sortPageRightInfo) {
                        if (cachedSortInfos.get(sortType).get(pid) == null) {
                            cachedSortInfos.get(sortType).put(pid, sortPageRightInfo);
                        }
                        return sortPageRightInfo;
                    }
                });
    }

    @Override
    public Observable<List<CityInfo>> getCityList() {
        return mainRequest.getCityList().compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<List<RegionInfo>> getRegionList(String cityId) {
        return mainRequest.getRegionList(cityId).compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<PavilionInfo> getPavilionInfo() {
        return mainRequest.getPavilionList(AppManager.getUserId())
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<MQServiceResp> getCustomServiceKey(String type, String id) {
        return mainRequest.getCustomServiceKey(AppManager.getUserId(), type, id)
                .compose(TransformUtils.netSchedulers());
    }

    @Override
    public Observable<ImageUploadData> uploadImage(File file, String uploadType) {
        // The file is sent with the image/jpeg media type no matter what it contains, and
        // uploadType travels as a separate text part. Both parts are handed to singleUploadImage.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // add another part within the multipart request
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), uploadType);

        return fileRequest.singleUploadImage(body, type)
                .compose(TransformUtils.netSchedulers());
    }

}
