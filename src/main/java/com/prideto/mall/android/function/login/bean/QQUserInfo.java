/*
 * Holds a third-party login profile as four strings, set through the constructor or the setters.
 * It satisfies IThirdPartLogin by mapping the interface getters onto these same fields.
 */
package com.prideto.mall.android.function.login.bean;

import com.prideto.mall.android.base.BaseBean;

public class QQUserInfo extends BaseBean implements IThirdPartLogin{

    private String opendid;
    private String name;
    private String urlImage;
    private String unionId;

    @Override
    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public QQUserInfo(String opendId, String name, String urlImage, String unionId)
    {
        this.opendid = opendId;
        this.name = name;
        this.urlImage = urlImage;
        this.unionId = unionId;
    }

    public String getOpendid()
    {
        return opendid;
    }

    public void setOpendId(String opendId)
    {
        this.opendid = opendId;
    }
    
    /**
     * Interface accessor that returns the same opendid field as getOpendid, so the two stay in
     * step.
     */
    public String getOpenId()
    {
    	return opendid;
    }

    public String getName()
    {
        return name;
    }
    
    /**
     * Interface accessor backed by urlImage, the same value getUrlImage returns.
     */
    public String getAvatarUrl()
    {
    	return urlImage;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getUrlImage()
    {
        return urlImage;
    }

    public void setUrlImage(String urlImage)
    {
        this.urlImage = urlImage;
    }


}
