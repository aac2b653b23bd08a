/*
 * Describes one image slot in an upload list, backed either by a drawable resource id or by a
 * File, with an int type and a deleting flag.
 */
package cn.lorrilia.anyuan.model;

import java.io.File;

public class UploadImageBean {
    private int type;
    private File mFile;
    private int resId;
    private boolean deleting;

    /**
     * Resource-backed entry, so mFile stays null.
     */
    public UploadImageBean(int resId, int type) {
        this.type = type;
        this.resId = resId;
    }

    /**
     * File-backed entry, so resId stays 0.
     */
    public UploadImageBean(File mFile, int type) {
        this.mFile = mFile;
        this.type = type;
    }

    public boolean isDeleting() {
        return deleting;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
