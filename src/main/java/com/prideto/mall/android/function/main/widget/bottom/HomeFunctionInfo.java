/*
 * Holds one configured home entry, either a function column or a bottom-bar icon, and exposes it
 * through IFuncAction for display and navigation. The string index tells the two kinds apart. Read
 * as a signed number, it also says which bottom tab and which state an icon belongs to. link adds
 * a login flag to some sfjmall web links.
 */
package com.prideto.mall.android.function.main.widget.bottom;

import android.net.Uri;
import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.function.main.itfc.IFuncAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HomeFunctionInfo extends BaseBean implements IFuncAction {
    /*
    columnName	状态栏、订单的标题
    iconName	底部图标名(或者二级页标题)
    iconUrl	图标链接
    index	状态的下标
    isNeedLogin	是否需要登录
    webUrl	H5的链接
    columnType	各栏(或者状态)所要实现的功能
    sfjmallUrl	跳转二级页地址
     */
    String iconName;
    String iconUrl;

    String sfjmallUrl;
    String columnName;
    String columnType;

    String webUrl;

    String index;

    String isNeedLogin;


    public HomeFunctionInfo(String iconName, String iconUrl, String columnName,
                            String columnType, String index,
                            String webUrl, String isNeedLogin, String sfjmallUrl) {
        this.iconName = iconName;
        this.iconUrl = iconUrl;
        this.sfjmallUrl = sfjmallUrl;

        this.columnName = columnName;
        this.columnType = columnType;

        this.webUrl = webUrl;
        this.index = index;

        this.isNeedLogin = isNeedLogin;
    }

    public boolean isHomeFunctionItem() {
        // An entry with a column name and no index is a function column; any entry with an index
        // counts as a bottom icon.
        return !TextUtils.isEmpty(columnName) && TextUtils.isEmpty(index);
    }

    public boolean isDefaultBottomIcon() {
        if (!TextUtils.isEmpty(iconUrl)) {
            Uri uri = Uri.parse(iconUrl);
            // Example: an icon path such as /img/Default_tab.png contains "default" after
            // lowercasing, so it qualifies when the entry has an index.
            return uri.getPath().toLowerCase().contains("default") && !isHomeFunctionItem();
        }
        return false;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getColumnType() {
        return columnType;
    }

    /**
     * Empty, null or non-numeric index strings yield 0; for example, "-2" gives -2 but "x" gives
     * 0.
     */
    public int getIntIndex() {
        int i = 0;
        try {
            i = Integer.parseInt(index);
        } catch (Exception e) {}
        return i;
    }

    public String getIndex() {
        return index;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public boolean needLogin() {
        // Only the exact string "1" means login is required.
        return TextUtils.equals(isNeedLogin, "1");
    }

    public String getSfjmallUrl() {
        return sfjmallUrl;
    }

    @Override
    public String toString() {
        return "HomeFunctionInfo{" +
                "iconName='" + iconName + '\'' +
                ", columnName='" + columnName + '\'' +
                ", columnType='" + columnType + '\'' +
                '}';
    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public String image() {
        return iconUrl;
    }

    @Override
    public int imageRes() {
        return 0;
    }

    @Override
    public String title() {
        return columnName;
    }

    @Override
    public String subTitle() {
        return null;
    }

    @Override
    public String link() {
        // Starts from sfjmallUrl and changes it only for a login-required sfjmall link whose act
        // parameter is web and whose own isNeedLogin parameter is not 1.
        String result = sfjmallUrl;
        Uri uri = Uri.parse(result);
        if (TextUtils.equals(isNeedLogin, "1")
                && TextUtils.equals(uri.getScheme(), "sfjmall")) {
            if (TextUtils.equals(uri.getQueryParameter("act"), "web")
                    && !TextUtils.equals(uri.getQueryParameter("isNeedLogin"), "1")) {
                try {
                    // The pair is percent-encoded before it is appended, so the string grows by
                    // "%26isNeedLogin%3D1", which decodes back to &isNeedLogin=1 when the last
                    // parameter value is read.
                    String param = URLEncoder.encode("&isNeedLogin=1", "utf-8");
                    result += param;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
