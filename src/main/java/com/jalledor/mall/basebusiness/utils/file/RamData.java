/*
 * Keeps two in-memory key/value maps, one for any object and one for JSONObjects, guarded by one
 * shared lock. Every accessor waits up to iTimeOut seconds for the lock; if the lock is not
 * obtained or the wait is interrupted, the call changes nothing and returns null.
 */
package com.jalledor.mall.basebusiness.utils.file;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class RamData {
	private final ReentrantLock lock=new ReentrantLock();
	private final int iTimeOut=50;									//访问等待时间（秒）

	private HashMap<String, Object> lsObject;					//缓存
	private HashMap<String, JSONObject> jsObject;					//json缓存

	public RamData()
	{
		lsObject=new HashMap<String, Object>();
		jsObject=new HashMap<String, JSONObject>();
	}

	/** 清除json缓存 */
	public void clearJsonObj(){
			try 
			{
				if(lock.tryLock(iTimeOut, TimeUnit.SECONDS))
				{
					jsObject.clear();
					lock.unlock();
				}
			}
			catch (Exception e) 
			{
			}
	}

	/** 读取json缓存信息 */
	public JSONObject getJSONObject(String key)
	{
		return getJSONObject(key, false);
	}

	/** 读取json缓存信息 */
	public JSONObject getJSONObject(String key, boolean bClear)
	{
		JSONObject Obj=null;
			try 
			{
				if(lock.tryLock(iTimeOut, TimeUnit.SECONDS))
				{
					if(jsObject!=null)
					{
						if(bClear)														//读取完毕后删除对象
						{
							// With bClear the key is not removed but remapped to null, and the old
							// value is returned; later reads of that key give null, and an absent
							// key gets added with a null value.
							Obj=jsObject.put(key, null);
						}
						else
						{
							Obj=jsObject.get(key);
						}
					}
					lock.unlock();
				}
			}
			catch (Exception e) 
			{
			}
 
		return Obj;
	}

	/** 设置json信息 */
	public JSONObject setJSONObject(String key, JSONObject value)
	{
		JSONObject Obj=null;
			try 
			{
				if(lock.tryLock(iTimeOut, TimeUnit.SECONDS))
				{
					// Returns the value previously stored under key, or null if there was none.
					Obj=jsObject.put(key, value);
					lock.unlock();
				}
			}
			catch (Exception e) 
			{
			}

		return Obj;
	}

	/** 读取缓存信息 */
	public Object getObject(String key)
	{
		return getObject(key, false);
	}

	/** 读取缓存信息 */
	public Object getObject(String key, boolean bClear)
	{
		Object o=null;
		try 
		{
			if(lock.tryLock(iTimeOut, TimeUnit.SECONDS))
			{
				// Unlike getJSONObject, an absent key is left alone here, so bClear never adds a
				// key.
				if(lsObject.containsKey(key))
				{
					if(bClear)														//读取完毕后删除对象
						o=lsObject.put(key, null);
					else
						o=lsObject.get(key);
				}
				lock.unlock();
			}
		}
		catch (Exception e) 
		{
		}
		return o;
	}

	/** 设置缓存信息 */
	public Object setObject(String key, Object value)
	{
		Object Obj=null;
			try 
			{
				if(lock.tryLock(iTimeOut, TimeUnit.SECONDS))
				{
					Obj=lsObject.put(key, value);
					lock.unlock();
				}
			}
			catch (Exception e) 
			{
			}

		return Obj;
	}
}
