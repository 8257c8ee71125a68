package com.jalledor.mall.basebusiness.business;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 接口访问使用一个单独拉起的线程
 */
public abstract class BusinessRunnable implements Runnable {
	/**
	 * This is one cached pool shared by every task. It creates threads on demand with no upper
	 * bound.
	 */
	private static ExecutorService mExecutor ;
	protected BusinessHandler mHandler ;
	
	static {
		mExecutor = Executors.newCachedThreadPool();
	}
	
	/**
	 * The task is submitted before it is registered, so run() may start before RunnableManager
	 * knows about it.
	 */
	public BusinessRunnable(BusinessHandler handler) {
		this.mHandler = handler;
		mExecutor.submit(this);
		if(null != handler){
			RunnableManager.add(handler.getmContext(), this);
		}
	}
	
	/**
	 * This constructor has no handler, so every callback is dropped and exceptions are swallowed
	 * silently.
	 */
	public BusinessRunnable(){
		mExecutor.submit(this);
	}
	
	/**
	 * A BusinessException is turned into a what=1001 message, with the error code in arg1 and the
	 * text in obj. Any other runtime exception sends a plain what=1001 message.
	 */
	@Override
	public void run() {
		try{
			doInBackground();
		}catch (BusinessException e) {
			BusinessHandler handler = mHandler;
			if(null != handler){
				// 1001: 异常回调
				handler.sHandler.obtainMessage(1001, e.getErrorCode(),0,e.getErrorStr()).sendToTarget();
			}
		}catch (RuntimeException e) {
			callbackException();
		}
	}
	
	public abstract void doInBackground() throws BusinessException ;
	
	/**
	 * 传递完成
	 */
	public void callback(){
		// what=1000 means done, 1001 means exception and 1002 means progress. The handler has to
		// switch on these values.
		callback(1000,0,0,null) ;
	}
	
	/**
	 * 传递完成,并附带信息
	 */
	public void callback(Object obj){
		callback(1000,0, 0, obj);
	}
	
	/**
	 * 传递出去 arg1和arg2参数
	 * @param arg1
	 * @param arg2
	 */
	public void callback(int arg1,int arg2){
		callback(1000,arg1,arg2,null) ;
	}
	
	/**
	 * 传递出去what标记，arg1和arg2参数，Object对象
	 * @param what
	 * @param arg1
	 * @param arg2
	 * @param obj
	 */
	public void callback(int what,int arg1,int arg2,Object obj){
		// After close() or release, mHandler is null and the message is dropped. It is read once,
		// so a release on another thread between the check and the send cannot null it.
		BusinessHandler handler = mHandler;
		if(null != handler ){
			handler.obtainMessage(what, arg1, arg2,obj).sendToTarget() ;
		}
	}
	
	/**
	 * 触发处理进度
	 * @param progress 当前处理的进度
	 */
	public void callbackProgress(int progress){
		callback(1002, progress, 0,null) ;
	}
	
	/**
	 * 回调出现异常
	 */
	public void callbackException(){
		callback(1001, 0, 0,null) ;
	}
	
	public void close(){
		mHandler = null ;
	}
	public Object getContext(){
		return (null != mHandler ? mHandler.getmContext() : null);
	}
	
}
