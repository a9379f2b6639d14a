/*
 * Lists withdrawal requests for review as an endlessly paged list, with the list kind taken from
 * the "index" argument, and lets a reviewer approve or refuse each one. Rows report clicks to
 * handlerExamineAction. It either sends an approval at once or first collects a refusal reason in
 * a dialog. Both paths go through postExamineRequest, which calls reset on success. Search text
 * starts from the arguments and is replaced by SearchContentEvents whose type equals the index.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.WithdrawalExamineInfo;
import com.prideto.mall.android.bean.data.WithdrawalExamineListInfo;
import com.prideto.mall.android.bean.event.SearchContentEvent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.viewholder.ExamineWithdrawVH;
import com.prideto.mall.android.widget.window.ExamineRefuseDialog;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.functions.Action1;

public class ManagerExamineWithdrawFragment extends BaseLazyListFragment {

    /**
     * Defaults to 0 when the argument is absent. It also filters search events and is sent as text
     * with each page request.
     */
    private int examineType;
    private String searchContent;

    @Override
    public void onFragmentFirstVisible() {
        examineType = getArguments().getInt("index", 0);
        searchContent = getArguments().getString("search_content");
        super.initEndlessRecyclerView();
        recyclerView.addItemDecoration(new DecorationLinear(8));

        final BaseAdapter<ExamineWithdrawVH, WithdrawalExamineInfo> adapter = new BaseAdapter<ExamineWithdrawVH, WithdrawalExamineInfo>() {
            @Override
            public ExamineWithdrawVH onCreateViewHolder(ViewGroup parent, int viewType) {
                ExamineWithdrawVH vh = new ExamineWithdrawVH(parent);
                vh.setiClick(new IClick<WithdrawalExamineInfo>() {

                    @Override
                    public void onClick(int position, final WithdrawalExamineInfo data) {
                        handlerExamineAction(position, data);
                    }
                });
                return vh;
            }
        };
        recyclerView.setIAdapter(adapter);
        reset();

        // Subscribed after the first reset. Only events whose type matches examineType change the
        // search text and reset the list, and the subscription ends on detach.
        RxBus.get().tObservable(SearchContentEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new Action1<SearchContentEvent>() {
                    @Override
                    public void call(SearchContentEvent searchContentEvent) {
                        if (examineType==searchContentEvent.getType()) {
                            searchContent = searchContentEvent.getSearchContent();
                            reset();
                        }
                    }
                });

    }

    /**
     * Both the first page and later pages come from onEndless.
     */
    @Override
    public void getData() {
        onEndless();
    }

    @Override
    public void onEndless() {
        // The int type is turned into text by concatenation; for example, 1 becomes "1".
        SClient.getService(UserService.class)
                .getWithdrawalExamineList(examineType + "", searchContent, recyclerView.getNextPage())
                .compose(TransformUtils.<WithdrawalExamineListInfo>handleNetwork())
                .subscribe(new HttpSubscriber<WithdrawalExamineListInfo>(this) {
                    @Override
                    public void onNext(WithdrawalExamineListInfo withdrawalExamineInfos) {
                        // A null reply becomes a null page instead of being dereferenced.
                        recyclerView.notifyLoadMore(withdrawalExamineInfos == null ? null : withdrawalExamineInfos.getWithDrawalList());
                    }
                });
    }

    /**
     * Local operate type "0" approves at once with no reason. Type "1" shows the refuse dialog and
     * sends the request only when the dialog hands back a reason. Any other value does nothing.
     */
    private void handlerExamineAction(int position, final WithdrawalExamineInfo data) {
        if ("0".equals(data.getLocalOpearteType())) {
            postExamineRequest("0", data.getWithdrawalID(), null);
        } else if ("1".equals(data.getLocalOpearteType())) {
            final ExamineRefuseDialog dialog = new ExamineRefuseDialog(baseActivity);
            dialog.showDialog();
            dialog.setListener(new ExamineRefuseDialog.ExamineRefuseDialogListener() {
                @Override
                public void applyRefuse(String reason) {
                    postExamineRequest("1", data.getWithdrawalID(), reason);
                }
            });
        }
    }

    /**
     * Takes the type first but passes the withdrawal ID first to withdrawalExamine, so the
     * argument order differs between the two calls. On success it shows a toast and then calls
     * reset, the same entry point used for the first load.
     */
    private void postExamineRequest(String type, String withdrawId, String reason) {
        SClient.getService(UserService.class)
                .withdrawalExamine(withdrawId, type, reason)
                .compose(TransformUtils.<BaseBean>handleNetwork(baseActivity))
                .subscribe(new HttpSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        showToast("操作成功");
                        reset();
                    }
                });
    }

    @Override
    protected CharSequence getNodataText() {
        return "没有数据";
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_recorde;
    }
}
