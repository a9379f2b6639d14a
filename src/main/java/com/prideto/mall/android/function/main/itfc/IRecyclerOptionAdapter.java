/*
 * Builds the list section for one home column. getOperator switches on the column's type code and
 * pairs a HomeRecyclerModule or CrossBorderActivitiesLayout view with an anonymous subclass of
 * this class. It then passes the options to the view through setOptions before returning it, and
 * an unknown code returns null. The base class gives defaults for every option except getData: a
 * horizontal linear layout, no decoration, holder or click callback, the com_white_bg colour, and
 * a "more" action that opens the column link.
 */
package com.prideto.mall.android.function.main.itfc;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.ProductInfo;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.crossBorder.widget.CrossBorderActivitiesLayout;
import com.prideto.mall.android.function.main.bean.HomeBrandInfo;
import com.prideto.mall.android.function.main.bean.OtherColumnData;
import com.prideto.mall.android.function.main.viewholder.ComProductVH;
import com.prideto.mall.android.function.main.viewholder.HomeBrandVH;
import com.prideto.mall.android.function.main.widget.flowdata.HomeRecyclerModule;
import com.prideto.mall.android.function.product.activity.ProsListActivity;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.List;

/**
 * Abstract only because getData is left to each column variant.
 */
public abstract class IRecyclerOptionAdapter<T> implements IRecyclerOptions<T> {

    /**
     * Column this section is built from; title and the default more action read it at call time.
     */
    OtherColumnData otherColumnData;
    Context mContext;

    public IRecyclerOptionAdapter(OtherColumnData otherColumnData, Context mContext) {
        this.otherColumnData = otherColumnData;
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder getBaseViewHolder(ViewGroup parent, int viewType) {
        // Null by default; every variant below overrides it except the "202" activities section.
        return null;
    }

    @Override
    public int titleBackgroundColorRes() {
        // Returns -1 instead of a resource id; no variant in getOperator overrides it.
        return -1;
    }

    @Override
    public int backgroundColorRes() {
        return R.color.com_white_bg;
    }

    /**
     * Builds a new listener on each call; the variants for "100", "200" and "201" replace it with
     * a product list screen.
     */
    @Override
    public View.OnClickListener moreClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read when the view is clicked, not when the listener is made, and a
                // null or empty link makes the click do nothing.
                if (!TextUtils.isEmpty(otherColumnData.getSfjmallUrl())) {
                    SchemaManager.parseUrl(otherColumnData.getSfjmallUrl(), mContext);
                }
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        // Horizontal and not reversed; every column type except "102" and "104", which supply
        // grids, uses this layout.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // No decoration unless a variant overrides it, as every variant except "202" does.
        return null;
    }

    @Override
    public String title() {
        return otherColumnData.getColumnName();
    }

    @Override
    public IClick<String> getIClick() {
        return null;
    }


    /**
     * Returns a configured section view for the column, or null when its type code is not 100,
     * 101, 102, 104, 200, 201 or 202.
     */
    public static IRecyclerOperator getOperator(OtherColumnData column, Context context) {
        IRecyclerOperator recyclerOperator = null;
        IRecyclerOptions options = null;
        // A switch on a String throws NullPointerException when the column type is null, so
        // callers must supply a type.
        switch (column.getColumnType()) {

            case "200":
            // 200 and 201 share a product row with a trailing more cell and differ only in where
            // the more action goes.
            case "201": {
                options = new IRecyclerOptionAdapter<ProductInfo>(column, context) {


                    @Override
                    public BaseViewHolder getBaseViewHolder(ViewGroup parent, int viewType) {
                        BaseViewHolder baseViewHolder;
                        // 列表末尾的"更多"入口
                        if (viewType == 150) {

                            // The more cell binds nothing and only shows its layout and takes the
                            // more click; every other view type gets the standard product holder.
                            baseViewHolder = new BaseViewHolder(parent, R.layout.item_pros_cross_hor_null) {
                                @Override
                                public void onBindData(Object data, int position) {

                                }
                            };
                            // Uses this variant's moreClickListener, so a tap opens the product
                            // list screen for the column.
                            baseViewHolder.itemView.setOnClickListener(moreClickListener());

                        } else {
                            baseViewHolder = new ComProductVH(parent, R.layout.item_pros_corss_hor);
                        }
                        return baseViewHolder;
                    }

                    @Override
                    public List<ProductInfo> getData() {
                        // getProductList must not return null, and the column's own list is
                        // changed in place. With 3 products and a non-null last item, a null is
                        // added at index 3 and the list grows to 4. A second call finds the null
                        // at the end and adds nothing, and an empty list gets no placeholder.
                        int cnt = column.getProductList().size();
                        // 末尾追加一个 null 占位，用于显示"更多"
                        if (cnt > 0 && column.getProductList().get(cnt - 1) != null) {
                            column.getProductList().add(null);
                        }

                        return column.getProductList();
                    }

                    @Override
                    public int backgroundColorRes() {
                        return R.drawable.bg_white_block;
                    }

                    @Override
                    public RecyclerView.ItemDecoration getItemDecoration() {
                        return new DecorationLinear(4);
                    }

                    @Override
                    public View.OnClickListener moreClickListener() {

                        // Title and list type are fixed when the listener is built: 200 maps to
                        // "hotSale" and 201 to "newReport".
                        String title = column.getColumnName();
                        String type = TextUtils.equals(column.getColumnType(), "200") ?
                                "hotSale" : "newReport";
                        return new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ProsListActivity.start(context, type, title);
                            }
                        };
                    }
                };
                HomeRecyclerModule homeRecyclerModule = new HomeRecyclerModule(context);
                // Only this variant pads the module itself, with 15 dp at the bottom.
                homeRecyclerModule.setPadding(0, 0, 0, ScreenUtil.dip2px(15));
                recyclerOperator = homeRecyclerModule;
                break;
            }


