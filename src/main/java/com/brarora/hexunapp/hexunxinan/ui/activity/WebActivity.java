package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.bean.PosterBody;
import com.brarora.hexunapp.hexunxinan.bean.ShareData;
import com.brarora.hexunapp.hexunxinan.bean.ShareDataBody;
import com.brarora.hexunapp.hexunxinan.net.NetWorkManager;
import com.brarora.hexunapp.hexunxinan.utils.ShareUtils;
import com.brarora.hexunapp.hexunxinan.view.ShareDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The in-app web page: AdActivity's screen (same layout and extras "url" and "news_id"), opened
 * from inside the app. Back goes through the page history and then closes this screen only, and
 * with a news_id the share button shares the item, poster included.
 */
public class WebActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShareData();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Shares the item with the server's title and description, or with the page title and fixed
     * text when the server has none. The share panel's poster entry comes back to showDialog.
     */
    private void getShareData() {
        NetWorkManager.getService().getShareData(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareDataBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShareDataBody body) {
                        ShareUtils shareUtils = ShareUtils.getInstance(getActivity());
                        if (body.getCode() == 2) {
                            ShareData data = body.getData();
                            shareUtils.showShare(data.getTitle(), data.getDescription(), mWebView.getUrl(), "");
                        } else {
                            shareUtils.showShare(mWebView.getTitle(), "和讯西南房产", mWebView.getUrl(), "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 海报分享: fetches the item's poster and shows it in the WeChat image share sheet.
     */
    public void showDialog() {
        NetWorkManager.getService().getPoster(mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PosterBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PosterBody body) {
                        if (body.getCode() == 2 && !TextUtils.isEmpty(body.getData())) {
                            ShareDialog dialog = new ShareDialog(getActivity());
                            dialog.setImage(getActivity(), body.getData());
                            dialog.show();
                        } else {
                            UIUtils.showToast(getActivity(), body.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
