/*
 * Store-management screen: three tabs, each a ManageShopsFragment, under a title bar that switches
 * between a title with a search icon and a search box. iSelectPos follows the pager's selected
 * page. A search restores the title bar and then posts a SearchContentEvent on RxBus with the
 * typed text, using iSelectPos as the event type so the receiver can tell which tab the query is
 * for. Each page's bundle gets the manager type and the current search text through
 * setPositionExtra. The back icon first leaves search mode and only finishes the screen when no
 * search box is shown.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.bean.event.SearchContentEvent;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.user.fragment.ManageShopsFragment;
import com.prideto.mall.android.utils.SoftInputUtils;

/**
 * 商店管理：商家列表、商家账户、制单记录
 */
public class ManagerShopsActivity extends BaseTabActivity {

    /**
     * The two modes for changeTitleStyle; any other value matches no case and leaves the views as
     * they are.
     */
    public static final int TITLE_SERACH_PRAPARE = 1;
    public static final int TITLE_SEARCH_DONE = 2;

    /**
     * @param type 管理员类型："2" 业务经理，"3" 区域经理
     */
    public static void start(Context context, String type) {
        // The manager type goes in as the "type" extra, which initView reads into managerType.
        Intent starter = makeIntent(context, ManagerShopsActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.inputSearchContent)
    EditText inputSearchContent;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Read from the launch intent and copied into every page's bundle; it is null if the activity
     * was started without the extra.
     */
    private String managerType;
    // 当前tab，也是ManageShopsFragment的index，搜索时作为事件类型
    private int iSelectPos;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_manager_shops;
    }

    @Override
    public void initView() {
        managerType = getIntent().getStringExtra("type");
        tvTitle.setText("商店管理");
        inputSearchContent.setHint("请输入商家名称");
        inputSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // event unconsumed, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchShops();
                }
                return false;
            }
        });
        // 下标即ManageShopsFragment的index：0 商家，1 商家账户，2 制单记录
        tags = new String[]{"商家列表", "商家账户", "制单记录"};
        // clazz is sized from tags and holds the same fragment class three times. Both arrays are
        // filled before super.initView() is called.
        clazz = new Class[tags.length];
        for (int i = 0; i < clazz.length; i++) {
            clazz[i] = ManageShopsFragment.class;
        }
        super.initView();
        // The page listener is attached after super.initView() has run. iSelectPos keeps its
        // initial 0 until the first page change, so an early search is tagged for the first tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                iSelectPos = position;
            }
        });
    }

    @Override
    protected void setPositionExtra(int position, Bundle bundle) {
        bundle.putString("type", managerType);
        // Takes whatever text the search box holds when the bundle is built; this is an empty
        // string if nothing has been typed.
        bundle.putString("search_content", inputSearchContent.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before the normal back handling finishes the screen.
        SoftInputUtils.closeKeyboard(this);
        super.onBackPressed();
    }

    @OnClick({R.id.ivSearch, R.id.tvSearch, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                changeTitleStyle(TITLE_SERACH_PRAPARE);
                break;
            case R.id.ivBack:
                // 搜索框打开时先关闭搜索
                if (inputSearchContent.isShown()) {
                    changeTitleStyle(TITLE_SEARCH_DONE);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.tvSearch:
                searchShops();
                break;
        }
    }

    private void searchShops() {
        // The title bar is switched back first, which hides the input and shows the tabs; the
        // input's text is still read afterwards, since hiding a view does not clear it.
        changeTitleStyle(TITLE_SEARCH_DONE);
        SearchContentEvent event = new SearchContentEvent();
        event.setSearchContent(inputSearchContent.getText().toString());
        // Example: a search made on the third tab posts an event with type 2, the same index used
        // for that page.
        event.setType(iSelectPos);
        RxBus.get().post(event);
    }

    /**
     * 更改标题样式
     */
    private void changeTitleStyle(int type) {
        switch (type) {
            case TITLE_SERACH_PRAPARE:
                // 准备搜索
                tvTitle.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                inputSearchContent.setVisibility(View.VISIBLE);
                // Clears the last query so every search starts from an empty box, then focuses the
                // box and opens the keyboard on it.
                inputSearchContent.setText("");
                inputSearchContent.requestFocus();
                SoftInputUtils.showKeyboard(this, inputSearchContent);
                tvSearch.setVisibility(View.VISIBLE);
                // The tabs and pager are hidden while typing, so only the search bar is on screen.
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                break;
            case TITLE_SEARCH_DONE:
                // 搜索完成
                tvTitle.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                inputSearchContent.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                SoftInputUtils.closeKeyboard(this);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                break;
        }
    }
}
