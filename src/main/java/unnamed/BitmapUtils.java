/*
 * Converts drawables and views to bitmaps, and writes a bitmap to disk as a JPEG at quality 90,
 * creating missing folders first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	
	/**
	 * A BitmapDrawable yields its getBitmap() result directly; any other drawable is drawn into a
	 * new ARGB_8888 bitmap of its intrinsic size, so it must report a width and height above zero,
	 * as createBitmap requires.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap =null;
	     if (drawable instanceof BitmapDrawable) {
	         return ((BitmapDrawable)drawable).getBitmap();
	         }else{
	         bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth()  , drawable.getIntrinsicHeight() , Bitmap.Config.ARGB_8888);

	     Canvas canvas = new Canvas(bitmap);
	     drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	         drawable.draw(canvas);
	        }
	        return bitmap;
	 }
	
	
	// 将视图换成Bitmap
	public static Bitmap captureView(View shotView) {
		// The old cache is destroyed first so the bitmap shows the view as it is now, not an
		// earlier capture; the result is the view's own cache bitmap.
		shotView.destroyDrawingCache();
		shotView.setDrawingCacheEnabled(true);
		shotView.buildDrawingCache();
		Bitmap bitmap = shotView.getDrawingCache();
		return bitmap;
	}
	
	
	public static void saveBitmap(Bitmap bitMap, String path) {
		File f = new File(path);
		// 保存的时候，如果当前路径下有这张图片先删除这张图片
		if (f.exists()) {
			f.delete();
		}
		BufferedOutputStream bos = null;
		try {
			f = new File(path);
			/* 必须创建文件夹才能创建文件 */
			String filepath = path.substring(0,
					path.lastIndexOf(File.separator));
			// filepath is the text before the last separator, so "/a/b/c.jpg" gives "/a/b"; a path
			// with no separator makes substring throw, which the catch only prints, so nothing is
			// written and the caller gets no signal.
			File file = new File(filepath);
			if (!file.exists()) {
				file.mkdirs();
			}
			f.createNewFile();
			bos = new BufferedOutputStream(new FileOutputStream(f));
			bitMap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException ex) {
			}
		}
	}
}
