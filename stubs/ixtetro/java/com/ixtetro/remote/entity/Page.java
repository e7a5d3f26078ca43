// Replacement for the IR-code SDK: the query autoMatchRemotes answers (appliance type, brand; brand 0 = any).
package com.ixtetro.remote.entity;

public class Page {

    int page;
    int appliance_type;
    long brand_id;

    public void setPage(int page) {
        this.page = page;
    }

    public int getAppliance_type() {
        return appliance_type;
    }

    public void setAppliance_type(int appliance_type) {
        this.appliance_type = appliance_type;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }
}
