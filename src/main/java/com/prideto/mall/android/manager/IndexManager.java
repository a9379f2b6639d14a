/*
 * Keeps a position between 0 and max. indexAdd and indexDec stop at the ends, so with max 2
 * repeated adds move the index 0, 1, 2, 2.
 */
package com.prideto.mall.android.manager;

public class IndexManager {
    private int index;
    private int max;

    public IndexManager(int max) {
        this.max = max;
        index = 0;
    }

    public void indexAdd() {
        if (index < max) {
            index++;
        }
    }

    public void indexDec() {
        if (index > 0) {
            index--;
        }
    }

    public int getIndex() {
        return index;
    }

    public boolean onLast() {
        return max == index;
    }

    public boolean onFirst() {
        return index == 0;
    }
}
