/*
 * Shows the launch screen and then opens MainActivity, passing along any URI the app was opened
 * with. It asks for a hot patch, starts the main data fetch and reads a locally stored
 * advertisement. When the ad is valid, its picture file exists and external storage can be read,
 * the ad and a skip button are shown. MainActivity then opens on whichever comes first: the ad's
 * duration in seconds, a skip tap or an ad tap. Otherwise startDirect stays true and onResume
 * opens MainActivity at once.
 */
package com.prideto.mall.android.function.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.StartAdvertiseInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.taobao.sophix.SophixManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class SplashActivity extends AppCompatActivity {

    /**
     * URI handed to MainActivity: the VIEW intent's data, replaced by the ad's action URI when the
     * ad is tapped.
     */
    Uri schemaData;
    /**
     * Emits when the user skips or taps the ad and is merged with the timer below.
     */
    PublishSubject<Long> skipObservable = PublishSubject.create();
    boolean startDirect = true;
    Subscription advertiseSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SophixManager.getInstance().queryAndLoadNewPatch();
        setContentView(R.layout.activity_splash);

        final ImageView advertiseImageView = (ImageView) findViewById(R.id.image_view);
        View skipBtn = findViewById(R.id.skip_btn);

        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
            schemaData = getIntent().getData();
        }

        SClient.getService(SystemService.class).fetchMainData();
        final StartAdvertiseInfo startAdvertiseInfo = SClient.getService(SystemService.class).loadAdvertiseInfoFromLocal();

        if (!startAdvertiseInfo.invalid() && advertiseImageView != null && startAdvertiseInfo.getPictureFile().exists() && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            advertiseImageView.setVisibility(View.VISIBLE);
            skipBtn.setVisibility(View.VISIBLE);
            // With both the disk and memory caches skipped, Glide reads the local file on every
            // launch.
            Glide.with(this).load(startAdvertiseInfo.getPicturePath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).crossFade().into(advertiseImageView);
            advertiseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the ad opens MainActivity with the ad's URI in place of any launch
                    // URI.
                    schemaData = startAdvertiseInfo.getActUri();
                    skipObservable.onNext(0L);
                }
            });
            skipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipObservable.onNext(0L);
                }
            });
            // take(1) lets only the first of the timer and the taps through, so MainActivity
            // starts once. observeOn moves the call to the main thread because Observable.timer
            // emits on a background scheduler.
            advertiseSubscription = Observable.merge(Observable.timer(startAdvertiseInfo.getDuration(), TimeUnit.SECONDS), skipObservable)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            startMainActivity();
                        }
                    });
            startDirect = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startDirect) {
            startMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a pending timer from starting MainActivity after the splash is gone,
        // for example after a back press.
        if (advertiseSubscription != null) {
            advertiseSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The application context outlives this activity, which finishes right after; finishing keeps
     * the splash out of the back stack.
     */
    private void startMainActivity() {
        MainActivity.start(getApplicationContext(), schemaData);
        overridePendingTransition(R.anim.start_fade_in, R.anim.start_fade_scale_out);
        finish();
    }
}
