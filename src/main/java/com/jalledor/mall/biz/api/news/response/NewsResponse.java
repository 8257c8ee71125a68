package com.jalledor.mall.biz.api.news.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.news.entity.NewsEntity;

import java.util.List;

/**
 * 新闻列表
 */
public class NewsResponse extends ApiModel<List<NewsEntity>> {
}
