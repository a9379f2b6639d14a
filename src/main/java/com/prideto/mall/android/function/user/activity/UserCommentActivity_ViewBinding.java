/*
 * Extends the base tab binding. The constructor calls super first so the inherited views are
 * bound, then looks up the avatar, the count text, the header layout and the comment button, and
 * wires the button to onClick. unbind clears these fields and the listener and only then calls
 * super.unbind, the reverse of construction.
 */
package com.prideto.mall.android.function.user.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseTabActivity_ViewBinding;
import com.prideto.mall.android.widget.CircleImageView;

public class UserCommentActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private UserCommentActivity target;

    /**
     * The comment button is kept so unbind can remove its listener.
     */
    private View view2131820924;

    @UiThread
    public UserCommentActivity_ViewBinding(UserCommentActivity target) {
        // Binds against the decor view, so the layout has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCommentActivity_ViewBinding(final UserCommentActivity target, View source) {
        // The parent binds the views BaseTabActivity declares, and this class binds only the
        // fields UserCommentActivity adds.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvCommentHistroyNum = Utils.findRequiredViewAsType(source, R.id.tvCommentHistroyNum, "field 'tvCommentHistroyNum'", TextView.class);
        target.layCommentHead = Utils.findRequiredViewAsType(source, R.id.layCommentHead, "field 'layCommentHead'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnIntentComment, "method 'onClick'");
        view2131820924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserCommentActivity target = this.target;
        // A second unbind throws here instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvCommentHistroyNum = null;
        target.layCommentHead = null;

        view2131820924.setOnClickListener(null);
        view2131820924 = null;

        // Called last, after this class's own fields are cleared, so the parent's cleanup runs on
        // its own bindings.
        super.unbind();
    }
}
