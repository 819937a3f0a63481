/*
 * Lists the logged-in user's comments page by page and lets the user select and delete some of
 * them, or clear them all. onCreateView loads page 1 behind a progress dialog and hooks
 * pull-to-refresh and load-more to getCommentList. That method shares mPage, mCommentList and
 * mUser with the adapter. An EditStateEvent from EventBus switches edit mode: taps then toggle
 * selection and update the count on the delete button instead of opening the comment's page.
 * Deleting selected comments reloads page 1 and stays in edit mode. Clearing all empties the list
 * locally once the server replies.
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
import com.brarora.hexunapp.hexunxinan.adapter.CommentItemAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.CommentItemBean;
import com.brarora.hexunapp.hexunxinan.bean.user.CommentItemResponseBody;
import com.brarora.hexunapp.hexunxinan.bean.user.User;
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
 * 评论Fragment
 */
public class CommentFragment extends JZBaseFragment {


    @BindView(R.id.comment_recycler_view)
    RecyclerView mCommentRecycler;
    //空布局
    @BindView(R.id.comment_empty_layout)
    FrameLayout mEmptyLayout;
    //是否处于编辑状态
    private boolean mEditState;
    //评论列表
    private ArrayList<CommentItemBean> mCommentList;
    //用户信息
    private User mUser;
    //加载数据页码
    private int mPage = 1;
    //评论列表适配器
    private CommentItemAdapter mCommentItemAdapter;
    @BindView(R.id.comment_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    //等待框
    private ProgressDialog mProgressDialog;
    //删除布局
    @BindView(R.id.comment_edit_delete)
    LinearLayout mDeleteLayout;
    //记录选中条目数
    private int mSelectedCount = 0;
    //删除控件
    @BindView(R.id.comment_edit_delete_clear)
    Button mClear;
    /**
     * This button's label shows the count kept in mSelectedCount, as 删除（n）.
     */
    @BindView(R.id.comment_edit_delete_selected)
    Button mDeleteComments;

    /**
     * Adds an empty arguments bundle; nothing reads it here.
     */
    public static Fragment newInstance() {
        CommentFragment commentFragment = new CommentFragment();
        Bundle args = new Bundle();
        commentFragment.setArguments(args);
        return commentFragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_comment);
        ButterKnife.bind(this, getContentView());
        mProgressDialog = ProgressDialog.newBuilder(getActivity()).noClose().get();
        mCommentList = new ArrayList<>();
        mUser = new User();
        //获取评论列表
        getCommentList(null);
        mCommentItemAdapter = new CommentItemAdapter(getActivity(), mCommentList, mUser);
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentRecycler.setAdapter(mCommentItemAdapter);
        mCommentItemAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<CommentItemBean>() {
            @Override
            public void onItemClick(CommentItemBean item, View view, int position) {
                if (!mEditState) {
                    //跳转OnDiskDetailActivity
                    Bundle bundle = new Bundle();
                    // The detail URL is the host constant joined to the item's target path, and
                    // the document ID is passed as news_id.
                    bundle.putString("url", GenesisApiConfig.HOST + item.getTargeturl());
                    bundle.putString("news_id", item.getDocument_id());
                    UIUtils.startActivity(getActivity(), OnDiskDetailActivity.class, bundle);
                } else {
                    //编辑评论列表
                    if (item.isSelected()) {
                        item.setSelected(false);
                        mSelectedCount--;
                    } else {
                        item.setSelected(true);
                        mSelectedCount++;
                    }
                    mCommentItemAdapter.notifyItemChanged(position);
                    mDeleteComments.setText("删除（" + mSelectedCount + "）");
                }
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745D5C);
        mRefreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        mRefreshLayout.setBottomView(footerView);
        // Passing the layout, rather than null, makes getCommentList end the gesture animation
        // instead of using the progress dialog.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                mPage = 1;
                getCommentList(refreshLayout);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                mPage++;
                getCommentList(refreshLayout);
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
        // Runs on the thread that posts the event (POSTING). Selection is cleared on every row
        // both when entering and when leaving edit mode, so the count of 0 matches the list.
        mEditState = event.isEditState();
        //重置选中数量
        mSelectedCount = 0;
        mDeleteComments.setText("删除（0）");
        if (mEditState) {
            UIUtils.viewVisible(mDeleteLayout);
            for (int i = 0; i < mCommentList.size(); i++) {
                mCommentList.get(i).setEditState(true);
                mCommentList.get(i).setSelected(false);
            }
        } else {
            UIUtils.viewGone(mDeleteLayout);
            for (int i = 0; i < mCommentList.size(); i++) {
                mCommentList.get(i).setEditState(false);
                mCommentList.get(i).setSelected(false);
            }
        }
        mCommentItemAdapter.notifyDataSetChanged();
    }

    /**
     * 获取评论列表
     *
     * @param refreshLayout 下拉刷新组件
     */
    public void getCommentList(final TwinklingRefreshLayout refreshLayout) {
        // A null layout marks a load not started by a gesture, such as the first load or the
        // reload after a delete. The same check later decides whether the dialog or the refresh
        // animations are closed.
        if (refreshLayout == null) {
            mProgressDialog.show();
        }
        // Asks for 10 comments of page mPage with the logged-in user's token.
        NetWorkManager.getService().getCommentList(10, mPage, UserLogin.get().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentItemResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommentItemResponseBody itemBody) {
                        // Only status 200 updates the user and list; any other status shows the
                        // server's message and keeps the current rows.
                        if (itemBody.getStatus() == 200) {
                            mUser = itemBody.getResult().getMember();
                            mCommentItemAdapter.setUser(mUser);
                            // An empty page only triggers the toast; on page 1 it still replaces
                            // the list, leaving it empty so the empty layout shows below.
                            if (itemBody.getResult().getList().size() == 0) {
                                UIUtils.showToast(getActivity(), "没有更多数据了！");
                            }
                            if (mPage == 1) {
                                // Page 1 takes the returned list itself, and later pages append to
                                // it; setList then hands the current list to the adapter.
                                mCommentList = itemBody.getResult().getList();
                            } else {
                                mCommentList.addAll(itemBody.getResult().getList());
                            }
                            // Rows arrive without the edit flag, so in edit mode every row,
                            // including those added by load-more, is marked again.
                            if (mEditState) {
                                for (int i = 0; i < mCommentList.size(); i++) {
                                    mCommentList.get(i).setEditState(true);
                                }
                            }
                            mCommentItemAdapter.setList(mCommentList);
                            mCommentItemAdapter.notifyDataSetChanged();
                        } else {
                            UIUtils.showToast(Application.getIntstance(), itemBody.getMessage());
                        }
                        // Checked on every reply, success or not, so the empty layout follows
                        // whatever list is current.
                        if (mCommentList.size() == 0) {
                            UIUtils.viewVisible(mEmptyLayout);
                        } else {
                            UIUtils.viewGone(mEmptyLayout);
                        }
                        if (refreshLayout == null) {
                            mProgressDialog.dismiss();
                        } else {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout == null) {
                            mProgressDialog.dismiss();
                        } else {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        UIUtils.showToast(Application.getIntstance(), e.getMessage());
                    }

                    // Nothing is done here; onNext and onError close the indicators.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 清除评论
     */
    @OnClick(R.id.comment_edit_delete_clear)
    void clearComments() {
        mProgressDialog.show();
        // Sends the clear request with type 1. Any reply counts as success, and the list is
        // emptied locally without reloading.
        NetWorkManager.getService().clearCommentOrGiveLike(UserLogin.get().getToken(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        mCommentList.clear();
                        mCommentItemAdapter.notifyDataSetChanged();
                        UIUtils.showToast(getActivity(), "已清除所有评论");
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
     * 删除选中评论
     */
    @OnClick(R.id.comment_edit_delete_selected)
    void deleteComment() {
        mProgressDialog.show();
        // Joins the IDs of selected rows, each followed by a comma; for example, IDs 5 and 9 give
        // "5,9,".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mCommentList.size(); i++) {
            if (mCommentList.get(i).isSelected()) {
                buffer.append(mCommentList.get(i).getId() + ",");
            }
        }
        // Uses the same type 1 as clearComments, together with the ID string.
        NetWorkManager.getService().deleteCommentOrGiveLike(UserLogin.get().getToken(), 1, buffer.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        UIUtils.showToast(getActivity(), "删除成功！");
                        // Keeps edit mode on, so onNext marks the reloaded rows as editable;
                        // reloads from page 1 with nothing selected.
                        mEditState = true;
                        mPage = 1;
                        mSelectedCount = 0;
                        mDeleteComments.setText("删除（0）");
                        getCommentList(null);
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
        // Registered in onCreate and unregistered in onDestroy, so edit-state events reach the
        // fragment for its whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
