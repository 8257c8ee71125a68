package com.jalledor.mall.biz.api.home.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.home.entity.AlbumEntity;

import java.util.List;

/**
 * 专辑
 */
public class AlbumsResponse extends ApiModel<List<AlbumEntity>> {
}
