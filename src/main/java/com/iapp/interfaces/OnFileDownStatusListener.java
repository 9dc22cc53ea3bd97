package com.iapp.interfaces;

/**
 * index is the task's position in the batch; userData is passed through untouched.
 */
public interface OnFileDownStatusListener {
    // code: 0 downloaded, 1 already there, -1 failed, -2 bad response code
    void resultStatus(int index, int code, Object userData);

    /**
     * total is the task count, 0 when the downloader starts with no tasks; callbackData is the
     * downloader's callbackData field.
     */
    void complete(int total, Object callbackData);
}
