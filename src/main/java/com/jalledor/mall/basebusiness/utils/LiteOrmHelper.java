/*
 * Lazily opens a single LiteOrm instance on liteorm.db and returns it, turning debug output on at
 * every call.
 */
package com.jalledor.mall.basebusiness.utils;

import com.litesuits.orm.LiteOrm;
import com.jalledor.mall.baseui.MallApplication;

/**
 * 描述:LiteOrmHelper
 */
public class LiteOrmHelper {
    private static LiteOrm liteOrm;
    public static LiteOrm getLiteOrm(){
        if (liteOrm==null){
            liteOrm= LiteOrm.newSingleInstance(MallApplication.getContext(),"liteorm.db");
        }
        liteOrm.setDebugged(true);
        return liteOrm;
    }
}
