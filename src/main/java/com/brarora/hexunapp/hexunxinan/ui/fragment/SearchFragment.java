/*
 * Runs a search screen where the user types a keyword or taps a history or hot word, and each of
 * these opens SearchResultActivity with the keyword and the selected tab position as the search
 * type. Typed and hot-word searches are also saved into a comma-joined history string in
 * preferences, newest first, and mirrored in mHistoryKeywords. onCreateView binds the views and
 * fetches hot words for the first tab, then builds the history list, the tabs and the
 * clear-history dialog. That order matters because saveSearchHistory and clearHistory rely on
 * historyAdapter and deleteDialog. Hot words are fetched per tab by a POST whose response replaces
 * the hot-word adapter, and a district broadcast received while the fragment is resumed refetches
 * them for the tab stored in SelectPosition.
 */
package com.brarora.hexunapp.hexunxinan.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseFragment;
import com.brarora.hexunapp.common.utils.PreferenceUtils;
import com.brarora.hexunapp.hexunxinan.GlobalConstant;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.HotWordAdapter;
import com.brarora.hexunapp.hexunxinan.adapter.SearchHistoryAdapter;
import com.brarora.hexunapp.hexunxinan.bean.HotWordBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.ui.activity.search.SearchResultActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends JZBaseFragment {

    @BindView(R.id.search_toolbar_search_button)
    TextView mSearchButton;
    @BindView(R.id.search_toolbar_search_clear_input)
    ImageView mClearInput;
    @BindView(R.id.search_toolbar_search_input)
    EditText mSearchInput;
    @BindView(R.id.search_history_recycler)
    RecyclerView mSearchHistory;
    @BindView(R.id.search_clear_history)
    ImageView mClearHistory;
    @BindView(R.id.search_hot_recycler)
    RecyclerView mHotRecyclerView;
    private PreferenceUtils mPreferenceUtils;
    private List<String> mHistoryKeywords;
    private MaterialDialog deleteDialog;
    private SearchHistoryAdapter historyAdapter;
    @BindView(R.id.search_search_tab_layout)
    TabLayout mTabLayout;
    /**
     * Holds 0, 1 or 2, matching the three tabs added in initTab, and is set only by the tab
     * listener; it starts at 0, which matches the tab selected on start.
     */
    private int SelectPosition;

    // 区域变化时按当前选中的标签重新加载热词
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onResume holds only this action, so the check matches that
            // same string; any position outside 0 to 2 fetches nothing.
            if (intent.getAction().equals("com.brarora.hexunapp.hexunxinan.fragment.district")) {
                switch (SelectPosition) {
                    case 0:
                        getHotWordList("newKeywords");
                        break;
                    case 1:
                        getHotWordList("groundKeywords");
                        break;
                    case 2:
                        getHotWordList("houseKeywords");
                        break;
                }

            }
        }
    };

    /**
     * Stores arg in the arguments bundle under the key "agrs1" and attaches the bundle before
     * returning the fragment.
     */
    public static SearchFragment newInstance(String arg) {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        args.putString("agrs1", arg);
        fragment.setArguments(args);
        return fragment;
    }

    //搜索类型
    public static final String SEARCH_TYPE = "type";
    //搜索关键字
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";
    HotWordAdapter hotWordAdapter;
    private List<HotWordBean> hotWordBeanList;
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.fragment_search);

        ButterKnife.bind(this, getContentView());
        mPreferenceUtils = PreferenceUtils.from(GlobalConstant.PREFERENCE_COMMAND_TAG);
        mSearchInput.requestFocus();
        // Starts empty so that saveSearchHistory and the history adapter have a list even when
        // nothing is stored; initSearchHistory replaces it only when stored text exists.
        mHistoryKeywords = new ArrayList<>();

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getActivity())
                .setOrientation(1)
                .setScrollingEnabled(true)//允许滚动
                .build();
        mHotRecyclerView.setLayoutManager(chipsLayoutManager);
        // Loads the first tab's words up front, because the tab listener is attached only after
        // initTab adds the tabs, so no selection callback fetches them again.
        getHotWordList("newKeywords");


        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Handles only the keyboard's search action and returns true to consume it; any
                // other action returns false and gets the default handling. The steps are the same
                // as in searchButton.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    saveSearchHistory(mSearchInput.getText().toString());
                    Intent intent=new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra(EXTRA_KEY_KEYWORD, mSearchInput.getText().toString());
                    // The type is read from the tab layout at search time, so it is the index, 0
                    // to 2, of whichever tab is showing.
                    intent.putExtra(SEARCH_TYPE, mTabLayout.getSelectedTabPosition());
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows the clear button; it is hidden again only in clearInput.
                if (!TextUtils.isEmpty(editable.toString())) {
                    mClearInput.setVisibility(View.VISIBLE);
                }
            }
        });


        // initSearchHistory must run before any save and initDialog before the clear-history
        // click, since those use the adapter and dialog these calls create.
        initSearchHistory();
        initTab();
        initDialog();
    }

    @OnClick({R.id.search_clear_history})
    void clearHistory() {
        deleteDialog.show();
    }

    @OnClick({R.id.search_toolbar_search_button})
    void searchButton() {
        // An empty input is still passed on: saveSearchHistory then stores nothing, yet the result
        // screen opens with an empty keyword.
        saveSearchHistory(mSearchInput.getText().toString());
        Intent intent=new Intent(getActivity(), SearchResultActivity.class);
        intent.putExtra(EXTRA_KEY_KEYWORD, mSearchInput.getText().toString());
        intent.putExtra(SEARCH_TYPE, mTabLayout.getSelectedTabPosition());
       startActivity(intent);
    }

    @OnClick(R.id.search_toolbar_search_clear_input)
    void clearInput() {
        this.mSearchInput.setText("");
        // Setting empty text fires afterTextChanged, which never hides the button, so it is hidden
        // here explicitly.
        mClearInput.setVisibility(View.GONE);
    }



    /**
     * Rebuilds the in-memory list from the stored newest-first string, so "c,b,a" gives [c, b, a],
     * and String.split drops trailing empty pieces, so "c,b," gives [c, b]. It then attaches the
     * adapter and a tap handler that searches the tapped word without saving it again.
     */
    private void initSearchHistory() {
                String historyKeyword = mPreferenceUtils.getString(GlobalConstant.SEARCH_HISTORY_KEY);
                if (!TextUtils.isEmpty(historyKeyword)) {

                    List<String> mHistoryKeywordsTemp = new ArrayList<>();
                    String[] keywords = historyKeyword.split(",");
                    for (String keyword : keywords) {
                        mHistoryKeywordsTemp.add(keyword);
                    }
                    mHistoryKeywords = mHistoryKeywordsTemp;
                }
                historyAdapter = new SearchHistoryAdapter(mHistoryKeywords);
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getActivity())
                .setOrientation(1)
                .setScrollingEnabled(true)//允许滚动
                .build();
        mSearchHistory.setLayoutManager(chipsLayoutManager);
       mSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Puts the word in the input with the cursor at its end, so the screen
                        // shows what is being searched before the result screen opens.
                        mSearchInput.setText(mHistoryKeywords.get(position));
                        mSearchInput.setSelection(mHistoryKeywords.get(position).length());
                        Intent intent=new Intent(getActivity(), SearchResultActivity.class);
                        intent.putExtra(EXTRA_KEY_KEYWORD, mHistoryKeywords.get(position));
                        intent.putExtra(SEARCH_TYPE, mTabLayout.getSelectedTabPosition());
                        startActivity(intent);
                    }
                });

        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Prepends the keyword to both the stored string and the in-memory list so the two keep the
     * same newest-first order: with "b,a" stored, saving "c" writes "c,b,a" and the list becomes
     * [c, b, a]. A null or empty keyword falls back to the input text, and if that is empty too
     * nothing is stored, though the adapter is still notified.
     */
    public void saveSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            keyword = mSearchInput.getText().toString() ;
        }
        String historyKeyword = mPreferenceUtils.getString(GlobalConstant.SEARCH_HISTORY_KEY);
        System.out.println("hst======="+historyKeyword);
        // The check runs against the saved words one by one, so a word already in the list is not
        // added again.
        if (!TextUtils.isEmpty(keyword) && !mHistoryKeywords.contains(keyword)) {
            mPreferenceUtils.putString(GlobalConstant.SEARCH_HISTORY_KEY, keyword + "," + historyKeyword).apply();
            mHistoryKeywords.add(0, keyword);
        }

        historyAdapter.notifyDataSetChanged();
    }
    /**
     * Posts the city id and a keyword group name (newKeywords, groundKeywords or houseKeywords). A
     * response with code 2 has each data element parsed into a HotWordBean and shown through a new
     * adapter, and any other code hides the hot-word list. A fresh list goes into the field before
     * each request, so one response never adds to an earlier request's words.
     */
    private void getHotWordList(String type) {
        hotWordBeanList = new ArrayList<>();
        OkHttpUtils.post()
                .url(GenesisApiConfig.HOST + "/Api/Index/searchKeyword")
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("name", type)
                .build()
                .execute(new StringCallback() {
                    // This request's own list: it fills it and its words' taps read it, even after a
                    // later request has put a new list in the field.
                    final List<HotWordBean> hotWordBeanList = SearchFragment.this.hotWordBeanList;

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            // For example, {"code":2,"data":[{...},{...}]} fills two beans, while
                            // a body that is not a JSON object throws JSONException, which is
                            // caught below.
                            JSONObject jsonObject1 = new JSONObject(response);
                            int code = jsonObject1.optInt("code");
                            if (code == 2) {
                                mHotRecyclerView.setVisibility(View.VISIBLE);
                                JSONArray ja = jsonObject1.optJSONArray("data");
                                for (int i = 0; i < ja.length(); i++) {
                                    // Each element is turned back into JSON text and handed to
                                    // Gson, which fills HotWordBean's fields from the element's
                                    // keys.
                                    HotWordBean jb = gson.fromJson(ja.get(i).toString(), HotWordBean.class);
                                    hotWordBeanList.add(jb);
                                }
                                // Every successful response builds a new adapter, so the tap
                                // handler has to be set again on it each time.
                                hotWordAdapter = new HotWordAdapter(hotWordBeanList);
                                mHotRecyclerView.setAdapter(hotWordAdapter);
                                hotWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        mSearchInput.setText(hotWordBeanList.get(position).getTitle());
                                        mSearchInput.setSelection(hotWordBeanList.get(position).getTitle().length());
                                        // Unlike history taps, hot-word taps are saved, so a
                                        // tapped hot word is added to the front of history unless
                                        // it is already there.
                                        saveSearchHistory(hotWordBeanList.get(position).getTitle());
                                        Intent intent = new Intent(getActivity(),SearchResultActivity.class);
                                        intent.putExtra(SEARCH_TYPE, mTabLayout.getSelectedTabPosition());
                                        intent.putExtra(EXTRA_KEY_KEYWORD, hotWordBeanList.get(position).getTitle());
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                mHotRecyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    public void clearHistoryMethod() {
        // Empties both stores together: the preference string, and, in place, the list that
        // saveSearchHistory and the history tap handler read.
        mPreferenceUtils.putString(GlobalConstant.SEARCH_HISTORY_KEY, "").apply();
        mHistoryKeywords.clear();
        historyAdapter.notifyDataSetChanged();
        Toast.makeText(getActivity(), "清除搜索历史记录成功", Toast.LENGTH_SHORT).show();
    }
    /**
     * Adds three fixed tabs that fill the width, at positions 0, 1 and 2. Selecting one records
     * its position in SelectPosition and fetches that tab's keyword group, while reselecting or
     * leaving a tab does nothing.
     */
    public void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mTabLayout.addTab(mTabLayout.newTab().setText("新闻"));

        mTabLayout.addTab(mTabLayout.newTab().setText("土拍"));

        mTabLayout.addTab(mTabLayout.newTab().setText("楼盘"));

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        SelectPosition = 0;
                        getHotWordList("newKeywords");
                        break;
                    case 1:
                            SelectPosition = 1;
                            getHotWordList("groundKeywords");

                        break;
                    case 2:
                                      SelectPosition = 2;
                                      getHotWordList("houseKeywords");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    public void initDialog() {

        // Built once and reused on every clearHistory tap: confirming clears the history, and
        // cancelling only dismisses the dialog.
        deleteDialog = new MaterialDialog.Builder(getActivity())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        clearHistoryMethod();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .title(R.string.tips)
                .content("是否清除搜索记录")
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .build();

    }
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brarora.hexunapp.hexunxinan.fragment.district");
        // Registered on the activity at each resume and removed in onPause, so the district
        // broadcast reloads hot words only while this fragment is resumed.
        getActivity().registerReceiver(dynamicReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(dynamicReceiver);
    }


}
