/*
 * Immutable value implementation of MQReq holding eleven nullable fields: ten strings and one
 * Boolean. Instances come only from the nested Builder, whose setters record values and whose
 * build() passes all of them to the private constructor at once, so a built object never changes
 * afterwards. equals and hashCode cover every field and treat null as a value equal only to null,
 * so requests can be compared or used as map keys by content. toString lists every field, appKey
 * included, in declaration order.
 */
package com.prideto.mall.android.function.meiqia;

import android.support.annotation.Nullable;

final class AutoValue_MQReq extends MQReq {

  /**
   * Set once in the constructor; any of these may be null, as nothing here checks for it.
   */
  private final String productUrl;
  private final String storeUrl;
  private final String productId;
  private final String storeId;
  private final String orderId;
  private final String afterServiceId;
  private final String type;
  private final String id;
  private final String appKey;
  private final String agentId;
  private final Boolean updateClientInfo;

  /**
   * Private, so other code reaches it only through Builder.build(); the arguments are stored as
   * given, in the same order as the accessors are declared.
   */
  private AutoValue_MQReq(
      @Nullable String productUrl,
      @Nullable String storeUrl,
      @Nullable String productId,
      @Nullable String storeId,
      @Nullable String orderId,
      @Nullable String afterServiceId,
      @Nullable String type,
      @Nullable String id,
      @Nullable String appKey,
      @Nullable String agentId,
      @Nullable Boolean updateClientInfo) {
    this.productUrl = productUrl;
    this.storeUrl = storeUrl;
    this.productId = productId;
    this.storeId = storeId;
    this.orderId = orderId;
    this.afterServiceId = afterServiceId;
    this.type = type;
    this.id = id;
    this.appKey = appKey;
    this.agentId = agentId;
    this.updateClientInfo = updateClientInfo;
  }

  /**
   * Returns the stored value as is, null included; each accessor below works the same way.
   */
  @Nullable
  @Override
  public String productUrl() {
    return productUrl;
  }

  @Nullable
  @Override
  public String storeUrl() {
    return storeUrl;
  }

  @Nullable
  @Override
  public String productId() {
    return productId;
  }

  @Nullable
  @Override
  public String storeId() {
    return storeId;
  }

  @Nullable
  @Override
  public String orderId() {
    return orderId;
  }

  @Nullable
  @Override
  public String afterServiceId() {
    return afterServiceId;
  }

  @Nullable
  @Override
  public String type() {
    return type;
  }

  @Nullable
  @Override
  public String id() {
    return id;
  }

  @Nullable
  @Override
  public String appKey() {
    return appKey;
  }

  @Nullable
  @Override
  public String agentId() {
    return agentId;
  }

  @Nullable
  @Override
  public Boolean updateClientInfo() {
    return updateClientInfo;
  }

