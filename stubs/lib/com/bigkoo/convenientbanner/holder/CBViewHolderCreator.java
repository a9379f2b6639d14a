package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for CBViewHolderCreator of ConvenientBanner (com.bigkoo:convenientbanner), which no
 * registry here serves: returns a new {@link Holder} for each page the banner builds.
 */
public interface CBViewHolderCreator {
    Object createHolder();
}
