/*
 * Callbacks that report the results of the update check, download and install.
 */
package com.brirafen.hangyuhelper.update;

public interface UpdateListener {
    void onCheckUpdateSuccess(String downloadUrl, String newDescription);
    void onUpdateSuccess();
    void onUpdateNoUpdate();
    void onUpdateFailed(String msg);
}
