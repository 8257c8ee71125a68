/*
 * Gives the callback methods a handler without doing any background work of its own; the implicit
 * super() still submits its empty doInBackground to the pool.
 */
package com.jalledor.mall.basebusiness.business;

/**
 * 
 * HandlerCallback业务回调类
 */
public class HandlerCallback extends BusinessRunnable{

	public HandlerCallback(BusinessHandler handler) {
		mHandler = handler ;
		if(null != mHandler){
			RunnableManager.add(handler.getmContext(), this);
		}
	}

	@Override
	public void doInBackground() throws BusinessException {
		
	}
	
	
	
}