  @Override
  public String toString() {
    // String concatenation prints null as the word null, so an unset field shows as
    // productUrl=null rather than being left out.
    return "MQReq{"
         + "productUrl=" + productUrl
         + ", storeUrl=" + storeUrl
         + ", productId=" + productId
         + ", storeId=" + storeId
         + ", orderId=" + orderId
         + ", afterServiceId=" + afterServiceId
         + ", type=" + type
         + ", id=" + id
         + ", appKey=" + appKey
         + ", agentId=" + agentId
         + ", updateClientInfo=" + updateClientInfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips the eleven field comparisons when an object is compared with
    // itself.
    if (o == this) {
      return true;
    }
    // Accepts any MQReq, not only this class, and reads the other side through its accessors, so
    // equality depends on the eleven values alone.
    if (o instanceof MQReq) {
      MQReq that = (MQReq) o;
      // Each term is true when both values are null or when this value's equals accepts the other;
      // for example, productUrl null on one side and "a" on the other makes the whole result
      // false.
      return ((this.productUrl == null) ? (that.productUrl() == null) : this.productUrl.equals(that.productUrl()))
           && ((this.storeUrl == null) ? (that.storeUrl() == null) : this.storeUrl.equals(that.storeUrl()))
           && ((this.productId == null) ? (that.productId() == null) : this.productId.equals(that.productId()))
           && ((this.storeId == null) ? (that.storeId() == null) : this.storeId.equals(that.storeId()))
           && ((this.orderId == null) ? (that.orderId() == null) : this.orderId.equals(that.orderId()))
           && ((this.afterServiceId == null) ? (that.afterServiceId() == null) : this.afterServiceId.equals(that.afterServiceId()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.appKey == null) ? (that.appKey() == null) : this.appKey.equals(that.appKey()))
           && ((this.agentId == null) ? (that.agentId() == null) : this.agentId.equals(that.agentId()))
           && ((this.updateClientInfo == null) ? (that.updateClientInfo() == null) : this.updateClientInfo.equals(that.updateClientInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order by multiplying by 1000003 and then XOR-ing the field's
    // hash, with null counting as 0. Starting from 1, the first multiply gives 1000003 before
    // productUrl is mixed in. Products beyond the int range wrap around silently. Because later
    // steps multiply each field again, the same strings placed in different fields usually give
    // different hashes, and equal requests always give equal hashes.
    int h = 1;
    h *= 1000003;
    h = h ^ ((productUrl == null) ? 0 : this.productUrl.hashCode());
    h *= 1000003;
    h = h ^ ((storeUrl == null) ? 0 : this.storeUrl.hashCode());
    h *= 1000003;
    h = h ^ ((productId == null) ? 0 : this.productId.hashCode());
    h *= 1000003;
    h = h ^ ((storeId == null) ? 0 : this.storeId.hashCode());
    h *= 1000003;
    h = h ^ ((orderId == null) ? 0 : this.orderId.hashCode());
    h *= 1000003;
    h = h ^ ((afterServiceId == null) ? 0 : this.afterServiceId.hashCode());
    h *= 1000003;
    h = h ^ ((type == null) ? 0 : this.type.hashCode());
    h *= 1000003;
    h = h ^ ((id == null) ? 0 : this.id.hashCode());
    h *= 1000003;
    h = h ^ ((appKey == null) ? 0 : this.appKey.hashCode());
    h *= 1000003;
    h = h ^ ((agentId == null) ? 0 : this.agentId.hashCode());
    h *= 1000003;
    h = h ^ ((updateClientInfo == null) ? 0 : this.updateClientInfo.hashCode());
    return h;
  }

  /**
   * Mutable holder for the eleven values with no required fields, so build() with nothing set
   * yields a request whose every accessor returns null.
   */
  static final class Builder extends MQReq.Builder {
    private String productUrl;
    private String storeUrl;
    private String productId;
    private String storeId;
    private String orderId;
    private String afterServiceId;
    private String type;
    private String id;
    private String appKey;
    private String agentId;
    private Boolean updateClientInfo;

    /**
     * Each setter overwrites the previous value, null included, and returns this so calls can be
     * chained; the last call for a field wins.
     */
    @Override
    public MQReq.Builder productUrl(@Nullable String productUrl) {
      this.productUrl = productUrl;
      return this;
    }

    @Override
    public MQReq.Builder storeUrl(@Nullable String storeUrl) {
      this.storeUrl = storeUrl;
      return this;
    }

    @Override
    public MQReq.Builder productId(@Nullable String productId) {
      this.productId = productId;
      return this;
    }

    @Override
    public MQReq.Builder storeId(@Nullable String storeId) {
      this.storeId = storeId;
      return this;
    }

    @Override
    public MQReq.Builder orderId(@Nullable String orderId) {
      this.orderId = orderId;
      return this;
    }

    @Override
    public MQReq.Builder afterServiceId(@Nullable String afterServiceId) {
      this.afterServiceId = afterServiceId;
      return this;
    }

    @Override
    public MQReq.Builder type(@Nullable String type) {
      this.type = type;
      return this;
    }

    @Override
    public MQReq.Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    @Override
    public MQReq.Builder appKey(@Nullable String appKey) {
      this.appKey = appKey;
      return this;
    }

    @Override
    public MQReq.Builder agentId(@Nullable String agentId) {
      this.agentId = agentId;
      return this;
    }

    @Override
    public MQReq.Builder updateClientInfo(@Nullable Boolean updateClientInfo) {
      this.updateClientInfo = updateClientInfo;
      return this;
    }

    @Override
    public MQReq build() {
      // Copies the current values into a new immutable instance. The builder keeps its state, so
      // calling build() again, or after more setter calls, gives a separate object.
      return new AutoValue_MQReq(
          this.productUrl,
          this.storeUrl,
          this.productId,
          this.storeId,
          this.orderId,
          this.afterServiceId,
          this.type,
          this.id,
          this.appKey,
          this.agentId,
          this.updateClientInfo);
    }
  }

}
