/*
 * A horizontal search bar that builds one of two layouts once, at inflation, from a styled
 * boolean. In input mode it shows a tappable search-type label, a divider image and an MInput edit
 * field that takes focus and opens the keyboard. Otherwise it shows a search icon and a plain
 * TextView holding the hint. The label text comes from the shared searchTypeMap, keyed by
 * currentSearchType. The lazily built PopupMenu, its item listener and unableSwitchType all change
 * that type and then call updateSearchType to refresh the label. Callers read the choice through
 * searchForStore and searchForPros, and the trimmed query through getSearchContent.
 */
package com.prideto.mall.android.function.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MSearchView extends LinearLayout {
    private MInput mInput;
    private PopupMenu mOptionPopupMenu;
    /**
     * Restricts int parameters such as the one of unableSwitchType to SEARCH_PROS or SEARCH_STORE.
     * It has source retention only, so it is a lint-time check and nothing stops another int at
     * runtime.
     */
    @IntDef(value = {
            SEARCH_PROS,
            SEARCH_STORE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchStoreOrPros {
    }


    public static final int SEARCH_PROS = 1;
    public static final int SEARCH_STORE = 2;

    /**
     * Starts at 1, which equals SEARCH_PROS, so a new view starts on that type until the menu or
     * unableSwitchType changes it.
     */
    private int currentSearchType = 1;
    /**
     * Static and public, so every instance shares the label for each type, filled once by the
     * static block below. A type with no entry makes get return null.
     */
    public static SparseArray<String> searchTypeMap = new SparseArray<>();

    private String hintText = "";

    /**
     * Read once in init, where it decides which child views exist. Changing it later does not
     * rebuild the layout, so the methods below test it or null-check the mode-specific views
     * instead.
     */
    private boolean inputAble = false;

    private TextView searchTypeTv;
    ImageView spilteImageView;
    private TextView unableTv;


    static {
        searchTypeMap.put(SEARCH_PROS, "商品");
        searchTypeMap.put(SEARCH_STORE, "店铺");
    }

    public MSearchView(Context context) {
        super(context);
        init(context, null);
    }

    public MSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The attributes must be read before any child is built, because inputAble and hintText decide
     * which branch runs. Values are read by index into the MSearchView styleable, so these indexes
     * must match the order in which its attributes are declared.
     */
    private void init(final Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MSearchView);
            inputAble = typedArray.getBoolean(0, inputAble);
            hintText = typedArray.getString(2);
            typedArray.recycle();
        }

        // Shared by the edit field in input mode and by the hint TextView otherwise. It fills the
        // remaining space and has an 8 dp start margin, which ScreenUtil converts to pixels.
        LayoutParams inputLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inputLp.gravity = Gravity.CENTER_VERTICAL;
        inputLp.setMargins(ScreenUtil.dip2px(context, 8), 0, 0, 0);

        LayoutParams searchContentLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchContentLp.gravity = Gravity.CENTER_VERTICAL;
        searchContentLp.setMargins(ScreenUtil.dip2px(context, 8), 0, 0, 0);

        if (inputAble) {
            //TextView面板
            searchTypeTv = new TextView(context);
            searchTypeTv.setText(searchTypeMap.get(currentSearchType));
            searchTypeTv.setTextAppearance(context, R.style.TsAccent12);
            searchTypeTv.setGravity(Gravity.CENTER_VERTICAL);
            // On each tap the popup is built on first use only, then shown anchored to this whole
            // bar.
            searchTypeTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensurePopupMenu(context);
                    mOptionPopupMenu.show();
                }
            });
            addView(searchTypeTv, searchContentLp);

            spilteImageView = new ImageView(context);
            // setPadding takes pixels, so the divider is inset by 12 px top and bottom whatever
            // the screen density.
            spilteImageView.setPadding(0, 12, 0, 12);
            spilteImageView.setImageResource(R.drawable.search_splite);
            addView(spilteImageView, searchContentLp);

            //输入框
            mInput = new MInput(context);
            // setTransitionName exists only from API 21, hence the version guard. The name lets
            // shared-element transitions match this field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mInput.setTransitionName("tv_in_search");
            }
            addView(mInput, inputLp);
            mInput.setHintText(hintText);
            mInput.getEditText().setPadding(0, 0, 0, 0);
            mInput.getEditText().setTextAppearance(context, R.style.TsGray12);
            mInput.setHintTextColor(ContextCompat.getColor(context, R.color.color66));
            // Shows a search action key on the soft keyboard for this field.
            mInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            // Posted with a 100 ms delay rather than run inline, so focus and the keyboard are
            // requested after the field has been added to this bar instead of during construction.
            mInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInput.getEditText().requestFocus();
                    SoftInputUtils.showKeyboard(context, mInput.getEditText());
                }
            }, 100);
        } else {
            //图标
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.icon_search_white_44px);
            LayoutParams ivLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ivLp.gravity = Gravity.CENTER_VERTICAL;
            ivLp.setMargins(ScreenUtil.dip2px(context, 8), 0, 0, 0);
            addView(imageView, ivLp);
            //textview
            unableTv = new TextView(context);
            unableTv.setGravity(Gravity.CENTER_VERTICAL);
            addView(unableTv, inputLp);
            unableTv.setTextAppearance(context, R.style.TsWhite12);
            unableTv.setText(hintText);
        }
    }

    /**
     * Builds the popup once, anchored to this bar, inflates the search-option menu into it and
     * registers the shared item listener. Later calls reuse the same instance, and this must run
     * before show, since mOptionPopupMenu starts null.
     */
    private void ensurePopupMenu(final Context context) {
        if (mOptionPopupMenu == null) {
            mOptionPopupMenu = new PopupMenu(context, this);
            mOptionPopupMenu.getMenuInflater().inflate(R.menu.menu_perform_search_option, mOptionPopupMenu.getMenu());
            mOptionPopupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
        }
    }

    /**
     * Maps each known menu item id to a search type. Any other id leaves the type unchanged, but
     * the label is still refreshed and the click is still reported as handled by returning true.
     */
    private PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.menu_action_search_pros:
                    currentSearchType = SEARCH_PROS;
                    break;
                case R.id.menu_action_search_store:
                    currentSearchType = SEARCH_STORE;
                    break;
                default:
                    break;
            }
            updateSearchType();
            return true;
        }
    };


    private void clickSearchTypeView() {
        if (currentSearchType == MSearchView.SEARCH_PROS) {
            currentSearchType = MSearchView.SEARCH_STORE;
        } else {
            currentSearchType = MSearchView.SEARCH_PROS;
        }
        updateSearchType();

    }

    /**
     * Does nothing in non-input mode, where searchTypeTv is never created. Otherwise it looks up
     * the label for the current type; for example, SEARCH_STORE (2) picks the entry put under key
     * 2.
     */
    public void updateSearchType() {
        if (searchTypeTv != null) {
            searchTypeTv.setText(searchTypeMap.get(currentSearchType));
        }
    }

    /**
     * Hides both the type label and its divider with GONE, so the edit field takes their space.
     * Each is null-checked because neither exists in non-input mode.
     */
    public void hideSearchTypeButton() {
        if (searchTypeTv != null) {
            searchTypeTv.setVisibility(View.GONE);
        }
        if (spilteImageView != null) {
            spilteImageView.setVisibility(View.GONE);
        }

    }

    public MInput getmInput() {
        return mInput;
    }


    /**
     * Routes the hint to whichever view the mode created: the MInput in input mode, otherwise the
     * plain hint TextView. The stored hintText field is left as it was.
     */
    public void setSearchHint(String hint) {
        if (inputAble && mInput != null) {
            mInput.setHintText(hint);
        } else {
            unableTv.setText(hint);
        }
    }

    /**
     * Returns the edit text with surrounding whitespace trimmed, so a query of only spaces comes
     * back as an empty string. In non-input mode, where no MInput exists, it returns null.
     */
    public String getSearchContent() {
        return mInput != null ? mInput.getEditText().getText().toString().trim() : null;
    }

    /**
     * Returns the view that shows the query or the hint. For a given mode exactly one of the two
     * fields is non-null, so this never picks between two live views.
     */
    public View getSearchContentView() {
        return mInput != null ? mInput : unableTv;
    }

    /**
     * Fixes the search type and disables the label; a disabled view does not fire its click
     * listener, so taps no longer open the type popup. Needs input mode, the only mode that
     * creates searchTypeTv.
     */
    public void unableSwitchType(@SearchStoreOrPros int type) {
        currentSearchType = type;
        updateSearchType();
        searchTypeTv.setEnabled(false);
    }

    /**
     * Both checks only compare against the current type. Because the annotation is checked at
     * source only, a caller that passes some other int to unableSwitchType would make both return
     * false.
     */
    public boolean searchForStore() {
        return currentSearchType == SEARCH_STORE;
    }

    public boolean searchForPros() {
        return currentSearchType == SEARCH_PROS;
    }
}
