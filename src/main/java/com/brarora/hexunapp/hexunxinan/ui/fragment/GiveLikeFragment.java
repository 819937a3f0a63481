/*
 * Shows the member's liked articles in a paged list, 10 per request, with pull-to-refresh,
 * load-more and an edit mode that deletes the selected likes or clears them all on the server.
 * mPage and mGiveLikeList are the shared state: getGiveLikeList reads mPage, replaces the list on
 * page 1 and appends later pages, then gives the list to the adapter and shows or hides the empty
 * layout. EditStateEvent, received through EventBus between onCreate and onDestroy, turns edit
 * mode on or off for every row. Outside edit mode a tap opens the detail screen; inside it, a tap
 * toggles the row's selection, and mSelectedCount is shown on the delete button.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarora.hexunapp.common.core.IBaseAdapter;
import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.Application;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.GiveLikeListAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.GiveLikeItemBean;
import com.brarora.hexunapp.hexunxinan.bean.user.GiveLikeItemResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.event.EditStateEvent;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.OnDiskDetailActivity;
import com.brarora.hexunapp.hexunxinan.view.ProgressDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点赞Fragment: CommentFragment's twin over the liked items (list type 2 of the member lists).
 */
public class GiveLikeFragment extends JZBaseFragment {

    /**
     * The list code of "my likes" for clear_my_list and remove_my_list ("my comments" is 1).
     */
    private static final int TYPE_GIVE_LIKE = 2;

