/*
 * Reads two NaviLatLng extras in initView and writes each one as latitude,longitude text into
 * startTv and endTv; nothing else is done with them here.
 */
package com.prideto.mall.android.function.map;

import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.navi.model.NaviLatLng;
import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.utils.ToolbarUtils;

/**
 * 导航到店铺：显示MapActivity传入的起点（当前位置）和终点（店铺位置）
 */
public class GpsNavActivity extends BaseActivity {

    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.end_tv)
    TextView endTv;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_gps_nav;
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "导航");
        // Both extras must be present, because their getters are called on them directly. For
        // example, latitude 31.2 and longitude 121.5 produce the text 起点：31.2,121.5.
        NaviLatLng start = getIntent().getParcelableExtra("startLatLng");
        NaviLatLng end = getIntent().getParcelableExtra("endLatLng");
        startTv.setText("起点：" + start.getLatitude() + "," + start.getLongitude());
        endTv.setText("终点：" + end.getLatitude() + "," + end.getLongitude());
    }
}
