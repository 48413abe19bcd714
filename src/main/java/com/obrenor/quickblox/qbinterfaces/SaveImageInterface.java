/*
 * Callback that receives the image string to download when save is clicked.
 */
package com.obrenor.quickblox.qbinterfaces;

public interface SaveImageInterface {

    void onClickOfSaveImage(String imageToBeDownloaded);

}
