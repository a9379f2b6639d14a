/*
 * Shows one shop type name and forwards taps on it to the click callback with the row position and
 * the bound item.
 */
package com.prideto.mall.android.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ShopTypeInfo;

public class ShopTypeVH extends BaseViewHolder<ShopTypeInfo> {

  @BindView(R.id.tv)
  TextView tv;

  private ShopTypeInfo info;

  public ShopTypeVH(ViewGroup parent) {
    super(parent, R.layout.item_shop_type);
  }

  @Override public void onBindData(ShopTypeInfo obj, int position) {
    // Kept so the click handler can pass the item on; before the first bind it is null.
    info = obj;
    tv.setText(obj.getTypeName());
  }

  @OnClick(R.id.tv) public void onClickView(){
    if (iClick != null)
      iClick.onClick(position,info);
  }
}
