/*
 * Downloads an image from a url and saves it where the device gallery can find it. saveImage first
 * asks for external storage read and write permission. When access is granted and the url is not
 * null, downloadAndSave starts an AsyncTask that fetches the file through Glide at original size
 * and names it with the current milliseconds plus the extension from getImageExtension. It then
 * writes the file through MediaStoreWriter on Android Q and later, or through saveToPublicPictures
 * before that. The listener receives onSuccess with the saved File or onFail with code -1.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bytedance.common.utility.io.a_2;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.module.rn.api.ISaveImageListener;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;

import java.io.File;

public class ImageSaver {
  /*
   * 取图片后缀名
   * 优先按识别出的图片类型取后缀名
   * 未识别时，取url后缀名，后缀名有效：取url后缀名，后缀名无效：返回默认后缀名（.jpg）
   */
  public static String getImageExtension(String filePath, String url) {
    // With both inputs null there is nothing to inspect, so the default is returned before the
    // type check runs.
    if (url == null && filePath == null) {
      return ".jpg"; /* 没有URL也没有文件路径，返回默认 */
    }

    String extension = ".jpg"; /* 默认后缀 */
    try {
      // The detected type of the downloaded file decides first, and the url is only a fallback.
      a_2.a_3 imageType = a_2.c(filePath);
      if (a_2.a_3.JPG == imageType) {
        extension = ".jpg";
      } else if (a_2.a_3.PNG == imageType) {
        extension = ".png";
      } else if (a_2.a_3.GIF == imageType) {
        extension = ".gif";
      } else { /* 不认识的一律为jpg */
        extension = ".jpg";
      }
      // A recognised type returns here, so only UNKNOWN falls through to the url lookup, with
      // extension already set to .jpg as the fallback.
      if (!a_2.a_3.UNKNOWN.equals(imageType)) {
        return extension;
      }

      /* 得不到图片后缀名 */
      String path = Uri.parse(url).getPath();
      // A url whose parsed form has no path keeps the .jpg fallback.
      if (path == null) {
        return extension;
      }

      /* 取url中的后缀 */
      int dotIndex = path.lastIndexOf('.');
      // The dot must not be the first character and must have at least one character after it. For
      // example, path "/img/cat.PNG" gives dotIndex 8 and suffix ".PNG", which is matched
      // case-insensitively and returned in its original case. "/img/cat." fails the length test,
      // and "/img/cat.webp" is not in the list, so both fall back to .jpg.
      if (dotIndex > 0 && dotIndex + 1 < path.length()) {
        String suffix = path.substring(dotIndex);
        if (suffix.equalsIgnoreCase(".jpg")
            || suffix.equalsIgnoreCase(".jpeg")
            || suffix.equalsIgnoreCase(".png")
            || suffix.equalsIgnoreCase(".gif")
            || suffix.equalsIgnoreCase(".bmp")) {
          return suffix;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Reaching this line always yields .jpg, either because the type was UNKNOWN or because an
    // exception cut the lookup short before any other value was set.
    return extension;
  }

  /**
   * The null check on url sits inside the permission callbacks, so a null url is reported through
   * onFail after the permission step rather than rejected up front.
   */
  public static void saveImage(Activity activity, String url, ISaveImageListener callback) {
    String[] permissions = new String[] {
      "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE",
    };
    PermissionMediator.checkPermission(activity, permissions,
      new PermissionMediator.DefaultPermissionRequest() {
        // Both overloads make the same decision. Whichever one the mediator invokes, super runs
        // first and the listener is notified afterwards.
        @Override
        public void onPermissionRequest(boolean success, String msg) {
          super.onPermissionRequest(success, msg);
          if (success && url != null) {
            downloadAndSave(activity, url, callback);
          } else {
            callback.onFail(-1, msg + "is not granted");
          }
        }

        @Override
        public void onPermissionRequest(boolean success, String[] permissions, int[] results) {
          super.onPermissionRequest(success, permissions, results);
          if (success && url != null) {
            downloadAndSave(activity, url, callback);
          } else {
            callback.onFail(-1, "permissions are not all granted");
          }
        }
      }
    );
  }

  /**
   * doInBackground returns the saved File or null, and onPostExecute turns that value into the
   * listener call.
   */
  private static void downloadAndSave(
    final Context context, final String url, final ISaveImageListener callback) {

    new AsyncTask<Void, Integer, File>() {
      @Override
      protected File doInBackground(Void... params) {
        File saveFile = null;
        try {
          // get() blocks until the download completes, which is why this runs in doInBackground.
          // SIZE_ORIGINAL asks for the image without resizing.
          File file =
              Glide.with(context)
                  .load(url)
                  .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                  .get();

          // The name is the millisecond clock plus the extension, e.g. "1234567890123.png".
          String saveFileName =
              System.currentTimeMillis() + getImageExtension(file.getPath(), url);
          // From Q onward the file goes through the MediaStore, and a null path there leaves
          // saveFile null, which is reported as a failure.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q
            String path = MediaStoreWriter.saveToMediaStore(
                context, file, MediaConstants.MIME_TYPE_IMAGE,
                saveFileName, true);
            if (path != null) {
              saveFile = new File(path);
            }
          } else { // before Android Q
            // Older versions write straight into the public Pictures folder, which is what the
            // storage permissions requested in saveImage cover.
            saveFile  = saveToPublicPictures(file, saveFileName, context, url);
          }
        } catch (Exception e) {
          // saveFile stays null after this, so onPostExecute reports the failure, once.
          Log.e("doSaveImage", "error:" + e.getLocalizedMessage(), e);
        }
        return saveFile;
      }

      @Override
      protected void onPostExecute(File saveFile) {
        notifyResult(saveFile);
      }

      @Override
      protected void onProgressUpdate(Integer... values) {
        reportProgress(values);
      }

      // A null callback is tolerated in both branches. Success reports code 0 and failure reports
      // code -1.
      protected void notifyResult(File saveFile) {
        try {
          if (saveFile != null) {
            if (callback != null) {
              callback.onSuccess(0, saveFile);
            }
          } else {
            if (callback != null) {
              callback.onFail(-1, "file is null");
            }
          }
        } catch (Exception e) {
          callback.onFail(-1, e.getLocalizedMessage());
          e.printStackTrace();
        }
      }

      protected void reportProgress(Integer... values) {
        super.onProgressUpdate(values);
      }
    }.execute();
  }

  /**
   * Targets Pictures/<app name>/<saveFileName> and creates the app folder when it is missing. It
   * then broadcasts a media scan for the new path and returns a File built from the folder and the
   * name.
   */
  private static File saveToPublicPictures(
      File file, String saveFileName, Context context, String url) {
    File dir =
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES)
            .getAbsoluteFile();
    // The folder name comes from the application context, so every save from the same app lands in
    // the same folder.
    final File appDir =
        new File(dir, AppInfoUtil.getAppName(context.getApplicationContext()));
    if (!appDir.exists()) {
      appDir.mkdirs();
    }

    File saveFile = new File(appDir, saveFileName);
    Log.d("saveFileNormal", saveFile.getAbsolutePath());

    a_2.a(file.getPath(), appDir.getPath(), saveFileName);

    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so gallery apps
    // list it.
    context.sendBroadcast(
        new Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.fromFile(new File(saveFile.getPath()))));

    return saveFile;
  }
}
