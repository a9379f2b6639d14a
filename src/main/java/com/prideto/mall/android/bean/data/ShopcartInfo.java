/*
 * Groups one shop's cart products and carries the choices made for that shop at checkout. Counts
 * and totals walk productsList and read each product's local_checked flag, so the list must
 * already exist, and only the product constructor and addProduct create it. Passing shipping data
 * to setLocal_ship_info selects the first delivery method, which in turn sets local_delivery_cost
 * from that method's price. Callers write the other public local_ fields directly.
 */
package com.prideto.mall.android.bean.data;

import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.common.utils.PriceUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 购物车 店铺信息
 */

public class ShopcartInfo extends BaseBean implements Serializable {

    //店铺ID
    String shopID;
    //店铺名称
    String shopName;

    //订单商品节点
    LinkedList<ProductInfo> productsList;

    //红包列表
    List<PresentInfo> redPaperList;

    /**
     * Rebuilt and overwritten on each getCartIds call; the copy constructor copies whatever value
     * it held at that moment.
     */
    String cartIds;

    String cartGoodsNum;

    public boolean local_checked = false;
    public String local_delivery = "";//配送方式

    //发票
    public OrderCreateInvoice local_create_order_invoice;
    public DeliveryInfo local_cur_delivery_info;
    public String local_delivery_point;
    private boolean bSelfPoint = false;
    public ShipInfo local_ship_info;

    public String local_delivery_date;
    public String local_remark = "";
    /**
     * Within this class only setLocal_cur_delivery_info writes it, so it stays 0 until a delivery
     * method is chosen.
     */
    public float local_delivery_cost = 0;
    public boolean local_invoice_enable_state = false;


    public void setLocal_ship_info(ShipInfo local_ship_info) {
        this.local_ship_info = local_ship_info;
        // A null argument clears the stored ship info but leaves the previous delivery choice and
        // its cost in place.
        if (local_ship_info == null) return;
        // With an empty or missing shipping list, the current delivery choice is also kept.
        if (local_ship_info.getShippingList() != null && !local_ship_info.getShippingList().isEmpty()) {
            //默认选择第一个物流
            setLocal_cur_delivery_info(local_ship_info.getShippingList().get(0));
        }
    }

    public void setLocal_cur_delivery_info(DeliveryInfo local_cur_delivery_info) {
        this.local_cur_delivery_info = local_cur_delivery_info;
        // The argument must not be null. Its price string goes through PriceUtils.excludeSign
        // before parsing; if the result is still not a number, NumberFormatException is thrown
        // after the new delivery info is already stored, and the cost keeps its old value.
        local_delivery_cost = Float.parseFloat(PriceUtils.excludeSign(local_cur_delivery_info.getDeliveryPrice()));
    }

    public ShopcartInfo() {
    }

    public ShopcartInfo(ProductInfo productinfo) {
        this.shopID = productinfo.getShopID();
        this.shopName = productinfo.getShopName();
        this.productsList = new LinkedList<>();
        this.productsList.add(productinfo);
    }

    /**
     * Copies only the name, the ID and cartIds; productsList stays null, so call addProduct before
     * any count or total.
     */
    public ShopcartInfo(ShopcartInfo shopcartInfo) {
        this.shopName = shopcartInfo.shopName;
        this.shopID = shopcartInfo.shopID;
        this.cartIds = shopcartInfo.cartIds;
    }

    //获得选中商品的个数
    public int getSelectCnt() {
        int select_cnt = 0;
        for (ProductInfo p : productsList) {
            if (p.local_checked) {
                select_cnt++;
            }
        }
        return select_cnt;
    }

    //获得选中商品的总数量，数量无法解析时为0
    public int getSelectProductCnt() {
        int select_product_cnt = 0;
        // One unparsable count zeroes the whole result instead of skipping that product: counts
        // "2" and "3" give 5, but "2" and "x" give 0.
        try {
            for (ProductInfo p : productsList) {
                if (p.local_checked) {
                    select_product_cnt += Integer.parseInt(p.getProductCount());
                }
            }
        } catch (NumberFormatException e) {
            select_product_cnt = 0;
        }
        return select_product_cnt;
    }

    //获得总金额
    public float getTotalPrice() {
        float ret = 0;
        for (ProductInfo p : productsList) {
            ret += p.getTotalCost();
        }
        // Sums every product, checked or not, then passes the sum through PriceUtils.float2Str and
        // parseFloat, so the result has the precision of that formatting.
        return Float.parseFloat(PriceUtils.float2Str(ret));
    }

    //获得选中商品的金额
    public float getSelectPrice() {
        float ret = 0;
        for (ProductInfo p : productsList) {
            if (p.local_checked) {
                ret += p.getTotalCost();
            }
        }
        return Float.parseFloat(PriceUtils.float2Str(ret));
    }

    //设置所有子节点的选择状态
    public void setupAllChild(boolean checked) {
        for (ProductInfo p : productsList) {
            p.local_checked = checked;
        }
    }

    //获取配送方式ID
    public String getDeliveryMethodID() {
        // Returns an empty string, not null, while no delivery method has been chosen.
        return local_cur_delivery_info == null ? "" : local_cur_delivery_info.getDeliveryModeID();
    }

    //添加子节点信息
    public void addProduct(ProductInfo productInfo) {
        // Only the first added product sets the shop ID and name; later products are appended
        // without checking that they belong to the same shop.
        if (productsList == null) {
            productsList = new LinkedList<>();
            shopID = productInfo.getShopID();
            shopName = productInfo.getShopName();
        }
        productsList.add(productInfo);
    }

    //获取订单商品ID's
    public String getCartIds() {
        // Joins the cart ID of every product, checked or not: IDs "11" and "12" give "11,12", and
        // an empty list gives an empty string.
        int avaibles = productsList.size();
        String[] shopCarIds = new String[avaibles];
        for (int i = 0; i < shopCarIds.length; i++) {
            shopCarIds[i] = productsList.get(i).getCartID();
        }
        cartIds = TextUtils.join(",", shopCarIds);
        return cartIds;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String storeName) {
        this.shopName = storeName;
    }

    public LinkedList<ProductInfo> getProductsList() {
        return productsList;
    }

    public void setProductsList(LinkedList<ProductInfo> productsList) {
        this.productsList = productsList;
    }

    public List<PresentInfo> getRedPaperList() {
        return redPaperList;
    }

    public String getLocal_delivery_date() {
        return local_delivery_date;
    }

    public void setLocal_delivery_date(String local_delivery_date) {
        this.local_delivery_date = local_delivery_date;
    }

    public OrderCreateInvoice getLocal_create_order_invoice() {
        return local_create_order_invoice;
    }

    public void setLocal_create_order_invoice(OrderCreateInvoice local_create_order_invoice) {
        this.local_create_order_invoice = local_create_order_invoice;
    }

    public String getLocal_delivery_point() {
        return local_delivery_point;
    }

    public void setLocal_delivery_point(String local_delivery_point) {
        this.local_delivery_point = local_delivery_point;
    }

    public boolean isbSelfPoint() {
        return bSelfPoint;
    }

    public void setbSelfPoint(boolean bSelfPoint) {
        this.bSelfPoint = bSelfPoint;
    }

    public String getCartGoodsNum() {
        return cartGoodsNum;
    }

    public void setCartGoodsNum(String cartGoodsNum) {
        this.cartGoodsNum = cartGoodsNum;
    }
}
