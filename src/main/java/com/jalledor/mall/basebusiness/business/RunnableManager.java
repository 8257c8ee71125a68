/*
 * Tracks runnables per handler context so that release(context) closes every one added for it,
 * after which their callback calls send nothing.
 */
package com.jalledor.mall.basebusiness.business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *线程回调管理，释放后对应的Runnable不再回调到BusinessHandler。
 */
public class RunnableManager {
	static Map<Object, List<BusinessRunnable>> map = new HashMap<Object, List<BusinessRunnable>>();
	
	public static void add(Object context,BusinessRunnable r){
		List<BusinessRunnable> list = map.get(context) ;
		if(null == list){
			list = new ArrayList<BusinessRunnable>() ;
			map.put(context, list);
		}
		list.add(r) ;
	}
	
	public static void release(Object context){
		// Removing the entry first means a later add for the same context starts a new list.
		List<BusinessRunnable> list = map.remove(context) ;
		if(list!=null){
			for(BusinessRunnable r : list){
				r.close();
			}
			list.clear() ;
		}
	}
	
}
