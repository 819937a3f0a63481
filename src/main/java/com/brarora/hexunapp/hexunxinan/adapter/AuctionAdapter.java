package com.brarora.hexunapp.hexunxinan.adapter;

import android.content.Context;

import com.brarora.hexunapp.hexunxinan.bean.AuctionBean;

import java.util.List;

/**
 * Land auction rows (title and date) for the auction, search and recommended lists. They come
 * from the same /Api/Soil endpoints as the land tab's lists, so the row is LandMessageAdapter's
 * with the date column shown (only type "jr" hides it).
 */
public class AuctionAdapter extends LandMessageAdapter {

    public AuctionAdapter(Context context, List<AuctionBean> data) {
        super(data, "");
    }
}