            case "100":
            // 100 and 101 show the same product row with no more cell and differ only in the more
            // action.
            case "101": {
                options = new IRecyclerOptionAdapter<ProductInfo>(column, context) {

                    @Override
                    public BaseViewHolder getBaseViewHolder(ViewGroup parent, int viewType) {
                        // One holder for every view type, since getData adds no placeholder here.
                        return new ComProductVH(parent, R.layout.item_pros_home_hor);
                    }


                    @Override
                    public List<ProductInfo> getData() {
                        return column.getProductList();
                    }

                    @Override
                    public RecyclerView.ItemDecoration getItemDecoration() {
                        return new DecorationLinear(4);
                    }

                    @Override
                    public View.OnClickListener moreClickListener() {
                        // For 100 the more action opens the "new" product list under this column's
                        // title; 101 falls back to the base action, which opens the column link if
                        // there is one.
                        if (TextUtils.equals(column.getColumnType(), "100")) {
                            return new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    ProsListActivity.start(context, "new", title());
                                }
                            };
                        }
                        return super.moreClickListener();
                    }
                };

                recyclerOperator = new HomeRecyclerModule(context);

                break;
            }

            // 品牌首页
            case "102": {
                // Brand column shown as a horizontal grid of brand items.
                options = new IRecyclerOptionAdapter<HomeBrandInfo>(column, context) {

                    @Override
                    public BaseViewHolder<HomeBrandInfo> getBaseViewHolder(ViewGroup parent, int viewType) {

                        return new HomeBrandVH(parent);
                    }

                    @Override
                    public List<HomeBrandInfo> getData() {
                        return column.getBrandList();
                    }


                    @Override
                    public RecyclerView.ItemDecoration getItemDecoration() {
                        return new DecorationCard(14,8);
                    }

                    @Override
                    public RecyclerView.LayoutManager getLayoutManager(Context context) {
                        // A span count of 2 with horizontal orientation puts the items in two rows
                        // that scroll sideways.
                        return new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
                    }


                };
                HomeRecyclerModule homeRecyclerModule = new HomeRecyclerModule(context);
                // Padding goes on the inner recycler view, not on the module: 15 dp on the left,
                // 16 dp at the top and bottom, and none on the right.
                homeRecyclerModule.getRecyclerView().setPadding(ScreenUtil.dip2px(15),ScreenUtil.dip2px(16),0,ScreenUtil.dip2px(16));
                recyclerOperator = homeRecyclerModule;
                break;
            }


            case "104":
                // 104 shows recommended products in a two-column grid on the com_bg_color
                // background.
                options = new IRecyclerOptionAdapter<ProductInfo>(column, context) {


                    @Override
                    public BaseViewHolder getBaseViewHolder(ViewGroup parent, int viewType) {
                        return new ComProductVH(parent, R.layout.item_pros_home_recommend);
                    }


                    @Override
                    public List<ProductInfo> getData() {
                        return column.getProductList();
                    }

                    @Override
                    public int backgroundColorRes() {
                        return R.color.com_bg_color;
                    }

                    @Override
                    public RecyclerView.ItemDecoration getItemDecoration() {
                        return new DecorationCard(7);
                    }

                    @Override
                    public RecyclerView.LayoutManager getLayoutManager(Context context) {
                        // With no orientation argument GridLayoutManager is vertical, so this
                        // gives two columns that scroll down.
                        return new GridLayoutManager(context, 2);
                    }


                };

                recyclerOperator = new HomeRecyclerModule(context);
                break;


            case "202":

                // Built as a raw type that overrides only data and background, so the holder,
                // decoration and click callback keep their null defaults and the layout stays
                // horizontal linear.
                options = new IRecyclerOptionAdapter(column, context) {

                    @Override
                    public List getData() {
                        return column.getActivityList();
                    }

                    @Override
                    public int backgroundColorRes() {
                        return R.drawable.bg_white_block;
                    }
                };

                recyclerOperator = new CrossBorderActivitiesLayout(context);

                break;

            default:
                // Unknown codes return here, before any options are set.
                return null;

        }
        if (recyclerOperator != null) {
            // The options reach the view only here, after the switch has built both of them.
            recyclerOperator.setOptions(options);
        }
        return recyclerOperator;
    }
}
