/*
 * Shows a barcode text and image full screen in landscape, opened with a shared-element transition
 * from the caller's own text and image views. start puts the text and file path into extras and
 * pairs the two views with the transition names "tv" and "iv". initView reads those extras back
 * into the layout's views and loads the image through ImageEnginer. Tapping the container finishes
 * after the transition, so the views animate back to the caller.
 */
package com.prideto.mall.android.function.pay

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prideto.mall.R
import com.prideto.mall.android.base.activity.BaseActivity
import com.prideto.mall.android.manager.imagemanager.ImageEnginer

class HorizontalImageActivity : BaseActivity() {

    companion object {

        fun start(context: Activity, filePath: String, barcodeTv: TextView, barcodeIv: ImageView) {
            val intent = BaseActivity.makeIntent(context, HorizontalImageActivity::class.java)
            intent.putExtra("default_data", barcodeTv.text)
            intent.putExtra("file_path", filePath)
            // Each name is matched against a transitionName among the started activity's views,
            // and the animation runs only for views that match.
            val pair1 = Pair<View, String>(barcodeTv, "tv")
            val pair2 = Pair<View, String>(barcodeIv, "iv")
            val activitySceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(context, pair1, pair2)
            ActivityCompat.startActivity(context, intent, activitySceneTransitionAnimation.toBundle())
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.activity_horizontal_imageview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces landscape as soon as the activity is created, so the barcode is laid out wide.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun initView() {
        val tv: TextView;
        tv = findViewById<TextView>(R.id.mBarCodeTv);
        tv.text = intent?.getStringExtra("default_data");
        ImageEnginer.getEngine().loadNormal(this, intent?.getStringExtra("file_path"), findViewById<ImageView>(R.id.mBarCodeIv))

        val rootView: RelativeLayout;
        rootView = findViewById<RelativeLayout>(R.id.mContainer)
        rootView.setOnClickListener {
            finishAfterTransition();
        }
    }

}
