/*
 * Click listener that passes one fixed URL string to SchemaManager.parseUrl with the clicked
 * view's context, so any view can open a schema link.
 */
package com.prideto.mall.android.function.main.itfc;

import android.view.View;

import com.prideto.mall.android.manager.urlcontrol.SchemaManager;

/**
 * 作用： schema adapter
 */

public class SimpleSchemaClickAdapter implements View.OnClickListener {
    String string;
    public SimpleSchemaClickAdapter(String string) {
        this.string = string;
    }
    @Override
    public void onClick(View view) {
        SchemaManager.parseUrl(string, view.getContext());
    }
}
