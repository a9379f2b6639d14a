/*
 * Flattens a list of groups into one adapter position space in which each group's title is
 * followed by its children. The constructor counts children through the subclass's getSubList and
 * records each title's flat position. isTitle, getTitleData and getChildData then map a position
 * back by binary search over those sorted positions.
 */
package com.prideto.mall.android.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 多重列表数据管理的封装
 *
 */
public abstract class MultiListUtils<T> {
    private static final String TAG = "MultiListUtils";

    private int itemCnt = 0; // 总Item数目

    private int[] titlePositions;   // 标题索引
    private int[] counts;   // 每个标题下的子元素数目
    private List<T> data;

    public MultiListUtils(List<T> data) {
        // data must be non-null; an empty list leaves itemCnt at 0 and both arrays unset.
        assert data != null;
        if (data.isEmpty()) {
            return;
        }
        this.data = data;
        counts = new int[data.size()];
        for (int i = 0; i < counts.length; i++) {
            int count = 0;
            // A null or empty sub-list counts as zero children.
            List tempList =getSubList(data.get(i));
            if (tempList!=null && !tempList.isEmpty()) {
                count = getSubList(data.get(i)).size();
            }
            counts[i] = count;
            itemCnt += counts[i];
        }
        // Total is children plus one row per title, e.g. counts 2, 0, 3 give 5 + 3 = 8.
        itemCnt += counts.length; // 再加上标题的数目

        titlePositions = new int[counts.length];
        titlePositions[0] = 0;
        for (int i = 1; i < counts.length; i++) {
            // Each title follows the previous title and its children, so counts 2, 0, 3 give
            // positions 0, 3, 4; they strictly increase, as binarySearch requires.
            titlePositions[i] = counts[i - 1] + titlePositions[i - 1] + 1; // 标题位置
        }
    }
    /**
     * Returns a group's children; getChildData calls it again on every lookup, so it should return
     * the same list each time.
     */
    public abstract List getSubList(T t);



    public boolean isTitle(int adaperPosition) {
        return Arrays.binarySearch(titlePositions, adaperPosition) >= 0;
    }

    public T getTitleData(int position) {
        if (!isTitle(position)) {
            throw new IllegalArgumentException("data in this position is not a title.Please check isTitle(position) first");
        }

        int index = Arrays.binarySearch(titlePositions, position);
        return data.get(index);
    }

    public Object getChildData(int position) { // 传过来的是adapterPosition
        if (isTitle(position)) {
            throw new IllegalArgumentException("data in this position is not a child");
        }

        int index = Arrays.binarySearch(titlePositions, position); // 不是标题，索引是负数
        // binarySearch returns -(insertion point) - 1, so this recovers the insertion point and
        // steps back to the title before it; position 6 in 0, 3, 4 yields -4, giving group 2.
        int basePosition = -(index + 1) - 1; // 找到所属标题的index
        // Position 6 under the title at 4 gives child index 6 - 4 - 1 = 1.
        int subPosition = position - titlePositions[basePosition] - 1; // 减去所属标题的位置及标题本身

        return getSubList(data.get(basePosition)).get(subPosition);
    }
    public int getItemCnt() {
        return itemCnt;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public int[] getTitlePositions() {
        return titlePositions;
    }
}
