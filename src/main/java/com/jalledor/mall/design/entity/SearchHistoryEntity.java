/*
 * Made from a keyword and a time; id stays 0 until the database assigns it on save, and only the
 * keyword has a getter here.
 */
package com.jalledor.mall.design.entity;

/**
 * 搜索历史：一次关键字搜索，保存在 LiteOrm 的表里；id 由数据库在保存时分配，删除按它找到这一条。
 */
public class SearchHistoryEntity {
    private long id;
    private String searchKey;
    /**
     * 搜索时的 System.currentTimeMillis()，以字符串保存
     */
    private String time;

    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(String searchKey, String time) {
        this.searchKey = searchKey;
        this.time = time;
    }

    public String getSearchKey() {
        return searchKey;
    }
}
