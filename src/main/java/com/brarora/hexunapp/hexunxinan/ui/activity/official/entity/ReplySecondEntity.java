/*
 * Groups a single ReplyEntity, first_discuss, with a list of further ReplyEntity objects,
 * second_discuss, giving two levels of one discussion.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

import java.util.ArrayList;

public class ReplySecondEntity {
    private ReplyEntity first_discuss;
    /**
     * Null until set, so callers that iterate it must check for null as well as for an empty list.
     */
    private ArrayList<ReplyEntity> second_discuss;

    public ReplyEntity getFirst_discuss() {
        return first_discuss;
    }

    public void setFirst_discuss(ReplyEntity first_discuss) {
        this.first_discuss = first_discuss;
    }

    public ArrayList<ReplyEntity> getSecond_discuss() {
        return second_discuss;
    }

    public void setSecond_discuss(ArrayList<ReplyEntity> second_discuss) {
        this.second_discuss = second_discuss;
    }
}
