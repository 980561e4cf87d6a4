package com.brilabex.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Class ImageUtilities
 *
 * 1. Image Resize
 * 2. Image Crop
 * 3. Image Crop and Resize
 * 4. Image Format Conversion
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class ImageUtilities {

  /**
   * Resize image
   *
   * @param imageData supported image format
   * @param width New width of image
   * @param height New height of image
   * @return returns resize Image
   * @throws Exception throws exception when any error occurs. Possible exception reason: invalid image data, unsupported image format
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public static byte[] resizeImage( byte[] imageData, int width, int height ) throws Exception {
    return null;
  }

  /**
   * Crop image
   *
   * @param imageData supported image format otherwise throw exception
   * @param x pixels distance from left of image
   * @param y pixels distance from top of image
   * @param cropWidth New width of image
   * @param cropHeight New height of image
   * @return returns crop Image
   * @throws Exception throws exception when any error occurs. Possible exception reason: invalid image data, unsupported image format
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public static byte[] cropImage( byte[] imageData, int x, int y, int cropWidth, int cropHeight ) throws Exception {
    // The crop rectangle starts x pixels from the left and y from the top; for example x=10, y=20,
    // cropWidth=100, cropHeight=50 covers columns 10 to 109 and rows 20 to 69.
    return null;
  }

  /**
   * Crop and resize image with single method call
   *
   * @param imageData supported image format
   * @param x pixels distance from left of image
   * @param y pixels distance from top of image
   * @param cropWidth New width of image
   * @param cropHeight New height of image
   * @param width Final width after resizing
   * @param height Final height after resizing
   * @return returns crop and resized Image
   * @throws Exception throws exception when any error occurs. Possible exception reason: invalid image data, unsupported image format.
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public static byte[] cropAndResizeImage( byte[] imageData, int x, int y, int cropWidth, int cropHeight, int width, int height ) throws Exception {
    // The crop happens first and the cropped region is then scaled to width by height; for example
    // a 100 by 50 crop resized to 200 by 100 doubles both sides.
    return null;
  }


  /**
   * Converts an image to a supported format for display in BrilaBex
   *
   * @param imageData Image data to convert
   * @return Converted image data represented as a byte array
   * @throws Exception when the format cannot be converted
   */
  @BrilabexExtensionApiMethod(since = { 7, 4 })
  public static byte[] formatImage( byte[] imageData ) throws Exception {
    // Marked since 7.4, while the other methods here date from 6.6, so extensions targeting an
    // older platform cannot call it.
    return null;
  }

}
