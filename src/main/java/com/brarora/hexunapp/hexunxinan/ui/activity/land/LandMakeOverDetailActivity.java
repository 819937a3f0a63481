/*
 * Shows one listing and a list of related listings fetched from the server, with a loading dialog
 * on top until the listing arrives. onCreate reads the listing id from the intent extra "id" and
 * starts two asynchronous POST requests. getData fills the text views and makeOverBean from the
 * reply's "data" object. getTJ sends the configured city id and the same id, then fills mList and
 * the RecyclerView from the reply's "data" array. Both replies mark success with a "code" of 2 and
 * otherwise show their "message" field as a toast. The call row dials the number held in
 * makeOverBean, and tapping a related row opens this same screen for that row's id.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.land;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.DateUtils;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.adapter.MakeOverAdapter;
import com.brarora.hexunapp.hexunxinan.bean.MakeOverBean;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;
import com.brarora.hexunapp.hexunxinan.view.DataLoadingDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandMakeOverDetailActivity extends JZBaseActivity{
    @BindView(R.id.land_make_over_detail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.land_make_over_detail_name)
    TextView mName;
    @BindView(R.id.land_make_over_detail_time)
    TextView mTime;
    @BindView(R.id.land_make_over_detail_status)
    TextView mStatus;
    @BindView(R.id.land_make_over_detail_financing)
    TextView mFinancing;
    @BindView(R.id.land_make_over_detail_address)
    TextView mAddress;
    @BindView(R.id.land_make_over_detail_use_year)
    TextView mUseYear;
    @BindView(R.id.land_make_over_detail_deal_way)
    TextView mDealWay;
    @BindView(R.id.land_make_over_detail_area)
    TextView mArea;
    @BindView(R.id.land_make_over_detail_contact)
    TextView mContact;
    @BindView(R.id.land_make_over_detail_description)
    TextView mDescription;
    @BindView(R.id.land_make_over_detail_recommend)
    RecyclerView mRecyclerView;
    @BindView(R.id.land_make_over_detail_call_phone)
    TextView mCallPhone;
    @BindView(R.id.land_make_over_detail_contact_people)
    TextView mContactPeople;
    @BindView(R.id.land_make_over_detail_call)
    RelativeLayout mCall;
    private MakeOverAdapter mAdapter;
    /**
     * Filled only by getTJ. The click handler reads it by position, so its order must match the
     * rows the adapter shows.
     */
    private ArrayList<MakeOverBean> mList;
    private DataLoadingDialog dialog;
    /**
     * Taken from the intent extra and sent as id + "", so a missing extra goes to the server as
     * the text "null".
     */
    private String id;
    /**
     * Shared between getData's reply, which sets it, and the call handler, which reads the phone
     * number from it.
     */
    MakeOverBean makeOverBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_make_over_detail);
        ButterKnife.bind(this);
        dialog = new DataLoadingDialog(this);
        // The dialog is shown before either request starts, and a touch outside it does not close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        id = getIntent().getStringExtra("id");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Not null here, because setSupportActionBar was called on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mList = new ArrayList<MakeOverBean>();
        // Both requests only enqueue and return, so onCreate goes on to attach the listeners and
        // the layout manager below. Neither request waits for the other.
        getData();
        getTJ();
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeOverBean is set only by a getData response with code 2; until then there is
                // no number to call.
                if (makeOverBean == null) {
                    return;
                }
                // ACTION_CALL dials straight away and needs the CALL_PHONE permission. Without it,
                // startActivity throws SecurityException, which is only logged, so the tap does
                // nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + makeOverBean.getTel());
                    intent.setData(data);
                    startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list does not scroll by itself and moves with its parent view.
        mRecyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * Loads the listing whose id came in the intent and copies its fields into the text views. On
     * success, makeOverBean is replaced with the parsed "data" object.
     */
    private void getData() {
        OkHttpUtils.post().url(GenesisApiConfig.HOST + "/Api/Soil/attorn_content")
                .addParams("id", id + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(response);
                    // A code of 2 marks success in this API. optInt returns 0 when "code" is
                    // missing, so that case falls through to the toast.
                    if (object.optInt("code") == 2) {
                        JSONObject data= object.optJSONObject("data");
                        makeOverBean = gson.fromJson(data.toString(),MakeOverBean.class);
                        UIUtils.setNotNullText(mName,makeOverBean.getTitle(),false);
                        // The add_time value goes through DateUtils.getTimeOfYMD and is shown
                        // after a fixed label.
                        UIUtils.setNotNullText(mTime,"更新时间："+ DateUtils.getTimeOfYMD(makeOverBean.getAdd_time()),false);
                        UIUtils.setNotNullText(mFinancing,makeOverBean.getFina_sum(),false);
                        UIUtils.setNotNullText(mAddress,makeOverBean.getPlace(),false);
                        UIUtils.setNotNullText(mUseYear,makeOverBean.getService_life(),false);
                        UIUtils.setNotNullText(mDealWay,makeOverBean.getCoop_mode(),false);
                        UIUtils.setNotNullText(mArea,makeOverBean.getFloor_area(),false);
                        UIUtils.setNotNullText(mContact,makeOverBean.getLinkman(),false);
                        UIUtils.setNotNullText(mDescription,makeOverBean.getRemark(),false);
                        UIUtils.setNotNullText(mCallPhone,makeOverBean.getTel(),false);
                        // The linkman value fills both the contact field and the contact line
                        // beside the call button.
                        UIUtils.setNotNullText(mContactPeople,makeOverBean.getLinkman(),false);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getActivity(), object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Loads related listings for the city in GenesisApiConfig.CITY_ID together with the current
     * id. Each row is appended to mList, and then a new adapter is attached.
     */
    public void getTJ(){
        OkHttpUtils.post().url(GenesisApiConfig.HOST + "/Api/Soil/attorn_isbest")
                .addParams("city_id", GenesisApiConfig.CITY_ID + "")
                .addParams("id",id+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(response);
                    Log.e("data", object.toString());
                    if (object.optInt("code") == 2) {
                        JSONArray array = object.optJSONArray("data");
                        // Each array element is turned back into a JSON string and parsed into its
                        // own MakeOverBean. The local variable shadows the field, so the call
                        // button's makeOverBean stays unchanged.
                        for (int i = 0; i < array.length(); i++) {
                            MakeOverBean makeOverBean = gson.fromJson(array.get(i).toString(), MakeOverBean.class);
                            mList.add(makeOverBean);
                        }
                        // A new adapter is built over the same mList on each successful reply,
                        // replacing any adapter set before.
                        mAdapter = new MakeOverAdapter(getActivity(),mList);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Opens a new instance of this activity on top of the current one,
                                // so Back returns to the listing shown before.
                                Intent intent = new Intent(getActivity(), LandMakeOverDetailActivity.class);
                                intent.putExtra("id", mList.get(position).getId());
                                Log.e("ad", mList.get(position).getId() + "");
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
