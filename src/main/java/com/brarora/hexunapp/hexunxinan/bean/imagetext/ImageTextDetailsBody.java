/*
 * Parses an image-and-text live report into one ImageTextDetailsBean as data. The bean extends
 * ShareData, so title and description come from the same data object as the report's images,
 * guests, event detail and advert. Each nested type maps one JSON shape, ImageBean a picture URL,
 * GuestBean a guest's view and DetailBean the event, and Jackson fills them through setters while
 * skipping unknown keys at every level.
 */
package com.brarora.hexunapp.hexunxinan.bean.imagetext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brarora.hexunapp.hexunxinan.bean.AdList;
import com.brarora.hexunapp.hexunxinan.bean.CommonResponse;
import com.brarora.hexunapp.hexunxinan.bean.PhotoEntity;
import com.brarora.hexunapp.hexunxinan.bean.ShareData;

import java.util.ArrayList;

/**
 * An image-and-text live report (/Api/News/content, the endpoint ShareDataBody also reads).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageTextDetailsBody extends CommonResponse<ImageTextDetailsBody.ImageTextDetailsBean> {

    /**
     * The report: its share data (title, description), banner images, guests and their views, the
     * event details and an optional advert.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ImageTextDetailsBean extends ShareData {
        /**
         * images and guest are null, not empty, when their keys are absent, so a null check is
         * needed before iterating.
         */
        private ArrayList<ImageBean> images;
        private ArrayList<GuestBean> guest;
        /**
         * detail is one object, not a list, and its own detail field holds the live record HTML,
         * so the record is reached by getDetail().getDetail().
         */
        private DetailBean detail;
        /**
         * advert reuses AdList, so it reads the same keys as the news list adverts, advert_img and
         * target_link, and is null when the key is absent.
         */
        private AdList advert;

        public ArrayList<ImageBean> getImages() {
            return images;
        }

        public void setImages(ArrayList<ImageBean> images) {
            this.images = images;
        }

        public ArrayList<GuestBean> getGuest() {
            return guest;
        }

        public void setGuest(ArrayList<GuestBean> guest) {
            this.guest = guest;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public AdList getAdvert() {
            return advert;
        }

        public void setAdvert(AdList advert) {
            this.advert = advert;
        }

        /**
         * A banner image (full URL).
         */
        public static class ImageBean extends PhotoEntity {
        }

        /**
         * A guest (name, position, picture URL) and the view they gave; add_time is a time text.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class GuestBean {
            /**
             * All guest fields are text as sent; id and character_id stay strings, so comparing
             * them needs equals rather than ==.
             */
            private String id;
            private String character_id;
            private String name;
            private String position;
            /**
             * picture holds a URL that can go to an image loader as it is, unlike
             * BrandNewsBean.cover_img, which is a path.
             */
            private String picture;
            private String view_title;
            private String view_explain;
            /**
             * add_time is already time text here, so it is shown as sent rather than converted
             * from unix seconds like the brand news and site visit comment times.
             */
            private String add_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCharacter_id() {
                return character_id;
            }

            public void setCharacter_id(String character_id) {
                this.character_id = character_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getView_title() {
                return view_title;
            }

            public void setView_title(String view_title) {
                this.view_title = view_title;
            }

            public String getView_explain() {
                return view_explain;
            }

            public void setView_explain(String view_explain) {
                this.view_explain = view_explain;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }

        /**
         * The event: organiser, start and end time, place, live channel, host and the live
         * record (HTML).
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DetailBean {
            /**
             * All event fields are strings; active_start_time and active_end_time are not parsed
             * here, so comparing the two needs parsing by the caller.
             */
            private String unit;
            private String active_start_time;
            private String active_end_time;
            private String place;
            private String speak;
            private String host;
            /**
             * detail carries HTML, so shown as plain text the tags would appear; it needs an
             * HTML-capable view or Html.fromHtml.
             */
            private String detail;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getActive_start_time() {
                return active_start_time;
            }

            public void setActive_start_time(String active_start_time) {
                this.active_start_time = active_start_time;
            }

            public String getActive_end_time() {
                return active_end_time;
            }

            public void setActive_end_time(String active_end_time) {
                this.active_end_time = active_end_time;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getSpeak() {
                return speak;
            }

            public void setSpeak(String speak) {
                this.speak = speak;
            }

            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }
}
