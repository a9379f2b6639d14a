/*
 * Full-screen image browser that pages through a list of image URLs in a ConvenientBanner. Callers
 * pass the URL list and a starting index as extras through start. initView reads them, clamps the
 * index, builds a BannerPhotoViewHolder for each page with a shared click listener, and jumps to
 * the starting page. Tapping a photo sets RESULT_OK and finishes with the transition.
 */
package com.prideto.mall.android.function.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.viewholder.BannerPhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private List<String> pictureList;
    private int firstDisplayImageIndex = 0;

    public static void start(Context context, ArrayList<String> photoList, int index) {
        startWithElement(context, photoList, index);
    }

    /**
     * The extra keys image_url and index must match the ones read back in initView.
     */
    public static void startWithElement(Context context, ArrayList<String> photoList, int index) {
        Intent intent = makeIntent(context, PhotoBrowseActivity.class);
        intent.putStringArrayListExtra("image_url", photoList);
        intent.putExtra("index", index);
        // A null options bundle means no activity options are passed with the launch.
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        pictureList = getIntent().getStringArrayListExtra("image_url");
        // The index is bounded by the list size and then by zero. For example, index 7 with 5
        // pictures gives 5, and -2 gives 0 after the next line.
        firstDisplayImageIndex = Math.min(getIntent().getIntExtra("index", firstDisplayImageIndex), pictureList.size());
        firstDisplayImageIndex = Math.max(0, firstDisplayImageIndex);
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerPhotoViewHolder(onClickListener);
                    }
                }, pictureList)
                .setPageIndicator(new int[]{R.drawable.indicator_unselect_white_alpha, R.drawable.indicator_select_white});
        convenientBanner.setcurrentitem(firstDisplayImageIndex);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_photo_browse;
    }

    /**
     * Shared by every page holder, so a tap on any photo ends the browser.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishAfterTransition();
        }
    };

    @Override
    public void finishAfterTransition() {
        // Sets RESULT_OK with an empty Intent before finishing, so a caller launched for a result
        // receives OK with no extras.
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        super.finishAfterTransition();
    }
}
