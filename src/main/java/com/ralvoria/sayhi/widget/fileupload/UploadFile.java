package com.ralvoria.sayhi.widget.fileupload;

/**
 * One image that FileChooseContainer has uploaded: path is the key the storage answered with,
 * which the screens send on to the API.
 */
public class UploadFile {
    public String path;

    public UploadFile(String path) {
        this.path = path;
    }
}
