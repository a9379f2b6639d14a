/*
 * Describes a customer-service chat request: product, store, order and after-service references, a
 * type and id used to look up a service key, the key itself, an optional agent, and whether client
 * info should be updated in place. Values are read through nullable accessors and assembled
 * through Builder. builder(MQReq) copies an existing request so a caller can change a few fields
 * and build a new one.
 */
package com.prideto.mall.android.function.meiqia;

import android.support.annotation.Nullable;

public abstract class MQReq {

    @Nullable
    public abstract String productUrl();
    @Nullable
    public abstract String storeUrl();
    @Nullable
    public abstract String productId();
    @Nullable
    public abstract String storeId();
    @Nullable
    public abstract String orderId();
    @Nullable
    public abstract String afterServiceId();
    @Nullable
    public abstract String type();
    @Nullable
    public abstract String id();
    @Nullable
    public abstract String appKey();
    @Nullable
    public abstract String agentId();
    @Nullable
    public abstract Boolean updateClientInfo();

    /**
     * Returns a fresh, empty builder for the concrete value class on each call.
     */
    public static Builder builder(){
        return new AutoValue_MQReq.Builder();
    }

    /**
     * Pre-fills all eleven properties from req, so later setter calls override only the fields
     * they name; openService uses this to add appKey, agentId and updateClientInfo to the caller's
     * request. req must not be null, because its accessors are called at once.
     */
    public static Builder builder(MQReq req){
        return MQReq.builder()
                .productId(req.productId())
                .storeId(req.storeId())
                .productUrl(req.productUrl())
                .storeUrl(req.storeUrl())
                .orderId(req.orderId())
                .afterServiceId(req.afterServiceId())
                .type(req.type())
                .id(req.id())
                .appKey(req.appKey())
                .agentId(req.agentId())
                .updateClientInfo(req.updateClientInfo());
    }

    public static abstract class Builder{
        public abstract Builder productUrl(String productUrl);
        public abstract Builder storeUrl(String storeUrl);
        public abstract Builder productId(String productId);
        public abstract Builder storeId(String storeId);
        public abstract Builder orderId(String orderId);
        public abstract Builder afterServiceId(String afterServiceId);
        public abstract Builder type(String type);
        public abstract Builder id(String id);
        public abstract Builder appKey(String appKey);
        public abstract Builder agentId(String agentId);
        public abstract Builder updateClientInfo(Boolean updateClientInfo);
        public abstract MQReq build();
    }

}
