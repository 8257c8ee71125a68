/*
 * Binds ApiModel's type argument to a List of StudiosCollectEntity; the class declares no members
 * of its own.
 */
package com.jalledor.mall.biz.api.collect.response;

import com.jalledor.mall.basebusiness.entity.ApiModel;
import com.jalledor.mall.biz.api.collect.entity.StudiosCollectEntity;

import java.util.List;

public class StusiosCollectResponse extends ApiModel<List<StudiosCollectEntity>> {
}
