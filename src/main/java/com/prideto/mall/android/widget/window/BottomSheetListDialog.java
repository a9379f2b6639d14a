/*
 * Shows a titled list of strings in a bottom sheet. The constructor inflates the layout, connects
 * a vertical RecyclerView with dividers to an adapter of DialogListVH rows, and registers a click
 * handler. setData then fills in the title and rows. A tap dismisses the sheet and, if a listener
 * is set, reports the tapped position.
 */
package com.prideto.mall.android.widget.window;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.features.decoration.DecorationSingleDivider;
import com.prideto.mall.android.viewholder.DialogListVH;

import java.util.List;

/**
 * 底部弹出的文字列表，点击一项后回调位置并关闭
 */
public class BottomSheetListDialog extends BottomSheetDialog {

    private TextView tvTitle;
    private BottomSheetListItemListener mListener;

    /**
     * Only row creation is given here; storing and binding the data come from BaseAdapter.
     */
    private BaseAdapter<DialogListVH, String> adapter = new BaseAdapter<DialogListVH, String>() {
        @Override
        public DialogListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DialogListVH(parent);
        }
    };

    public BottomSheetListDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_bottom_sheet_list);
        tvTitle = (TextView) findViewById(R.id.title_tv);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DecorationSingleDivider(context));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The sheet is dismissed before the callback, so the listener can open another
                // dialog.
                dismiss();
                // The listener is read at click time, so it may be set after construction.
                if (mListener != null) {
                    mListener.itemClick(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setData(String title, List<String> items) {
        tvTitle.setText(title);
        // Replaces the rows; notifyDataSetChanged makes the list redraw them.
        adapter.resetData(items);
        adapter.notifyDataSetChanged();
    }

    public void setBottomSheetListItemListener(BottomSheetListItemListener listener) {
        this.mListener = listener;
    }

    public interface BottomSheetListItemListener {
        void itemClick(int position);
    }
}
