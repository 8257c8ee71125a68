/*
 * Read-only reply model of one record; every field comes from deserialization.
 */
package com.jalledor.mall.biz.api.mine.entity;

import com.jalledor.mall.basebusiness.entity.BaseModel;

/**
 * One finance record. status 1 means it succeeded; adddate starts with yyyyMMdd.
 */
public class FinanceRecordEntity extends BaseModel {
    private int status;
    private String action;
    /**
     * Kept as text, so no numeric conversion or rounding happens here.
     */
    private String amount;
    private String adddate;
    private String remark;

    public int getStatus() {
        return status;
    }

    public String getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getAdddate() {
        return adddate;
    }

    public String getRemark() {
        return remark;
    }
}
