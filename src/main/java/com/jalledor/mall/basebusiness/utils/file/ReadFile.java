/*
 * Reads files two ways: instance methods walk one open stream through records written by
 * WriteFile, and static helpers load a whole small file as bytes or as a decoded string. openFile
 * must come before readS, readInt and readString, and closeFile ends the sequence; without an open
 * stream those calls return 0 or null or leave the buffer unchanged. All failures are swallowed
 * and show up only as those empty results.
 */
package com.jalledor.mall.basebusiness.utils.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/** 
 * 文件 读
 */


public class ReadFile
{
    private final static String strCoding="utf-8";
    private     InputStream fs          = null;										//文件句柄指针
    private final int         iGData    = 1024;
    /**
     * Scratch buffer shared by readInt and readString; readInt uses its first four bytes, and
     * readString reads chunks of at most iGData into it.
     */
    private     byte[]        pGData    = new byte[iGData];
    
    public ReadFile(){
    };
    
    /** 打开文件  */
    public boolean openFile(final String fullfilename)
    {
        boolean opened = false;
        try
        {
            // Reopening closes any stream already held, so one instance tracks one file at a time;
            // a missing file leaves fs null and returns false.
            if(fs != null)
            {
                fs.close();
                fs = null;
            }
            if(fs == null)
            {
            	fs = new FileInputStream(new File(fullfilename));
                if(fs != null) opened = true;
            }
        }
        catch (final Exception e)
        {
        }
        return opened;
    }
    /** 读文件  */
    public void readS(final byte[] pData, final int iLen)
    {
        try
        {
            // Reads up to iLen bytes into pData from index 0; the count actually read is not
            // returned.
            if(fs != null) fs.read(pData, 0, iLen);
        }
        catch (final Exception e)
        {
        }
    }    
    /** 关闭文件  */
    public void closeFile()
    {
        try
        {
            if(fs != null)
            {
                fs.close();
                fs = null;
            }
        }
        catch (final Exception e)
        {
        }
    }
    /** 读字符信息  */
    public String readString()
    {
    	String strData=null;
        try
        {
			// The length prefix is a four-byte integer. Zero length or end of stream gives null,
			// not "".
			int idata=readInt();
			if (idata > 0) {
				int iReadLen;
				final ByteArrayOutputStream pData = new ByteArrayOutputStream();

				while (idata > 0) {
					// Chunks are capped at the buffer size: a length of 2500 reads 1024, 1024 and
					// 452 bytes. A read that returns nothing stops the loop, and the bytes
					// gathered so far are still decoded.
					iReadLen = idata;
					if (iReadLen > iGData) {
						iReadLen = iGData;
					}
					iReadLen = fs.read(pGData, 0, iReadLen);
					if (iReadLen > 0) {
						// The chunks are gathered and decoded once, so a multi-byte UTF-8 character
						// split across a chunk boundary stays whole.
						pData.write(pGData, 0, iReadLen);
					}
					else {
						break;
					}
					idata -= iReadLen;
				}
				if (pData.size() > 0) {
					strData = new String(pData.toByteArray(), strCoding);
				}
			}

        }
        catch (final Exception e)
        {
        }

        return strData;
    }
    
    /** 读入整数  */
    public int readInt()
    {
    	int idata=0;
        try
        {
        	// Fewer than four bytes, including end of stream, gives 0, the same value a stored
        	// zero gives; with no open stream the exception is caught and 0 is returned too.
        	int iReadLen=fs.read(pGData, 0, 4);
        	if(iReadLen==4){
        		idata=ByteAction.byteToIntB(pGData);
        	}

        }
        catch (final Exception e)
        {
        }
        
        return idata;
    }    
    /** 读小文件 */
    public static byte[] readSmallFile(final String fullfilename)
    {
    	byte[] pRead=null;
        try
        {
            final File file = new File(fullfilename);
            // Missing paths and directories give null.
            if(file.exists() && file.isFile())
            {
                final InputStream is = new FileInputStream(file);
                if(is != null)
                {
                    try
                    {
                        // The length is cast to int and read with one read call; if that call
                        // returns fewer bytes than the length, null is returned rather than a
                        // partial array.
                        final int iData  = (int) file.length();
                        final byte[] pData = new byte[iData];
                        int iReadLen=is.read(pData, 0, iData);
                        if(iReadLen==iData) {
                        	pRead=pData;
                        }
                    }
                    finally
                    {
                        is.close();
                    }
                }
            }
        }
        catch (final Exception e)
        {
        }
        
        return pRead;
    }
    
    /** 读取字符串  */
    public static String readStringFile(final String fullfilename)
    {
    	// Decodes as UTF-8; null when the file cannot be read or the encoding name is not
    	// supported.
    	return readStringFile(fullfilename, strCoding);
    }
    /** 读取字符串  */
    public static String readStringFile(final String fullfilename, String strCode)
    {
        String strData=null;
        byte[] pRead=readSmallFile(fullfilename);

        if(pRead!=null) {
            try
            {
                strData = new String(pRead, strCode);
            } catch (final UnsupportedEncodingException e) {
            }
        }
        return strData;
    }

}
