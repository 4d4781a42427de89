/*
 * Static helpers linking image files to Android's MediaStore. One registers an image file with the
 * media store and returns the string the store gives back. Another resolves a content URI to a
 * file path through the DATA column. Each call uses the Activity only for its ContentResolver, and
 * no state is kept between calls.
 */
package com.sun.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public class Media {
	public Media() {
	
	}
	
	public static String saveBitmapToMedia(Activity ac, String pathImg){
		String pathImgResult = "";
		File imagePath = new File(pathImg);
		try {
			// The file name serves as both title and description. The library returns null instead
			// of throwing when the store fails, so callers may get null as well as the empty
			// string.
			pathImgResult = MediaStore.Images.Media.insertImage(ac.getContentResolver(), imagePath.getAbsolutePath(), imagePath.getName(), imagePath.getName());
		}
		catch(FileNotFoundException ex){
			// A missing file falls through to return the empty string set above.
			Log.e("CreateImge","CreateImag");
		}
		return pathImgResult;
		
	}
	public static String coppyImgToPublic(Activity ac, String pathImg){
		String pathImgResult = "";
		String pathPublic = Environment.getExternalStorageDirectory().getAbsolutePath();
		return pathImgResult;
		
	}
	/**
	 * Reads only the first row of the query. Returns null when the query fails, the DATA column is
	 * absent or the query yields no rows.
	 */
	public static String getPathFromMediaUri(Activity ac, Uri contentUri) {
		 String[] proj = { MediaStore.Images.Media.DATA };
		 String result = null;

		 Cursor cursor = ac.getContentResolver().query(contentUri, proj, null, null, null);
		 if (cursor == null) return result;

		 int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		 if(column_index >= 0 && cursor.moveToFirst()){
		  result = cursor.getString(column_index);
		 }
		 // Reached on every non-null cursor, including when no row or column matched.
		 cursor.close();
		 return result;
		}
}
