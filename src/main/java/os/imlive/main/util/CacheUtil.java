/*
 * Measures and clears the app's internal and external cache directories, clears WebView storage,
 * and formats byte counts for display. Sizes are summed recursively over directory trees, and
 * deletion walks the same trees depth first.
 */
package os.imlive.main.util;

import android.content.Context;
import android.os.Environment;
import android.webkit.WebStorage;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
	
	/**
	 * 清除内部缓存、外部缓存、WebKit缓存
	 */
	public static void clearCache(Context context) {
		// Clears the internal cache, then the external cache when storage is mounted, then WebView
		// data.
		clearInternalCache(context);
		clearExternalCache(context);
		clearWebCache();
	}
	
	/**
	 * 清除WebKit
	 * 
	 */
	public static void clearWebCache() {
		try {
			WebStorage.getInstance().deleteAllData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 按指定小数位数四舍五入
	 * 
	 * @param d
	 * @param scale 小数位数
	 * @param unit 单位
	 * @return 带单位的字符串
	 */
	private static String format(double d, int scale, String unit ) {
		// Going through Double.toString keeps the short decimal form: 1.005 rounds half-up to
		// 1.01, while the raw binary value of 1.005 is slightly below it and would round to 1.00.
		BigDecimal bigDecimal = new BigDecimal(Double.toString(d));
		return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + unit;
	}
	
	/**
	 * 格式化单位
	 * 
	 * @param size 字节大小 单位：B
	 * @return 字节大小(含单位)
	 */
	public static String getFormatSize(long size) {
		// Each unit is 1024 of the previous one. 1536 gives 1.5 KB and prints "1.50K", while
		// anything under 1024, negatives included, prints raw bytes such as "500B".
		double kiloByte = size / 1024.0;
		if (kiloByte < 1) {
			return size + "B";
		}
		
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return format(kiloByte, 2, "K");
		}
		
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return format(megaByte, 2, "M");
		}
		
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			return format(gigaByte, 2, "G");
		}
		
		return format(teraBytes, 2, "T");
	}
	
	/**
	 * 获取内部缓存大小
	 * 
	 * @param context 上下文
	 * @return 内部缓存大小
	 */
	public static long getInternalCacheSize(Context context) {
		return getFileSize(context.getCacheDir());
	}
	
	/**
	 * 获取外部缓存大小
	 * 
	 * @param context 上下文
	 * @return 外部缓存大小
	 */
	public static long getExternalCacheSize(Context context) {
		// External size counts only when storage is mounted; otherwise it contributes 0.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return getFileSize(context.getExternalCacheDir());
		}
		return 0;
	}
	
	/**
	 * 获取文件大小--单位byte
	 */
	public static long getFileSize(File folder) {
		long folderSize = 0;
		try {
			// A null folder or a null listing throws into the catch, so the total summed so far is
			// returned, which is 0 for a null folder.
			File[] fileList = folder.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					folderSize += getFileSize(fileList[i]);
				} else {
					folderSize += fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return folderSize;
		
	}
	
	/**
	 * 清除external storage/android/data/包名/cache目录下面的文件缓存
	 * 
	 * @param context 上下文
	 */
	public static void clearExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFiles(context.getExternalCacheDir());
		}
	}
	
	/**
	 * 清除应用内部cache目录下面的文件缓存
	 * 
	 * @param context 上下文
	 */
	public static void clearInternalCache(Context context) {
		deleteFiles(context.getCacheDir());
	}
	
	/**
	 * Children are deleted before the directory itself, because File.delete fails on a non-empty
	 * directory; the root passed in is removed too.
	 */
	private static void deleteFiles(File file) {
		if (file != null && file.exists() && file.isDirectory()) {
			String[] list = file.list();
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					File child = new File(file, list[i]);
					deleteFiles(child);
				}
			}
		}
		if (file != null && file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * 获取全部缓存大小
	 * 
	 * @param context
	 * @return 格式化后的缓存大小
	 */
	public static String getCacheSize(Context context) {
		// Sum of internal and external sizes, formatted; getCacheSizeNum returns the same sum
		// unformatted.
		return getFormatSize(getInternalCacheSize(context) + getExternalCacheSize(context));
	}
	public static  long getCacheSizeNum(Context context){
		return getInternalCacheSize(context) + getExternalCacheSize(context);
	}
}
