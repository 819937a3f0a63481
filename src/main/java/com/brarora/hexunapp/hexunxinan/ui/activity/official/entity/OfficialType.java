package com.brarora.hexunapp.hexunxinan.ui.activity.official.entity;

/**
 * A choice of the official account application form: its name, whether it is ticked, and the
 * text typed for "其它".
 */
public class OfficialType {
    private String name;
    private boolean check;
    private String more;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
