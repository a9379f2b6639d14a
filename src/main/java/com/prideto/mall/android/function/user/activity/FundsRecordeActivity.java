/*
 * Shows a tabbed record screen with one tab per entry of the recorde_array resource, each backed
 * by RecordeFragment, under a toolbar titled with the record string.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.function.user.fragment.RecordeFragment;
import com.prideto.mall.android.utils.ToolbarUtils;

public class FundsRecordeActivity extends BaseTabActivity {
  public static void start(Context context) {
    Intent intent = makeIntent(context, FundsRecordeActivity.class);
    context.startActivity(intent);
  }

  @Override public void initView() {
    ToolbarUtils.initToolBar(this, getString(R.string.record));
    tags = getResources().getStringArray(R.array.recorde_array);
    // Sized from tags so that each tag index has a fragment class; every tab uses the same class.
    clazz = new Class[tags.length];
    for (int i = 0; i < clazz.length; i++) {
      clazz[i] = RecordeFragment.class;
    }
    // Runs only after tags and clazz are filled.
    super.initView();
  }
}
