/*
 * Builds file locations on external storage. rootDir ends with a separator and the directory
 * constants are relative to it with no leading slash, so joining is plain concatenation. The check
 * and mkdirs helpers take such relative paths, while saveBitmap takes an absolute one.
 */
package com.jalnovia.ctc.aid.teacher.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件存储路径：一个存储根目录(rootDir，以/结尾)，其下的子目录
 */
public final class FilePathConfig {

	/**
	 * Computed once, when the class loads.
	 */
	public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator;

	/** 缓存目录 */
	public static final String cacheDir = ".TFLOWER/cache";
	/** 图片目录 */
	public static final String imagePath = ".TFLOWER/image";
	/** 拍照目录 */
	public static final String cameraDir = ".TFLOWER/camera";
	/** 头像目录 */
	public static final String portraitDir = ".TFLOWER/portrait";

	private FilePathConfig() {
	}

	/**
	 * 根目录下的相对路径是否存在
	 */
	public static boolean exists(String relPath) {
		return new File(rootDir + relPath).exists();
	}

	public static void createDirectory(String relPath) {
		new File(rootDir + relPath).mkdirs();
	}

	public static boolean isSdcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isDirAvailable(String dir) {
		return new File(rootDir + dir).isDirectory();
	}

	public static boolean isFileExist(String name, String dir) {
		// e.g. isFileExist("a.jpg", imagePath) checks rootDir + ".TFLOWER/image/a.jpg".
		return new File(rootDir + dir + File.separator + name).exists();
	}

	/**
	 * 以JPEG保存图片到绝对路径
	 */
	public static void saveBitmap(Bitmap bitmap, String path, int quality) {
		File file = new File(path);
		// Parent folders are created first; quality is the 0–100 JPEG value passed to
		// Bitmap.compress, and IO errors are only printed.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
