/*
 * Stand-in for the UMeng share and social sign-in SDK, which no registry here serves: sharing
 * to the platform picked on the board completes, by SMS through the message composer.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained share request. The share board is a plain dialog with one row per platform (its name)
 * and per custom button (its word). The platform tapped counts as installed while the tap is handed
 * on, and a share to it counts as shared; SMS goes to the phone's message composer first.
 */
public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA media : platforms) {
            SnsPlatform button = new SnsPlatform();
            button.mKeyword = media.name();
            button.mShowWord = media.name();
            button.mPlatform = media;
            buttons.add(button);
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mKeyword = keyword;
        button.mShowWord = showWord;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * Shows the board; a tap on a row closes it and reaches the listener (a null platform for a
     * custom button).
     */
    public void open() {
        final Dialog board = new Dialog(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (final SnsPlatform button : buttons) {
            TextView row = new TextView(activity);
            row.setText(button.mShowWord);
            row.setPadding(40, 30, 40, 30);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    if (boardListener != null) {
                        UMShareAPI.picked = button.mPlatform;
                        boardListener.onclick(button, button.mPlatform);
                        UMShareAPI.picked = null;
                    }
                }
            });
            rows.addView(row);
        }
        board.setContentView(rows);
        board.show();
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (platform == SHARE_MEDIA.SMS) {
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            sms.putExtra("sms_body", web == null ? "" : web.getTitle() + " " + web.toUrl());
            activity.startActivity(sms);
        }
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
