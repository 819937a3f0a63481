/*
 * Lists OfficialType choices, each showing its name and a check image that follows isCheck. Only
 * the row named 其它 offers a text field. Text typed there is written back into that item through
 * setMore on every change, so the items themselves carry what was entered.
 */
package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarora.hexunapp.hexunxinan.R;
import com.brarora.hexunapp.hexunxinan.ui.activity.official.entity.OfficialType;

import java.util.List;

public class OfficialTypeAdapter extends BaseQuickAdapter<OfficialType, BaseViewHolder> {


    private Context context;

    public OfficialTypeAdapter( Context context, List<OfficialType> data) {
        super(R.layout.layout_official_detail_item,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialType item) {

        TextView tv_content=helper.getView(R.id.tv_content);
        ImageView img_check=helper.getView(R.id.img_check);
        EditText ed_more=helper.getView(R.id.ed_more);

        tv_content.setText(item.getName());
        // A checked item shows the xz image and an unchecked one the bg_cricle_radio drawable.
        // Both branches set the image, so a recycled row never keeps the old state.
        if (item.isCheck()){
            img_check.setImageResource(R.mipmap.xz);
        }else {
            img_check.setImageResource(R.drawable.bg_cricle_radio);
        }
        // Only the exact name 其它 shows the input field; every other row hides it.
        if (item.getName().equals("其它")){
            ed_more.setVisibility(View.VISIBLE);
        }else {
            ed_more.setVisibility(View.GONE);
        }
        // A recycled row drops the watcher of the item it showed before (kept in the field's tag)
        // and shows this item's own text, so typed text goes into this item only.
        if (ed_more.getTag() instanceof TextWatcher) {
            ed_more.removeTextChangedListener((TextWatcher) ed_more.getTag());
        }
        // This runs between removing the old watcher and adding the new one, so setting the text
        // fires neither. With the old watcher still attached, this item's text would be copied
        // into the previous item.
        ed_more.setText(item.getMore());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field text on each change, so item.getMore always matches what
                // is shown.
                item.setMore(ed_more.getText().toString());
            }
        };
        ed_more.setTag(watcher);
        ed_more.addTextChangedListener(watcher);


    }
}
