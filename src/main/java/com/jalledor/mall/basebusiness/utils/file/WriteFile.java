/*
 * Writes files either through one open stream, as length-prefixed strings and integers that
 * ReadFile reads back, or in one step as a whole byte array or string. openFile must come before
 * writeS, writeInt and writeString, and closeFile after them; errors in the stream methods are
 * swallowed.
 */
package com.jalledor.mall.basebusiness.utils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes records that mirror ReadFile: a four-byte length followed by the bytes, or a four-byte
 * integer.
 */
public class WriteFile
{
    private final static String strCoding="utf-8";
    /**
     * Four-byte scratch buffer for writeInt; its byte order comes from ByteAction.intToByteB,
     * which must match ByteAction.byteToIntB used by ReadFile.readInt.
     */
    private final byte[]            pGData   = new byte[4];
    private       OutputStream fs        = null;							//文件句柄指针

    
    public WriteFile(){
    }

	/** 打开文件 */
	public boolean openFile(final String fullfilename)
	{
		boolean opened = false;
		try
		{
			if(fs != null)
			{
				fs.close();
				fs = null;
			}
			if(fs == null)
			{
				final File f = new File(fullfilename);
				if(!f.exists())
				{
					f.createNewFile();
				}
				// FileOutputStream truncates an existing file, so reopening discards earlier
				// content rather than appending.
				fs = new FileOutputStream(f);
				if(fs != null) opened = true;
			}
		}catch (final Exception e)
		{

		}
		return opened;
	}

	/** 写文件 */
	public void writeS(final byte[] pData, final int iLen)
	{
		try
		{
			if(fs != null) fs.write(pData, 0, iLen);
		}catch (final Exception e)
		{
		}
	}
	/** 关闭文件 */
	public void closeFile()
	{
		try
		{
			if(fs != null)
			{
				fs.close();
				fs = null;
			}
		}catch (final Exception e)
		{
		}
	}
	/** 写字符串  */
	public void writeString(final String strData)
	{
		int idata=0;
		byte[] pdata=null;
		try
		{

			// The prefix counts encoded bytes, not characters: "é" is written as length 2 plus two
			// bytes. Null and "" both write only a zero length, which ReadFile.readString reads
			// back as null.
			if((strData!=null)&&(!strData.equals(""))){
				pdata=strData.getBytes(strCoding);
				idata=pdata.length;
				}

			writeInt(idata);

			if(idata>0){
				fs.write(pdata);
			}
		}catch (final Exception e)
		{
		}
	}
	/** 写整数  */
	public void writeInt(final int iData)
	{
		try
		{
			ByteAction.intToByteB(iData, pGData);
			fs.write(pGData);
		}catch (final Exception e)
		{
		}
	}

	/** 创建小文件 */
	public static boolean writeSmallFile(final String fullfilename, final byte[] pData)
	{
		// Stays true unless an exception is thrown, such as the file not opening, so null data
		// still counts as written.
		boolean written = true;
		try
		{
			final File file = new File(fullfilename);
			final OutputStream os = new FileOutputStream(file);
			// The file is opened and truncated before the null check; with null data the file is
			// left empty.
			try
			{
				if((os != null)&&(pData!=null))
				{
					os.write(pData);
				}
			}
			finally
			{
				os.close();
			}
		}
		catch (final Exception e)
		{
			written = false;
		}
		return written;
	}
	/** 创建字符串 */
	public static boolean writeStringFile(final String fullfilename, final String strData)
	{
		return writeStringFile(fullfilename, strData, strCoding);
	}
	/** 创建字符串 */
	public static boolean writeStringFile(final String fullfilename, final String strData, String textCode)
	{
		// Returns false only when an exception is thrown, such as the file not opening or an
		// unknown encoding name; a null string still returns true.
		boolean written = true;
		try
		{
			final File file = new File(fullfilename);
			final OutputStream os = new FileOutputStream(file);
			// Null text leaves an empty, truncated file.
			try
			{
				if((os != null)&&(strData!=null))
				{
					final byte[] pData=strData.getBytes(textCode);
					os.write(pData);
				}
			}
			finally
			{
				os.close();
			}
		}
		catch (final Exception e)
		{
			written = false;
		}
		return written;
	}
}
