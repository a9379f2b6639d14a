/*
 * Sort bar for a brand's product list with four columns: default, price, sales and time. Each
 * click goes through clickSortBtn, which keeps one selected column in iCurClickPos and a
 * per-column up/down state in arrowArray. It highlights the chosen column's text and arrow, then
 * reports the column's code from sortArray with the rank type to SortRankListener. tvArray,
 * sortArray and arrowArray share indices 0..3, so their order must stay aligned. A listener has to
 * be set through setSortRankListener before any click, since clickSortBtn reports to it on every
 * handled click.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.ArrowUpDownInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌专区商品排序
 */

public class ModuleBrandProSort extends LinearLayout {
    @BindView(R.id.btnSortDefault)
    TextView btnSortDefault;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivRankPriceUp)
    ImageView ivRankPriceUp;
    @BindView(R.id.ivRankPriceDown)
    ImageView ivRankPriceDown;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.ivRankSaleUp)
    ImageView ivRankSaleUp;
    @BindView(R.id.ivRankSaleDown)
    ImageView ivRankSaleDown;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivRankTimeUp)
    ImageView ivRankTimeUp;
    @BindView(R.id.ivRankTimeDown)
    ImageView ivRankTimeDown;
    private Context mContext;
    /**
     * Starts at -1 so the first click is never treated as a repeat click on the same column.
     */
    private int iCurClickPos = -1;
    private String mRankType;
    private TextView[] tvArray;
    private String[] sortArray;
    private List<ArrowUpDownInfo> arrowArray;

    public ModuleBrandProSort(Context context) {
        this(context, null);
    }

    public interface SortRankListener {
        void getSortRankInfo(String sortType, String rankType);
    }

    private SortRankListener mListener;

    public ModuleBrandProSort(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_brand_pro_sort, this);
        ButterKnife.bind(this);

        tvArray = new TextView[]{btnSortDefault, tvPrice, tvSale, tvTime};
        sortArray = new String[]{"0", "1", "2", "3"};
        initImageViewData();
    }

    @OnClick({R.id.btnSortDefault, R.id.laySortPrice, R.id.laySortSale, R.id.laySortTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSortDefault:
                clickSortBtn(0);
                break;
            case R.id.laySortPrice:
                clickSortBtn(1);
                break;
            case R.id.laySortSale:
                clickSortBtn(2);
                break;
            case R.id.laySortTime:
                clickSortBtn(3);
                break;
            default:
                break;
        }
    }

    private void clickSortBtn(int index) {
        Boolean bchangeRankType = false;
        // A repeat click on the selected column flips its direction, except on the default column,
        // which ignores repeats and reports nothing.
        if (iCurClickPos == index) {
            bchangeRankType = true;
            if (iCurClickPos == 0) return;//默认排序点击不响应
        }
        iCurClickPos = index;
        for (int i = 0; i < tvArray.length; i++) {
            ImageView[] images = arrowArray.get(i).getImageViews();
            for (ImageView iv : images) {
                iv.setSelected(false);
            }
            String arrayType = arrowArray.get(i).getRankType();
            if (i == iCurClickPos) {
                // The stored type decides the direction: a repeat click toggles it, while arriving
                // from another column keeps it. Example: price starts at "2" (down arrow), so a
                // first click keeps "2" and a second click gives "1" (up arrow). After visiting
                // sales, returning to price keeps "1".
                if ("1".equals(arrayType)) {//该列升降序 变化
                    if (bchangeRankType) {//点击本列，变化升降序
                        mRankType = "2";
                    } else {//点击不同列
                        mRankType = "1";
                    }
                    arrowArray.get(i).setRankType(mRankType);
                    if ("1".equals(mRankType)) {
                        images[0].setSelected(true);
                    } else {
                        images[1].setSelected(true);
                    }
                } else if ("2".equals(arrayType)) {
                    if (bchangeRankType) {//点击本列，变化升降序
                        mRankType = "1";
                    } else {//点击不同列
                        mRankType = "2";
                    }
                    arrowArray.get(i).setRankType(mRankType);
                    if ("1".equals(mRankType)) {
                        images[0].setSelected(true);
                    } else {
                        images[1].setSelected(true);
                    }
                } else {//默认排序，点击不变化
                    // Column 0 has an empty type and no arrows, so the default sort reports a null
                    // rank type.
                    mRankType = null;
                }
                tvArray[i].setTextColor(ContextCompat.getColor(mContext, R.color.color33));
            } else {
                tvArray[i].setTextColor(ContextCompat.getColor(mContext, R.color.color66));
            }
        }
        // Reports the code "0".."3" matching the column index, along with mRankType.
        mListener.getSortRankInfo(sortArray[iCurClickPos], mRankType);
    }

    private void initImageViewData() {
        // Entries are added in tvArray order. Price, sales and time start with type "2", and in
        // each pair images[0] is the up arrow and images[1] the down arrow, as clickSortBtn
        // expects.
        arrowArray = new ArrayList<>(tvArray.length);
        ImageView[] n0 = new ImageView[]{};
        arrowArray.add(new ArrowUpDownInfo(n0, ""));
        ImageView[] n1 = new ImageView[]{ivRankPriceUp, ivRankPriceDown};
        arrowArray.add(new ArrowUpDownInfo(n1, "2"));
        ImageView[] n2 = new ImageView[]{ivRankSaleUp, ivRankSaleDown};
        arrowArray.add(new ArrowUpDownInfo(n2, "2"));
        ImageView[] n3 = new ImageView[]{ivRankTimeUp, ivRankTimeDown};
        arrowArray.add(new ArrowUpDownInfo(n3, "2"));
    }

    public void setSortRankListener(SortRankListener listener) {
        this.mListener = listener;
        // Selecting the default column here reports "0" with a null rank type at once.
        clickSortBtn(0);
    }

    public void setSortRankListener(SortRankListener listener, String sortType) {
        this.mListener = listener;
        // Selects the column whose code equals sortType. A code not in sortArray selects nothing
        // and reports nothing.
        for (int i = 0; i < sortArray.length; i++) {
            if (sortArray[i].equals(sortType)) {
                clickSortBtn(i);
                break;
            }
        }
    }
}
