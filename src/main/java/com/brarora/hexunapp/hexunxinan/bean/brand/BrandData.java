package com.brarora.hexunapp.hexunxinan.bean.brand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a brand list: {list, pages} (the shape of BrandDetailHouseData). The brand home
 * sends brands (BrandBean), the brand news list sends BrandNewsBean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandData<T> {
    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    /**
     * A brand of the brand home. A non-empty target is an outside page opened instead of the
     * brand's own page.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BrandBean implements Serializable {
        private String id;
        private String company_name;
        private String target;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }
    }
}
