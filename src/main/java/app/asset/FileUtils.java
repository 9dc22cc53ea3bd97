/*
 * Static helpers that copy files and bundled assets to disk, read or write whole files and assets
 * as text or bytes, map prefixed path strings to absolute paths, call methods reflectively, and
 * start install or launch activities. Copy and write helpers first call ensureParentDirs so the
 * destination's directories exist. Read helpers gather the whole content in memory through
 * 512-char or 1 KB buffer loops. Most failures are printed and turned into false or null rather
 * than thrown, so callers must check return values. The only shared state is externalStorageDir,
 * read once when the class loads.
 */
package app.asset;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.constraint.d_2;

import com.iapp.app.logoActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FileUtils
{
	/**
	 * Read once at class load; resolveStoragePath uses it as the base for relative paths,
	 * including those that match no prefix.
	 */
	public static String externalStorageDir = Environment.getExternalStorageDirectory().toString();
	
	//写入文件
	public static boolean copyFile(String srcLongFileName, String dstLongFileName, Boolean forcedRewrite) 
	{
		File dstFile=null;
		boolean r = false;
		ensureParentDirs(dstLongFileName,false);
		dstFile = new File(dstLongFileName);
		File srcFile = new File(srcLongFileName);
		if(!srcFile.exists())
			return false;
		if(dstFile.exists())
		{
			if(forcedRewrite)
				dstFile.delete();
			else
				return false;
		}
		FileInputStream in  = null; 
		FileOutputStream out = null; 
		try
		{
			in = new FileInputStream(srcFile);
			dstFile.createNewFile(); 
			out = new FileOutputStream(dstFile); 
			//写入新文件
			int i;
			byte[] b = new byte[512];
			// The loop ends when read returns -1; a 1200-byte file is copied in chunks of 512, 512
			// and 176 bytes.
			while ((i = in.read(b)) > 0)
			{
				out.write(b, 0, i); 
			}
			r = true;
		} 
		catch (IOException e1)
		{
			e1.printStackTrace();
		} 
		finally
		{
			// Output is closed before input, and each close has its own try so a failure in one
			// still lets the other run.
			if (out != null) 
			{
				try
				{
					out.close(); 
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			} 
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				} 
			} 
		} 
		return r;
	}
	
	/**
	 * With isPath true the path itself is created as a directory; otherwise its parent is. The
	 * mkdirs result is false when the directory already exists, which is why callers ignore it. A
	 * bare name with no parent gives new File(null), which throws NullPointerException.
	 */
	public static boolean ensureParentDirs(String fileOrPath,boolean isPath) //if fileOrPath is long file name,set isPath false
	{
		if(isPath)
		{
			File dir = new File(fileOrPath); 
			return dir.mkdirs(); 
		}
		File file = new File(fileOrPath);
		File parent = new File(file.getParent()); 
		return parent.mkdirs(); 
	}
	
	/**
	 * Reads the package name from an APK on disk without installing it; returns null when the
	 * archive cannot be parsed.
	 */
	public static String getPackageNameFromApk(Context context, String apk)
	{
		PackageManager pm = context.getPackageManager();
		PackageInfo pinfo = pm.getPackageArchiveInfo(apk, PackageManager.GET_ACTIVITIES);
		if(pinfo!=null)
			return pinfo.packageName;
		return null;
	}
	
	/**
	 * Returns the APK's package name after starting an activity for the file, or null when the
	 * file is missing or unparsable. startActivity only begins that flow, so a non-null result
	 * does not mean the package is installed.
	 */
	public static String installApk(Context context,String szFileName)
	{
		File file = new File(szFileName);
		if(!file.exists())
			return null;
		String szPkgName = getPackageNameFromApk(context,szFileName);
		if(szPkgName==null)
			return null;
		Intent intent = new Intent(); 
		intent.setAction(fr.castorflex.android.verticalviewpager.b_2.d(shortTable,0x1ab720 ^ d_2.c(""),0x1ac1fd ^ d_2.c(""),0x1ab470 ^ d_2.c(""))); 
		FileUriHelper.setFileIntentData(context,intent,file,text.codec.strings.StringDecoder.decode(shortTable,0x1ac17d ^ d_2.c(""),0x1ac225 ^ d_2.c(""),0x1aadd1 ^ d_2.c("")));
		context.startActivity(intent); 
		return szPkgName;
	}
	
	/**
	 * Same contract as copyFile, but the source is an app asset, so there is no existence check up
	 * front; a missing asset surfaces as an IOException and false. Here the old destination is
	 * deleted before parent directories are made.
	 */
	public static boolean copyAsset(Context context,String srcAssetName, String dstLongFileName, boolean forcedRewrite) 
	{
		File dstFile=null;
		boolean r = false;
		dstFile = new File(dstLongFileName);
		if(dstFile.exists())
		{
			if(forcedRewrite)
			{
				dstFile.delete();
			}
			else
			{
				return false;
			}
		}
		ensureParentDirs(dstLongFileName,false);
		InputStream in  = null; 
		FileOutputStream out = null; 
		try
		{
			in = context.getAssets().open(srcAssetName);
			dstFile.createNewFile(); 
			out = new FileOutputStream(dstFile); 
			//写入新文件
			int i;
			byte[] b = new byte[512];
			while ((i = in.read(b)) > 0)
			{
				out.write(b, 0, i); 
			}
			r = true;
		} 
		catch (IOException e1)
		{
			e1.printStackTrace();
		} 
		finally
		{
			if (out != null) 
			{
				try
				{
					out.close(); 
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			} 
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				} 
			} 
		} 
		return r;
	}
	
	/**
	 * Passed as the first argument of every string helper call in this class; it has no elements.
	 */
	private static final short[] shortTable = new short[]
	{
	};
	
	public static String readAssetText(Context context,String AssetName) 
	{
		return readAssetTextWithCharset(context,AssetName,android.support.v7.appcompat.a_2.b(shortTable,0xdc9a ^ d_2.c(""),0x1aa81f ^ d_2.c(""),0x1ab860 ^ d_2.c("")));
	}
	
	/**
	 * Reads the entire asset through a 512-char buffer and returns null for an unsupported charset
	 * or any I/O error. The return inside try still runs finally, so both streams are closed on
	 * success too.
	 */
	public static String readAssetTextWithCharset(Context context,String AssetName,String charsetName)
	{
		StringBuffer szBuf =null;
		InputStream in  = null; 
		InputStreamReader inputReader = null;
		try
		{ 
			szBuf = new StringBuffer();
			in = context.getAssets().open(AssetName);
			try
			{
				inputReader = new InputStreamReader(in,charsetName);
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
				return null;
			}
			//读入
			int i;
			char[] b = new char[512];
			while ((i = inputReader.read(b)) > 0)
			{
				szBuf.append(b,0,i);
			}
			return new String(szBuf);
		} 
		catch (IOException e1)
		{
			e1.printStackTrace();
		} 
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				} 
			} 
			if(inputReader!=null)
			{
				try
				{
					inputReader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		} 
		return null;
	}
	
	public static String readFileText(String FileName) 
	{
		return readFileTextWithCharset(FileName,android.support.v4.content.pm.a_2.c(shortTable,0x1aa703 ^ d_2.c(""),0x1ac92c ^ d_2.c(""),0xdec0 ^ d_2.c("\u06e2\u06e2")));
	}
	
	/**
	 * Returns null at once for a missing file, so null can mean missing file, bad charset or read
	 * error.
	 */
	public static String readFileTextWithCharset(String FileName,String charsetName)
	{
		File file = new File(FileName);
		if(!file.exists())
			return null;
		StringBuffer szBuf =null;
		FileInputStream in  = null;
		InputStreamReader inputReader = null;
		try
		{ 
			szBuf = new StringBuffer();
			in = new FileInputStream(file);
			try
			{
				inputReader = new InputStreamReader(in,charsetName);
			} catch (UnsupportedEncodingException e1)
			{
				e1.printStackTrace();
				return null;
			}
			//读入新文件
			int i;
			char[] b = new char[512];
			while ((i = inputReader.read(b)) > 0)
			{
				szBuf.append(b,0,i);
			}
			return new String(szBuf);
		} 
		catch (FileNotFoundException e1)
		{
			e1.printStackTrace();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		} 
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				} 
			} 
			if(inputReader!=null)
			{
				try
				{
					inputReader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		} 
		return null;
	}
	
	/**
	 * Replaces FileName with exactly the bytes in data, which must not be null. Returns true only
	 * when both write and close succeed.
	 */
	public static boolean writeFileBytes(String FileName,byte[] data)
	{
		boolean r = false;
		ensureParentDirs(FileName,false);
		File file = new File(FileName);
		// FileOutputStream would truncate anyway; the delete ensures a fresh file.
		if(file.exists())
			file.delete();
		FileOutputStream out;
		try
		{
			out = new FileOutputStream(file);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		boolean written;
		try
		{
			out.write(data, 0, data.length);
			written = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			written = false;
		}
		// a failed close counts as a failed write
		try
		{
			out.close();
			r = written;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return r;
	}
	
	/**
	 * Any open failure, including a missing asset, is swallowed and leaves in null, giving a null
	 * result.
	 */
	public static byte[] readAssetBytes(Context context,String AssetName) 
	{
		InputStream in = null;
		try
		{
			in = context.getAssets().open(AssetName);
		}
		catch(Exception e)
		{
		}
		if(in==null)
			return null;
		return readStreamBytes(in);
	}
	
	public static byte[] readFileBytes(File file) 
	{
		// file.length() only sets the initial capacity; the stream still grows if the file is
		// larger by the time it is read.
		ByteArrayOutputStream baos = new ByteArrayOutputStream((int)file.length()); 
		BufferedInputStream in = null;
		try
		{
			in = new BufferedInputStream(new FileInputStream(file));
			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];
			int len = 0;
			// Reads up to 1 KB at a time until -1; a 2500-byte file typically arrives as 1024,
			// 1024 and 452 bytes.
			while(-1 != (len = in.read(buffer, 0, buf_size)))
			{
				baos.write(buffer, 0, len);
			}
			return baos.toByteArray();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(in!=null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			try
			{
				baos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Reads input to its end and returns every byte, or null on error. available() only sizes the
	 * initial buffer and does not limit the result. The stream is closed through the wrapping
	 * BufferedInputStream, so callers cannot reuse it.
	 */
	public static byte[] readStreamBytes(InputStream input) 
	{
		int avail = 0;
		try
		{
			avail = input.available();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(avail); 
		BufferedInputStream in = null;
		try
		{
			in = new BufferedInputStream(input);
			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];
			int len = 0;
			while(-1 != (len = in.read(buffer, 0, buf_size)))
			{
				baos.write(buffer, 0, len);
			}
			return baos.toByteArray();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(in!=null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			try
			{
				baos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Returns null for a missing file; otherwise delegates to readFileBytes.
	 */
	public static byte[] readFileBytesFromPath(String FileName) 
	{
		File file = new File(FileName);
		if(!file.exists())
			return null;
		return readFileBytes(file);
	}
	
	public static void writeTextFile(String FileName,String s) 
	{
		writeTextFileWithCharset(FileName,s,android.support.v4.text.b_2.d(shortTable,0x1aab8a ^ d_2.c(""),0x1ab24e ^ d_2.c(""),0xdbd3 ^ d_2.c("")));
	}
	
	/**
	 * Creates parent directories, truncates any existing content and writes s in charsetName.
	 * Errors are only printed, so callers cannot tell whether the write happened.
	 */
	public static void writeTextFileWithCharset(String FileName,String s,String charsetName)
	{
		File file = new File(FileName);
		OutputStreamWriter outStream = null;
		try
		{ 
			ensureParentDirs(FileName,false);
			try
			{
				outStream = new OutputStreamWriter(new FileOutputStream(file),charsetName);
				outStream.write(s);
				outStream.flush();
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			if(outStream!=null)
			{
				try
				{
					outStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	
	// calls a possibly private method reflectively; failures are reported and give null
	public static Object invokeDeclaredMethod(Object instance,Class<?> clazz,String methodName,Class<?>[] parameterTypes,Object[] parameters)
	{
		Method method = null;
		String szErr=null;
		try
		{
			// Null parameters selects the no-argument method; otherwise parameterTypes must match
			// the declared signature for the lookup to succeed. instance may be null when the
			// target method is static.
			if(parameters==null)
			{
				method = clazz.getDeclaredMethod(methodName);
				method.setAccessible(true);
			}
			else
			{
				method = clazz.getDeclaredMethod(methodName,parameterTypes);
				method.setAccessible(true);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			szErr = e.toString();
		}
		if(szErr==null)
		{
			try
			{
				if(parameters==null)
				{
					return method.invoke(instance);
				}
				else
				{
					return method.invoke(instance,parameters);
				}
			}
			catch(Exception e)
			{
				// For a failure inside the called method, the target exception's message is used;
				// when that message is null, null is returned without logging.
				String szMsg = getExceptionMessage(e);
				if(szMsg==null)
					return null;
				szErr = clazz+bsh.collection.a_2.c(shortTable,0x1ac881 ^ d_2.c(""),0x1ab62b ^ d_2.c(""),0x1ab43b ^ d_2.c(""))+szMsg;
			}
		}
		else
		{
			// Lookup and setAccessible failures are logged with the class name and the exception
			// text.
			szErr = clazz+bsh.collection.a_2.c(shortTable,0x1ac881 ^ d_2.c(""),0x1ab62b ^ d_2.c(""),0x1ab43b ^ d_2.c(""))+szErr;
		}
		ErrorLog.report(android.support.v7.recyclerview.a_2.c(shortTable,0xdc13 ^ d_2.c(""),0x1ac9c8 ^ d_2.c(""),0x1aa231 ^ d_2.c(""))+szErr);
		return null;
	}
	
	/**
	 * Maps a path string to an absolute path by testing its leading prefix in a fixed order. Each
	 * matching branch drops only the first character of szPath, so each prefix is expected to be
	 * one character long. A path matching no prefix is appended to externalStorageDir, and a null
	 * szPath throws.
	 */
	public static String resolveStoragePath(Context ctx,String szPath)
	{
		if(szPath.startsWith(android.support.v4.view.accessibility.a_2.c(shortTable,0x1aaf1b ^ d_2.c(""),0x1ac5a4 ^ d_2.c(""),0xd459 ^ d_2.c(""))))
		{
			return com.iapp.app.x5.X5StringDecoder.decode(shortTable,0x1abe3e ^ d_2.c(""),0x1ac962 ^ d_2.c(""),0x1aaddf ^ d_2.c(""))+szPath.substring(1);
		}
		if(szPath.startsWith(android.support.v4.content.res.b_2.c(shortTable,0x1aab7c ^ d_2.c(""),0x1ac246 ^ d_2.c(""),0x1aba5a ^ d_2.c(""))))
		{
			String szRes = szPath.substring(1);
			// Backslashes become forward slashes, so "a\b" turns into "a/b".
			if(szRes.indexOf('\\')!=-1)
				szRes = szRes.replace('\\','/');
			// If the stripped rest starts with the same prefix tested in the later branch, it is
			// returned unchanged.
			if(szRes.startsWith(android.support.v4.internal.b_2.c(shortTable,0x1ab655 ^ d_2.c(""),0x1aba62 ^ d_2.c(""),0x1ab0ed ^ d_2.c(""))))
				return szRes;
			else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
			{
				// On Android 11 (API 30) and later the rest is formatted together with the app's
				// external files directory, which Android returns as null when shared storage is
				// unavailable.
				return String.format(android.support.v4.media.session.b_2.d(shortTable,0x1ab227 ^ d_2.c(""),0x1abd8e ^ d_2.c(""),0x1aa4e5 ^ d_2.c("")), ctx.getExternalFilesDir(""),szRes);
			}
			return externalStorageDir+"/"+szRes;
		}
		else if(szPath.startsWith(bsh.c_2.c(shortTable,0x1ab6d8 ^ d_2.c(""),0x1ac203 ^ d_2.c(""),0x1ac128 ^ d_2.c(""))))
		{
			// The remainder is appended directly to the app directory from AppPaths.
			return com.iapp.app.AppPaths.getAppDir(ctx)+szPath.substring(1);
		}
		else if(szPath.startsWith(android.support.v4.internal.b_2.c(shortTable,0x1ab655 ^ d_2.c(""),0x1aba62 ^ d_2.c(""),0x1ab0ed ^ d_2.c(""))))
		{
			return szPath;
		}
		return externalStorageDir+"/"+szPath;
	}
	
	/**
	 * Unwraps InvocationTargetException to the message of the exception thrown inside the called
	 * method; returns null when there is no target or no message.
	 */
	private static String getExceptionMessage(Exception e)
	{
		String szMsg = null;
		if(e instanceof InvocationTargetException)
		{
			Throwable sub = ((InvocationTargetException)e).getTargetException();
			if(sub!=null)
				szMsg = sub.getMessage();
		}
		else
			szMsg = e.getMessage();
		return szMsg;
	}
	
	
	
	/**
	 * Returns false when the package has no launch intent, for example when it is not installed or
	 * has no launcher entry. NEW_TASK allows starting from a non-activity context, while CLEAR_TOP
	 * and RESET_TASK_IF_NEEDED bring an existing task back to its root.
	 */
	public static boolean launchPackage(Context ctx,String pkgName)
	{
		PackageManager pkgManager = ctx.getPackageManager();
		Intent intent = pkgManager.getLaunchIntentForPackage(pkgName);
		if (intent != null)
		{
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			ctx.startActivity(intent);
			return true;
		}
		return false;
	}
	
	/**
	 * Starts logoActivity in a new task and clears any activities above it if it is already in the
	 * stack.
	 */
	public static void startLogoActivity(Context ctx)
	{
		Intent intent = new Intent();
		intent.setClass(ctx, logoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}
}
