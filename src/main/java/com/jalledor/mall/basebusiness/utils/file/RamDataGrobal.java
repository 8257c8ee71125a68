/*
 * Exposes one process-wide RamData through static methods and uses its object cache to remember
 * the app's root directory and the folders derived from it. initRootDir must run first: every
 * other path method starts from the cached root and returns null or false when it is absent.
 * Subfolder paths are built by appending a name and File.separator to the root, and each init or
 * get call passes the path to PathAction.createDirectory. copyAssets and copyNewAssets walk the
 * app's bundled assets recursively and copy them into a folder on disk.
 */
package com.jalledor.mall.basebusiness.utils.file;

import android.content.Context;

import com.bradeno.imagefetcher.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class RamDataGrobal
{
	/**
	 * Single shared instance; all the static accessors below act on it, so cached entries live as
	 * long as the class stays loaded.
	 */
	private static RamData ramData=new RamData();


	/** 清楚jsonObject的缓存data */
	static public void clearJsonObj() { ramData.clearJsonObj(); };

	/** 读取JSONObject缓存信息 */
	static public JSONObject getJSONObject(String key) { return ramData.getJSONObject(key);};

	/** 读取缓存信息 */
	static public Object getObject(String key) { return ramData.getObject(key); };

	/** 读取缓存信息 */
	static public Object getObject(String key, boolean bClear) { return ramData.getObject(key, bClear); };

	/** 设置缓存信息 */
	static public Object setObject(String key, Object value) { return ramData.setObject(key, value); };

	/** 设置缓存信息 */
	static public JSONObject setJSONObject(String key, JSONObject value) { return ramData.setJSONObject(key, value); };


	/** 写配置文件 */
	private static boolean setJsonObj(String strDir, JSONObject jsonObj)
	{
		// Writes the JSON text to the file at strDir and caches the object under that same path,
		// so getJsonObj can skip the disk. A null object writes an empty file and caches null; the
		// result reports only the file write.
		boolean written;
		if (jsonObj != null) {
			String strData=jsonObj.toString();
			written = WriteFile.writeStringFile(strDir, strData);
			setJSONObject(strDir, jsonObj);

		}
		else
		{
			written = WriteFile.writeStringFile(strDir, "");
			setJSONObject(strDir, jsonObj);
		}

		return written;
	}

	/** 读配置文件 */
	private static JSONObject getJsonObj(String strDir)
	{
		// Checks the cache first; on a miss or a cached null it reads the file and parses it. Text
		// that is not valid JSON, including the empty file written for null, returns null and is
		// not cached, so the next call reads the file again.
		JSONObject jsonObj=getJSONObject(strDir);
		if(jsonObj == null) {
			String strData=ReadFile.readStringFile(strDir);
			if(strData!=null) {
				try {
					jsonObj = new JSONObject(strData);
					setJSONObject(strDir, jsonObj);
				} catch (Exception e) {

				}
			}
		}
		return jsonObj;
	}


	/** 根目录*/
	final public static String ROOT_DIR="rootDir";
	/** 工作目录*/
	final public static String TMP_DIR="tmpDir";
	/** 下载目录*/
	final public static String DOWNLOAD_DIR="downloadDir";
	/** assets目录*/
	final public static String HTML5_DIR="html5Dir";
	/** nomedia文件夹*/
	final public static String NOMEDIA = ".nomedia";
	/** html目录*/
	final public static String HTML5_File = "assets";
	/** voice目录*/
	final public static String VOICE_File = "voice";


	/** 初始化根目录 */
	public static boolean initRootDir(Context ct)
	{
		// Stores the path from PathAction.createRootDir under ROOT_DIR and returns true; a null
		// path stores nothing and returns false, leaving every other path method without a root.
		String strTasksPath = null;
		boolean iFind    = false;

		strTasksPath=PathAction.createRootDir(ct);
		if(strTasksPath!=null)
		{
			PathAction.createDirectory(strTasksPath);
			setObject(ROOT_DIR, strTasksPath);
			iFind=true;
		}
		return iFind;
	}
	/** 获取根目录 */
	public static String getRootDir()
	{
		return (String) getObject(ROOT_DIR);
	}
	/** 创建tmp目录 */
	public static boolean initTmpDir() {
		String strTasksPath = null;
		boolean iFind = false;

		strTasksPath = getRootDir();
		if (strTasksPath != null) {

			// Plain concatenation, so the root must end with a separator: root "/r/" gives
			// "/r/tmp/".
			strTasksPath=strTasksPath+"tmp"+File.separator;
			PathAction.createDirectory(strTasksPath);

			setObject(TMP_DIR, strTasksPath);
			iFind=true;
		}

		return iFind;
	}

	/**
	 * ct is not used; the path is cached under DOWNLOAD_DIR, but getDownloadDir rebuilds it from
	 * the root instead of reading that entry.
	 */
	public static boolean initDownloadDir(Context ct) {
		String strTasksPath = null;
		boolean iFind = false;

		strTasksPath = getRootDir();
		if (strTasksPath != null) {

			strTasksPath=strTasksPath+"download"+File.separator;
			PathAction.createDirectory(strTasksPath);

			setObject(DOWNLOAD_DIR, strTasksPath);
			iFind=true;
		}

		return iFind;
	}

	public static String getDownloadDir(){
		String strTasksPath = null;

		// Recomputes the path and repeats the createDirectory call on every call; null when no
		// root is cached.
		strTasksPath = getRootDir();
		if (strTasksPath != null) {
			strTasksPath=strTasksPath+"download"+File.separator;
			PathAction.createDirectory(strTasksPath);
		}
		return strTasksPath;
	}

	/** 获取临时地址*/
	public static String getTempDownloadDir(){
		String strTasksPath = null;

		strTasksPath = getRootDir();
		if (strTasksPath != null) {
			// Same pattern as getDownloadDir, with no init method and no cache entry.
			strTasksPath=strTasksPath+"tempdownload"+File.separator;
			PathAction.createDirectory(strTasksPath);
		}
		return strTasksPath;
	}

	/** 获取tmp目录 */
	public static String getTmpDir() {
		// Reads only the cache, so it stays null until initTmpDir has run, even when a root
		// exists.
		return (String) getObject(TMP_DIR);
	}


	/** 创建assets目录 */
	public static boolean initHtml5FileDir() {
		String strTasksPath = null;
		boolean iFind = false;
		strTasksPath = getRootDir();
		if (strTasksPath != null) {
			// With root "/r/" this gives "/r/.nomedia/assets/"; getHtml5FileDir builds the same
			// path, and getHtml5FileDirUpdate returns its parent "/r/.nomedia/".
			strTasksPath=strTasksPath+ NOMEDIA+File.separator+HTML5_File+File.separator;
			PathAction.createDirectory(strTasksPath);

			setObject(HTML5_DIR, strTasksPath);
			iFind=true;
		}
		return iFind;
	}


	public static String getHtml5FileDir() {
		String strTasksPath = null;
		strTasksPath = getRootDir();
		if (strTasksPath != null) {
			strTasksPath=strTasksPath+ NOMEDIA+File.separator+HTML5_File+File.separator;
			PathAction.createDirectory(strTasksPath);
		}
		return strTasksPath;
	}

	/** 创建voice目录 */
	public static boolean initVoiceFileDir(Context ct) {
		// Creates the folder but caches nothing and ignores ct; getVoiceFileDir rebuilds the same
		// path each time.
		String strTasksPath = null;
		boolean iFind = false;
		strTasksPath = getRootDir();
		if (strTasksPath != null) {
			strTasksPath=strTasksPath+ VOICE_File+File.separator;
			PathAction.createDirectory(strTasksPath);
			iFind=true;
		}

		return iFind;
	}

	public static String getVoiceFileDir() {
		String strTasksPath = null;

		strTasksPath = getRootDir();
		if (strTasksPath != null) {
			strTasksPath=strTasksPath+ VOICE_File+File.separator;
			PathAction.createDirectory(strTasksPath);
		}
		return strTasksPath;
	}



	public static String getHtml5FileDirUpdate() {
		String strTasksPath = null;
		strTasksPath = getRootDir();
		if (strTasksPath != null) {
			strTasksPath=strTasksPath+ NOMEDIA+File.separator;
			PathAction.createDirectory(strTasksPath);
		}
		return strTasksPath;
	}


	/** 检查文件是否存在*/
	public static boolean checkFileExist(String filePath){
		// True for directories as well as files, since File.exists makes no distinction.
		File file = new File(filePath);
		return file.exists();
	}


	public static void copyAssets(Context ct, String assetDir, String dir) {
		// Only these four top-level names are copied. None contains a dot, so each takes the
		// folder branch and goes to copyNewAssets; with assetDir "" and dir "/d/", "css" becomes
		// copyNewAssets(ct, "css", "/d/css/").
		String[] files = new String[]{"css", "js", "view", "pay"};
		File mWorkingPath = new File(dir);
		// A failed mkdirs is only logged; the copies below then fail one by one and their stack
		// traces are printed.
		if (!mWorkingPath.exists()) {
			if (!mWorkingPath.mkdirs()) {
				LogUtil.e("--CopyAssets--", "cannot create directory.");
			}
		}
		// Each entry has its own try, so an I/O error on one name does not stop the rest.
		for (int i = 0; i < files.length; i++) {
			try {
				String fileName = files[i];
				if (fileName.contains(".")) {
					File outFile = new File(mWorkingPath, fileName);
					if (outFile.exists()) {
						outFile.delete();
					}
					InputStream in = null;
					if (assetDir.length() != 0) {
						in = ct.getAssets().open(assetDir + "/" + fileName);
					} else {
						in = ct.getAssets().open(fileName);
					}

					OutputStream out = new FileOutputStream(outFile);

					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					in.close();
					out.close();
				} else {
					if (assetDir.length() == 0) {
						copyNewAssets(ct, fileName, dir + fileName + "/");
					} else {
						copyNewAssets(ct, assetDir + "/" + fileName, dir + fileName + "/");
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void copyNewAssets(Context ct, String assetDir, String dir) {
		String[] files;
		try {
			// A folder that cannot be listed ends the call silently, with nothing created.
			files = ct.getResources().getAssets().list(assetDir);
		} catch (IOException e1) {
			return;
		}
		File mWorkingPath = new File(dir);
		if (!mWorkingPath.exists()) {
			if (!mWorkingPath.mkdirs()) {
				LogUtil.e("--CopyAssets--", "cannot create directory.");
			}
		}
		for (int i = 0; i < files.length; i++) {
			try {
				String fileName = files[i];
				// The name alone decides: an entry containing a dot is copied as a file, any other
				// is recursed into as a folder.
				if (fileName.contains(".")) {
					File outFile = new File(mWorkingPath, fileName);
					// Any existing copy is deleted first, so each run overwrites the target.
					if (outFile.exists()) {
						outFile.delete();
					}
					InputStream in = null;
					OutputStream out = null;
					try {
						if (assetDir.length() != 0) {
							in = ct.getAssets().open(assetDir + "/" + fileName);
						} else {
							in = ct.getAssets().open(fileName);
						}
						out = new FileOutputStream(outFile);

						// Transfer bytes from in to out
						byte[] buf = new byte[1024];
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					} finally {
						// Both streams are closed even when opening or copying fails.
						if (in != null) {
							in.close();
						}
						if (out != null) {
							out.close();
						}
					}
				} else {
					// The asset path gains "/name" only when assetDir is non-empty, so top-level
					// names get no leading slash; the target folder always gets the name plus "/".
					if(assetDir.length()==0) {
						copyNewAssets(ct, fileName, dir + fileName + "/");
					}else {
						copyNewAssets(ct, assetDir + "/" + fileName, dir + fileName + "/");
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
