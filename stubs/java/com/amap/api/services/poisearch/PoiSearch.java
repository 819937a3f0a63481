/*
 * Stand-in for AMap's POI search (com.amap.api.services): a keyword search for places within a circle around
 * a point, nearest first. It asks the places service at the System property amap.search.url (by default
 * GenesisApiConfig.HOST + "/poi/places", so the app's API replacement answers it) with keyword, lat, lng,
 * radius (metres), page and size, and reads {"pois": [{"title", "lat", "lng"}]}. The answer reaches the
 * listener on the main thread: code 1000 with the places, or an error code with an empty result.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.brarora.hexunapp.hexunxinan.config.GenesisApiConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PoiSearch {

    private static final int CODE_OK = 1000;
    private static final int CODE_NETWORK_ERROR = 1804;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        /** The keyword; category and city are not used by this stand-in. */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    /**
     * This stub neither keeps nor uses the context. The library's PoiSearch needs it to run its
     * search.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<PoiItem> pois = new ArrayList<>();
                int code;
                try {
                    search(pois);
                    code = CODE_OK;
                } catch (Exception e) {
                    // Any failure drops the places read so far and reports the one fixed error
                    // code. This covers a non-200 status, JSON without the expected fields, or a
                    // lost connection. The library reports different codes for different failures.
                    pois.clear();
                    code = CODE_NETWORK_ERROR;
                }
                final int rCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(new PoiResult(pois), rCode);
                        }
                    }
                });
            }
        }, "poi-search").start();
    }

    private void search(ArrayList<PoiItem> out) throws Exception {
        Uri.Builder url = Uri.parse(System.getProperty("amap.search.url", GenesisApiConfig.HOST + "/poi/places")).buildUpon()
                .appendQueryParameter("keyword", query.keyword)
                .appendQueryParameter("page", String.valueOf(query.pageNum))
                .appendQueryParameter("size", String.valueOf(query.pageSize));
        if (bound != null) {
            url.appendQueryParameter("lat", String.valueOf(bound.center.getLatitude()))
                    .appendQueryParameter("lng", String.valueOf(bound.center.getLongitude()))
                    .appendQueryParameter("radius", String.valueOf(bound.radius));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.build().toString()).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != 200) {
                throw new IllegalStateException("places service answered " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            JSONArray pois = new JSONObject(bytes.toString("UTF-8")).getJSONArray("pois");
            for (int i = 0; i < pois.length(); i++) {
                JSONObject p = pois.getJSONObject(i);
                out.add(new PoiItem(new LatLonPoint(p.getDouble("lat"), p.getDouble("lng")), p.optString("title")));
            }
        } finally {
            conn.disconnect();
        }
    }
}
