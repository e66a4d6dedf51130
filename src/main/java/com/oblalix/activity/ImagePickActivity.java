/*
 * Lets a subclass pick a gallery image and receive a cropped square copy through a listener.
 * setCropCallback stores the listener and opens the picker. onActivityResult sends the pick result
 * to startCrop, which opens the crop screen, and sends the crop result to handleCropResult, which
 * notifies the listener. Only one listener is held, so a later call replaces the earlier one.
 */
package com.oblalix.activity;

import android.content.Intent;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;
import com.oblalix.util.ToastUtils;

import java.io.File;

public abstract class ImagePickActivity extends BaseActivity {

  private ImagePickListener callback;

  /**
   * 设置裁剪回调并打开图片选择
   */
  public void setCropCallback(ImagePickListener callback) {
    this.callback = callback;

    Crop.pickImage(this);
  }

  @Override protected void
  onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Error results pass this check too, so a failed crop reaches handleCropResult; cancelled
    // results are dropped.
    if (resultCode == RESULT_OK || resultCode == Crop.RESULT_ERROR) {
      switch (requestCode) {
        case Crop.REQUEST_PICK:
          //选择了图片
          startCrop(data.getData());
          break;

        case Crop.REQUEST_CROP:
          //裁剪完毕
          handleCropResult(resultCode, data);
          break;
      }
    }
  }

  private void startCrop(Uri data) {
    // Output goes to a cache file named by the current time in milliseconds, so each crop writes a
    // new file; the result is square and at most 300x300.
    File file = new File(getCacheDir(), String.valueOf(System.currentTimeMillis()));
    Crop.of(data, Uri.fromFile(file))
       .withMaxSize(300, 300)
       .asSquare()
       .start(this);
  }

  /**
   * 处理裁剪之后的结果
   */
  private void handleCropResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      if (callback != null) {
        callback.onCropSuccess(Crop.getOutput(data));
      }
    } else if (resultCode == Crop.RESULT_ERROR) {
      if (callback != null) {
        callback.onCropFailed();
      }
      // The toast is shown on error even when no listener is set.
      ToastUtils.show("选择失败,请重新选择");
    }
  }

  public interface ImagePickListener {

    /**
     * 裁剪完成,返回图片的Uri
     */
    void onCropSuccess(Uri imageUri);

    void onCropFailed();
  }
}
