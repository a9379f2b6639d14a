/*
 * Shows a tabbed withdrawal-review screen with one ManagerExamineWithdrawFragment per entry of the
 * manager_withdraw_examine_array resource. The title bar switches between a title and a search
 * input. Searching posts a SearchContentEvent on RxBus that carries the typed text and the current
 * tab index. start passes through CheckLoginAspect: a join point and a StartClosure are built, and
 * startBody runs only if the aspect proceeds.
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
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.bean.event.SearchContentEvent;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.user.fragment.ManagerExamineWithdrawFragment;
import com.prideto.mall.android.utils.SoftInputUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ManagerExamineWithdrawActivity extends BaseTabActivity {
  /**
   * The two title-bar states accepted by changeTitleStyle; any other value changes nothing.
   */
  public static final int TITLE_SERACH_PRAPARE = 0x01;
  public static final int TITLE_SEARCH_DONE = 0x02;
  /**
   * Built once in the static initializer and reused by every start call.
   */
  private static JoinPoint.StaticPart startJoinPointPart = null;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.inputSearchContent) EditText inputSearchContent;
  @BindView(R.id.ivSearch) ImageView ivSearch;
  @BindView(R.id.ivBack) ImageView ivBack;
  @BindView(R.id.tvSearch) TextView tvSearch;
  private int iSelectPos;

  static {
    // Must run before start is first called, or the join point would be built from a null static
    // part.
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("ManagerExamineWithdrawActivity.java", ManagerExamineWithdrawActivity.class);
    startJoinPointPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("9", "start",
            "com.prideto.mall.android.function.user.activity.ManagerExamineWithdrawActivity",
            "android.content.Context", "context", "", "void"), 49);
  }

  // Runs the start body through the login check aspect
  @CheckLogin public static void start(Context context) {
    try {
      // No this or target object exists for a static method, so only context is passed as the
      // argument.
      JoinPoint point = Factory.makeJP(startJoinPointPart, null, null, context);
      CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
      // The order context-then-point matches StartClosure, which reads state[0] as the Context and
      // state[1] as the JoinPoint.
      Object[] state = { context, point };
      // The aspect decides whether to proceed; when it does, the closure calls startBody to launch
      // the screen.
      aspect.runAnnotated(new StartClosure(state).linkClosureAndJoinPoint(65536));
    } catch (Throwable thrown) {
      // Passes any throwable from the aspect on unchanged, checked ones included.
      throw rethrow(thrown);
    }
  }

  static final void startBody(Context context, JoinPoint point) {
    Intent starter = makeIntent(context, ManagerExamineWithdrawActivity.class);
    context.startActivity(starter);
  }

  @Override public int getLayoutRes() {
    return R.layout.activity_manager_shops;
  }

  @Override public void initView() {
    tvTitle.setText("提现审核");
    inputSearchContent.setHint("请输入商家名称");
    inputSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a search; returning false leaves the event to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchShops();
        }
        return false;
      }
    });
    tags = mContext.getResources().getStringArray(R.array.manager_withdraw_examine_array);
    clazz = new Class[tags.length];
    for (int i = 0; i < clazz.length; i++) {
      clazz[i] = ManagerExamineWithdrawFragment.class;
    }
    super.initView();
    // Registered after the base initView and is the only source of iSelectPos.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Stays 0 until the first page change, so a search before any swipe is tagged with the
        // first tab.
        iSelectPos = position;
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override protected void setPositionExtra(int position, Bundle bundle) {
    // The position is ignored, so every tab receives the current search text in its bundle.
    bundle.putString("search_content", inputSearchContent.getText().toString());
  }

  @OnClick({ R.id.ivSearch, R.id.tvSearch, R.id.ivBack }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivSearch:
        changeTitleStyle(TITLE_SERACH_PRAPARE);
        break;

      case R.id.ivBack:
        // While the search input is visible, back closes search mode instead of leaving the
        // screen.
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
    // The title bar is restored before posting, so the keyboard closes and the tabs show again.
    changeTitleStyle(TITLE_SEARCH_DONE);
    SearchContentEvent event = new SearchContentEvent();
    event.setSearchContent(inputSearchContent.getText().toString());
    // The event type carries the selected tab index.
    event.setType(iSelectPos);
    RxBus.get().post(event);
  }

  private void changeTitleStyle(int type) {
    switch (type) {
      case TITLE_SERACH_PRAPARE:
        tvTitle.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        inputSearchContent.setVisibility(View.VISIBLE);
        // Clears earlier text so each search starts empty.
        inputSearchContent.setText("");
        inputSearchContent.requestFocus();
        SoftInputUtils.showKeyboard(this, inputSearchContent);
        tvSearch.setVisibility(View.VISIBLE);
        // Tabs and pages are hidden while typing and shown again by the search-done branch.
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        break;
      case TITLE_SEARCH_DONE:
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

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
