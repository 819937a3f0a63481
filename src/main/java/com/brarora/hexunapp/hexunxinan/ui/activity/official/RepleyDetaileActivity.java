/*
 * Shows one comment with its list of replies and lets the user post a new reply to it. onCreate
 * reads three intent extras, init wires the back button and the keyboard send action, and getdata
 * fetches the comment by id and fills the header and the reply list. A send posts the text with
 * all three ids and, when the server answers with status 200, clears the input and calls getdata
 * again so the list is rebuilt. Both requests register their subscriptions in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.ReplySecondAdapter;
import com.brarora.hexunapp.hexunxinan.bean.user.UserLogin;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.CommenNoListEntity;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.ReplySecondEntity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RepleyDetaileActivity extends JZBaseActivity {
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.news_item_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.news_item_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.on_disk_detail_comment_portrait)
    ImageView img_head;
    @BindView(R.id.on_disk_detail_comment_time)
    TextView tv_time;
    @BindView(R.id.on_disk_detail_comment_user)
    TextView tv_name;
    @BindView(R.id.on_disk_detail_comment_content)
    TextView tv_content;
    @BindView(R.id.on_disk_detail_comment_reply)
    TextView tv_reply;
    @BindView(R.id.dz_num)
    TextView dz_num;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_dz)
    ImageView img_dz;
    /**
     * Id of the shown comment; sent to secondDiscuss to load it and to postDiscuss as the comment
     * being replied to.
     */
    private String id;
    /**
     * Passed on unchanged, together with wz_id, to the reply adapter and to postDiscuss.
     */
    private String off_id;
    private String wz_id;
    /**
     * Stays null until the first successful load, then is replaced by a new adapter on every load
     * whose reply list is non-null.
     */
    ReplySecondAdapter replyAdapter;
    // The requests still running, disposed when the screen is destroyed.
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_detail);
        // Must follow setContentView, because binding searches the window's views for each id.
        ButterKnife.bind(this);
        id=getIntent().getStringExtra("id");
        off_id=getIntent().getStringExtra("off_id");
        wz_id=getIntent().getStringExtra("wz_id");
        // init runs before getdata so the layout manager is in place before a loaded adapter is
        // attached.
        init();
        getdata();
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // replyAdapter has not been assigned yet here, so the list shows no rows until getdata
        // sets an adapter.
        recyclerView.setAdapter(replyAdapter);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ed_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action triggers a post; empty text is ignored, though
                // text of spaces alone still counts as non-empty and is sent. Returning false
                // leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    if (ed_content.getText().toString().length()>0){
                        sumbit(ed_content.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    private void getdata() {
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks below can touch views directly.
        NetWorkManager.getService().secondDiscuss(UserLogin.get().getToken(), "APP", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenNoListEntity<ReplySecondEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can cancel a request still running when the
                        // screen closes.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CommenNoListEntity<ReplySecondEntity> replySecondEntityCommenNoListEntity) {
                        // Only status 200 updates the screen; any other status is dropped with no
                        // message.
                        if (replySecondEntityCommenNoListEntity.getStatus() == 200) {
                            // The avatar shows the placeholder image while loading and is clipped
                            // to rounded corners of radius 20.
                            Glide.with(RepleyDetaileActivity.this).load(replySecondEntityCommenNoListEntity.getData().getFirst_discuss().getPhoto()).placeholder(R.mipmap.newdefault)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                    .into(img_head);
                            tv_name.setText(replySecondEntityCommenNoListEntity.getData().getFirst_discuss().getNickname());
                            dz_num.setText(replySecondEntityCommenNoListEntity.getData().getFirst_discuss().getZan_count());
                            tv_content.setText(replySecondEntityCommenNoListEntity.getData().getFirst_discuss().getContent());
                            tv_time.setText(replySecondEntityCommenNoListEntity.getData().getFirst_discuss().getAdd_time());
                            // The liked icon is chosen only when the flag equals "1"; every other
                            // value shows the other icon.
                            if (replySecondEntityCommenNoListEntity.getData().getFirst_discuss().getSelf_discuss_zan().equals("1")) {
                                img_dz.setImageResource(R.mipmap.dzh);
                            } else {
                                img_dz.setImageResource(R.mipmap.dzq);
                            }
                            // When the reply list is null the previous adapter, if any, is kept,
                            // so stale replies can stay visible.
                            if (replySecondEntityCommenNoListEntity.getData().getSecond_discuss()!=null) {
                                replyAdapter = new ReplySecondAdapter(getActivity(), replySecondEntityCommenNoListEntity.getData().getSecond_discuss());
                                replyAdapter.setId(off_id, wz_id);
                                recyclerView.setAdapter(replyAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only show the exception message; nothing is
                        // retried.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void sumbit(String content) {
        // Sends the text as a reply under the comment id, along with off_id and wz_id.
        NetWorkManager.getService().postDiscuss(UserLogin.get().getToken(),"APP",off_id,wz_id,id,content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommenNoListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CommenNoListEntity entity) {
                        // On status 200 the input is cleared, the soft keyboard is hidden and the
                        // data is reloaded; any other status leaves the text in place.
                        if (entity.getStatus()==200){
                            ToastUtils.showShort("评论成功");
                            ed_content.setText("");
                            ((InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(ed_content.getWindowToken(),
                                            0);
                            // Reloading builds a fresh adapter from the server's list, so the new
                            // reply appears in the order the server returns.
                            getdata();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no callback reaches the views afterwards; a disposed
        // CompositeDisposable also disposes any subscription added later.
        mDisposables.dispose();
        super.onDestroy();
    }
}
