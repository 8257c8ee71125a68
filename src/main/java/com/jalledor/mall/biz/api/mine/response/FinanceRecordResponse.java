package com.jalledor.mall.biz.api.mine.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.mine.entity.FinanceRecordEntity;

import java.util.List;

/**
 * 财务记录
 */
public class FinanceRecordResponse extends ApiModel<List<FinanceRecordEntity>> {
}