    @BindView(R.id.give_like_recycler_view)
    RecyclerView mGiveLikeRecycler;
    //空布局
    @BindView(R.id.give_like_empty_layout)
    FrameLayout mEmptyLayout;
    @BindView(R.id.give_like_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    //删除布局
    @BindView(R.id.give_like_edit_delete)
    LinearLayout mDeleteLayout;
    @BindView(R.id.give_like_edit_delete_clear)
    Button mClear;
    /**
     * Its label shows the selection as 删除（n）. The count is reset to 0 whenever edit mode changes
     * or a clear or delete succeeds.
     */
    @BindView(R.id.give_like_edit_delete_selected)
    Button mDeleteGiveLikes;
    //是否处于编辑状态
    private boolean mEditState;
    //点赞列表
    private ArrayList<GiveLikeItemBean> mGiveLikeList;
    //加载数据页码
    private int mPage = 1;
    /**
     * Holds a reference to the list. After page 1 swaps mGiveLikeList for a new object, setList
     * must hand the adapter the new one.
     */
    private GiveLikeListAdapter mGiveLikeAdapter;
    //等待框
    private ProgressDialog mProgressDialog;
    //记录选中条目数
    private int mSelectedCount = 0;

    /**
     * The arguments bundle is empty: the fragment takes no parameters and reads the token from
     * UserLogin when it loads.
     */
    public static Fragment newInstance() {
        GiveLikeFragment giveLikeFragment = new GiveLikeFragment();
        Bundle args = new Bundle();
        giveLikeFragment.setArguments(args);
        return giveLikeFragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_give_like);
        ButterKnife.bind(this, getContentView());
        // Created before the first load because getGiveLikeList(null) shows it at once. The same
        // dialog is shared by loading, clearing and deleting.
        mProgressDialog = ProgressDialog.newBuilder(getActivity()).noClose().get();
        mGiveLikeList = new ArrayList<>();
        //获取点赞列表
        getGiveLikeList(null);
        // The adapter is made after the first request has started. That request answers on the
        // main thread only after onCreateView returns, so mGiveLikeAdapter is set by the time
        // onNext uses it.
        mGiveLikeAdapter = new GiveLikeListAdapter(getActivity(), mGiveLikeList);
        mGiveLikeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGiveLikeRecycler.setAdapter(mGiveLikeAdapter);
        mGiveLikeAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<GiveLikeItemBean>() {
            @Override
            public void onItemClick(GiveLikeItemBean item, View view, int position) {
                if (!mEditState) {
                    //跳转OnDiskDetailActivity
                    Bundle bundle = new Bundle();
                    // targeturl is a path, so HOST is put in front of it; document_id goes as
                    // news_id to the detail screen.
                    bundle.putString("url", GenesisApiConfig.HOST + item.getTargeturl());
                    bundle.putString("news_id", item.getDocument_id());
                    UIUtils.startActivity(getActivity(), OnDiskDetailActivity.class, bundle);
                } else {
                    //编辑点赞列表
                    if (item.isSelected()) {
                        item.setSelected(false);
                        mSelectedCount--;
                    } else {
                        item.setSelected(true);
                        mSelectedCount++;
                    }
                    // Only the tapped row is redrawn. Selecting rows 0 and 2 and then tapping row
                    // 0 again leaves a count of 1, and the label reads 删除（1）.
                    mGiveLikeAdapter.notifyItemChanged(position);
                    mDeleteGiveLikes.setText("删除（" + mSelectedCount + "）");
                }
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh goes back to page 1, which makes getGiveLikeList replace the list
                // instead of appending to it.
                mPage = 1;
                getGiveLikeList(refreshLayout);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // mPage is raised before the request, so after page 1 the next load asks for page
                // 2.
                mPage++;
                getGiveLikeList(refreshLayout);
            }
        });
    }

    /**
     * 编辑状态改变监听
     *
     * @param event 触发源
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEditStateChange(EditStateEvent event) {
        // This runs on the posting thread, as ThreadMode.POSTING asks, and it touches views, so
        // the event has to be posted from the main thread.
        mEditState = event.isEditState();
        //重置选中数量
        mSelectedCount = 0;
        mDeleteGiveLikes.setText("删除（0）");
        if (mEditState) {
            UIUtils.viewVisible(mDeleteLayout);
        } else {
            UIUtils.viewGone(mDeleteLayout);
        }
        // Every loaded row takes the new mode and loses its selection, so the rows match the count
        // reset above.
        for (int i = 0; i < mGiveLikeList.size(); i++) {
            mGiveLikeList.get(i).setEditState(mEditState);
            mGiveLikeList.get(i).setSelected(false);
        }
        mGiveLikeAdapter.notifyDataSetChanged();
    }

    /**
     * 获取点赞列表
     *
     * @param refreshLayout 下拉刷新组件, null for a load under the progress dialog
     */
    public void getGiveLikeList(final TwinklingRefreshLayout refreshLayout) {
        // A null layout means the first load or the reload after a delete, so progress is shown in
        // the dialog instead of the refresh header.
        if (refreshLayout == null) {
            mProgressDialog.show();
        }
        // Asks for 10 items of page mPage with the stored login token.
        NetWorkManager.getService().getGiveLikeList(UserLogin.get().getToken(), 10, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GiveLikeItemResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GiveLikeItemResponseBody itemBody) {
                        if (itemBody.getStatus() == 200) {
                            // Shown for any empty page. On page 1 the list also becomes empty, and
                            // the empty layout appears below.
                            if (itemBody.getResult().getList().size() == 0) {
                                UIUtils.showToast(getActivity(), "没有更多数据了！");
                            }
                            if (mPage == 1) {
                                // Page 1 replaces the reference with the server's list, dropping
                                // earlier pages and their selection marks.
                                mGiveLikeList = itemBody.getResult().getList();
                            } else {
                                // Later pages are appended, so pages 1 and 2 of 10 items each give
                                // 20 rows.
                                mGiveLikeList.addAll(itemBody.getResult().getList());
                            }
                            // While editing, loaded rows show the edit tick too.
                            if (mEditState) {
                                for (int i = 0; i < mGiveLikeList.size(); i++) {
                                    mGiveLikeList.get(i).setEditState(true);
                                }
                            }
                            mGiveLikeAdapter.setList(mGiveLikeList);
                            mGiveLikeAdapter.notifyDataSetChanged();
                        } else {
                            UIUtils.showToast(Application.getIntstance(), itemBody.getMessage());
                        }
                        // Checked after every answer, success or not; a non-200 answer keeps the
                        // earlier rows, and the empty layout is set from them.
                        if (mGiveLikeList.size() == 0) {
                            UIUtils.viewVisible(mEmptyLayout);
                        } else {
                            UIUtils.viewGone(mEmptyLayout);
                        }
                        // Both finish calls run because this one callback serves pull-to-refresh
                        // and load-more alike.
                        if (refreshLayout == null) {
                            mProgressDialog.dismiss();
                        } else {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends the spinner the same way and leaves the list as it was.
                        if (refreshLayout == null) {
                            mProgressDialog.dismiss();
                        } else {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        UIUtils.showToast(Application.getIntstance(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 清除点赞
     */
    @OnClick(R.id.give_like_edit_delete_clear)
    void clearGiveLike() {
        mProgressDialog.show();
        // Clears the whole like list on the server, not only the selected rows; TYPE_GIVE_LIKE
        // picks which list.
        NetWorkManager.getService().clearCommentOrGiveLike(UserLogin.get().getToken(), TYPE_GIVE_LIKE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // On any delivered body, the local list is emptied, the count is reset and
                        // the empty layout is shown.
                        mGiveLikeList.clear();
                        mGiveLikeAdapter.notifyDataSetChanged();
                        mSelectedCount = 0;
                        mDeleteGiveLikes.setText("删除（0）");
                        UIUtils.showToast(getActivity(), "已清除所有点赞");
                        UIUtils.viewVisible(mEmptyLayout);
                        mProgressDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtils.showToast(getActivity(), throwable.getMessage());
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * 删除选中点赞
     */
    @OnClick(R.id.give_like_edit_delete_selected)
    void deleteGiveLike() {
        mProgressDialog.show();
        // Selected ids joined as "3,7,", the form remove_my_list takes.
        StringBuffer buffer = new StringBuffer();
        // Rows are scanned in list order; when none are selected, the joined string is empty.
        for (int i = 0; i < mGiveLikeList.size(); i++) {
            if (mGiveLikeList.get(i).isSelected()) {
                buffer.append(mGiveLikeList.get(i).getId() + ",");
            }
        }
        // Sends the joined ids for list type 2 together with the login token.
        NetWorkManager.getService().deleteCommentOrGiveLike(UserLogin.get().getToken(), TYPE_GIVE_LIKE, buffer.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        UIUtils.showToast(getActivity(), "删除成功！");
                        // Reloads from the first page, still in edit mode, with nothing selected.
                        mEditState = true;
                        mPage = 1;
                        mSelectedCount = 0;
                        mDeleteGiveLikes.setText("删除（0）");
                        // With null, the dialog is shown again. Because mPage is 1 and mEditState
                        // is true, the reply replaces the list and marks each new row editable.
                        getGiveLikeList(null);
                        mProgressDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtils.showToast(getActivity(), throwable.getMessage());
                        mProgressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach onEditStateChange from the
        // fragment's creation until its destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
