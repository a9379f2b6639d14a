/*
 * Holds one set of store listing filter values (category, region, rank, special, discount and
 * search text) plus a display label. Callers build it step by step with Builder and can then fold
 * later partial selections into it with addOptions. The type field records which kind of selection
 * produced the object; it is set only at construction and merging never changes it.
 */
package com.prideto.mall.android.function.store.bean;

import com.prideto.mall.android.base.BaseEvent;

public class FilterOptions extends BaseEvent{


    /**
     * Each type constant is a distinct single bit, so the four never overlap.
     */
    public static final int TYPE_SORT = 0x1 ;
    public static final int TYPE_ORDER = 0x2;
    public static final int TYPE_FILTER = 0x4;
    public static final int TYPE_REGION = 0x8;

    int type;
    String categoryId;
    String regionId;
    String rank;
    String special;
    String discount;
    String searchContent;


    String showText;

    /**
     * Fields left unset stay null, and type stays 0, which matches none of the TYPE_ constants.
     */
    public static class Builder{
        String categoryId;
        int type;
        String regionId;
        String rank;
        String special;
        String discount;
        String searchContent;
        private String showText;

        public FilterOptions create(){
            // showText and searchContent are not constructor parameters, so they are copied onto
            // the new object after it is built.
            FilterOptions options = new FilterOptions(type,categoryId,regionId,rank,special,discount);
            options.showText = this.showText;
            options.searchContent = this.searchContent;
            return options;
        }
        public Builder categoryId(String id){
            this.categoryId = id;
            return this;
        }
        public Builder type(int type){
            this.type = type;
            return this;
        }
        public Builder rank(String rank){
            this.rank = rank;
            return this;
        }
        public Builder special(String special){
            this.special = special;
            return this;
        }
        public Builder discount(String discount){
            this.discount = discount;
            return this;
        }
        public Builder regionId(String regionId){
            this.regionId = regionId;
            return this;
        }


        public Builder showText(String text){
            this.showText = text;
            return this;
        }
        public Builder searchContent(String text){
            this.searchContent = text;
            return this;
        }


    }

    public FilterOptions(int type,String categoryId, String regionId, String rank, String special, String discount) {
        this.type = type;
        this.categoryId = categoryId;
        this.regionId = regionId;
        this.rank = rank;
        this.special = special;
        this.discount = discount;
    }
     /**
      * Merges in place. Every id field that is non-null in options replaces this object's value,
      * and null fields keep the old value, so a partial selection never clears earlier ones. For
      * example, if this has rank "a" and special null, and options has rank null and special "b",
      * the result keeps rank "a" and gains special "b". type, showText and searchContent are not
      * merged, and this is returned for chaining.
      */
     public FilterOptions addOptions(FilterOptions options){

        // Merging an object equal to this one changes nothing, so it returns at once.
        if(this.equals(options))return this;
        if(options.categoryId != null) this.categoryId = options.categoryId;
        if(options.rank != null) this.rank = options.rank;
        if(options.special != null) this.special = options.special;
        if(options.regionId != null) this.regionId = options.regionId;
        if(options.discount != null) this.discount = options.discount;
         return this;

    }
    public String getSearchContent() {
        return searchContent;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getRank() {
        return rank;
    }

    public String getSpecial() {
        return special;
    }

    public String getDiscount() {
        return discount;
    }





    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

}
