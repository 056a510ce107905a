package com.ralbetec.jalnoren.download.helper;

/**
 * A kind of download, registered with FileTypeManager.
 */
public abstract class BaseFileTypeHelper {
    public abstract String getFileType();

    public abstract String getTitle();
}
