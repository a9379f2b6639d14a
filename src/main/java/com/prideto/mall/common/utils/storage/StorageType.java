/*
 * Names the subdirectories, each ending in "/", that StorageUtil appends to the app directory to
 * build a file's path.
 */
package com.prideto.mall.common.utils.storage;

/**
 * 存储文件的类型，每种类型对应根目录下的一个子目录
 */
public enum StorageType {
    TYPE_LOG("log/"),//日志
    TYPE_TEMP("temp/"),//临时文件
    TYPE_FILE("file/"),//文件缓存
    TYPE_IMAGE("image/");//图片

    private final String storageDirectory;

    StorageType(String storageDirectory) {
        this.storageDirectory = storageDirectory;
    }

    public String getStoragePath() {
        return storageDirectory;
    }
}
