/*
 * Reads and writes files with Java serialization and copies an OkHttp response body to disk. The
 * object methods log failures and carry on: the read returns null, and the write can leave a file
 * incomplete. The response copy instead deletes the target file and rethrows. Each method closes
 * its streams in finally through one helper that swallows close errors.
 */
package com.prideto.mall.common.utils.storage;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 文件读写
 */
public class FileWriter {

    /**
     * 读取序列化保存的对象；文件不存在或读取失败返回null
     */
    public static Object readObjectFromFile(File file) {
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // A ClassNotFoundException, for example when the stored class no longer exists, is
            // caught like any other failure and gives null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 序列化保存对象，覆盖原文件
     */
    public static void writeObjectIntoFile(Object object, File file) {
        ObjectOutputStream out = null;
        try {
            // Opening the FileOutputStream truncates the file first, so a failed writeObject
            // leaves it empty or partial.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 将网络返回的内容写入文件，覆盖原文件
     */
    public static void writeResponseIntoFile(ResponseBody responseBody, File file) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = responseBody.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 only at end of stream, and write uses the count actually read, so a
            // 10000-byte body goes out as 4096, 4096 and 1808 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file would pass the callers' exists() checks and never be fetched again.
            file.delete();
            // Wrapped as an unchecked exception so the caller learns of the failure, unlike with
            // the object methods.
            throw new RuntimeException(e);
        } finally {
            // Both are closed even on the exception path; the helper skips null, which covers a
            // failure before out was opened.
            close(in);
            close(out);
        }
    }

    /**
     * Close errors are logged and swallowed so that a second close still runs after the first one
     * fails.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
