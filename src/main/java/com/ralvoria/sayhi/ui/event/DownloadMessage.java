/*
 * Pairs a file with a force flag. Both are set in the constructor and can be replaced through
 * setters. Callers read the flag through isForce.
 */
package com.ralvoria.sayhi.ui.event;

import java.io.File;

public class DownloadMessage {

    private File file;//传下载地址
    private boolean isForce;//强制更新 true 提示更新 false

    public DownloadMessage (File apkFilePath,boolean Force){
        super();
        this.file=apkFilePath;
        this.isForce=Force;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }
}
