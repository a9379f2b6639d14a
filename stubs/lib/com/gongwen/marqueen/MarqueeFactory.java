package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MarqueeFactory (com.gongwen:marqueelibrary), which no registry here serves: turns
 * each data item into an item view through generateMarqueeItemView, for a SimpleMarqueeView to
 * flip through. A tap on an item view is reported with that item's data.
 */
public abstract class MarqueeFactory<T extends View, E> {

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public V mView;
        public E data;

        public ViewHolder(V mView, E data) {
            this.mView = mView;
            this.data = data;
        }
    }

    protected Context mContext;
    private OnItemClickListener<T, E> onItemClickListener;
    private final List<T> views = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<E> datas) {
        views.clear();
        for (E data : datas) {
            T view = generateMarqueeItemView(data);
            final ViewHolder<T, E> holder = new ViewHolder<>(view, data);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(holder);
                    }
                }
            });
            views.add(view);
        }
    }

    List<T> getMarqueeViews() {
        return views;
    }
}
