/*
 * Writes a crash report to external storage, one file per distinct crash. The throwable and its
 * cause chain are rendered to text, and that text, with all parenthesised parts removed, is
 * MD5-hashed to form the file name. The file keeps a running occurrence count: each save reads the
 * previous count from the existing file's first line, replaces the file, and writes a fresh
 * snapshot from CrashSnapshot carrying the time, trace and new count.
 */
package com.prideto.mall.common.utils.crash;

import android.content.Context;
import android.text.TextUtils;

import com.prideto.mall.common.utils.storage.StorageType;
import com.prideto.mall.common.utils.storage.StorageUtil;
import com.prideto.mall.common.utils.string.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 将Crash保存到文件中
 */
class CrashSaver {

    //保存崩溃时的快照
    public static final void save(Context context, Throwable ex, boolean cashSuccess) {
        if (!StorageUtil.isExternalStorageExist()) {//没有外部存储时不保存
            return;
        }
        String formatCrash = "";//格式化的崩溃信息
        Writer writer = null;
        PrintWriter printWriter = null;
        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            // Each cause in the chain is printed in turn, walking getCause until it returns null.
            ex.printStackTrace(printWriter);//将堆栈信息转化成字符串
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            formatCrash = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
        // Removing parenthesised text drops file and line positions, e.g. "at a.B.run(B.java:42)"
        // becomes "at a.B.run", so the same crash at shifted lines maps to the same key.
        String mCrashKey = MD5.getStringMD5(formatCrash.replaceAll("\\([^\\(]*\\)", ""));//得到crash的fileName
        if (TextUtils.isEmpty(mCrashKey)) {//没有得到fileName时不保存
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String format = sdf.format(date);//获取当前时间

        BufferedWriter mBufferedWriter = null;
        try {
            // The log lives in the log storage area under "<md5>.crashlog".
            File mFile = new File(StorageUtil.getWritePath(mCrashKey + ".crashlog", StorageType.TYPE_LOG));//使用fileName生成日志文件
            File pFile = mFile.getParentFile();
            if (!pFile.exists()) {//不存在父目录创建父目录
                pFile.mkdirs();
            }
            int count = 1;//crash总次数
            // A first line like "count: 3" makes this crash's count 4; an empty file, a missing
            // colon or a non-numeric value is caught or skipped and leaves the count at 1.
            if (mFile.exists()) {//已经记录过该crash，读取该crash的总次数计一次新的crash
                LineNumberReader reader = null;
                try {
                    reader = new LineNumberReader(new FileReader(mFile));
                    String firstLine = reader.readLine();
                    if (firstLine.startsWith("count")) {
                        int index = firstLine.indexOf(":");
                        if (index != -1) {
                            String count_str = firstLine.substring(index + 1);
                            if (count_str != null) {
                                int latestCount = Integer.parseInt(count_str.trim());
                                count = ++latestCount;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The old file is deleted and recreated, so even though the writer opens in append
                // mode, the file holds only the newest snapshot.
                mFile.delete();
            }
            mFile.createNewFile();
            // 写入Crash日志
            mBufferedWriter = new BufferedWriter(new FileWriter(mFile, true));

            // cashSuccess and the timestamp formatted above are passed through unchanged to the
            // snapshot.
            mBufferedWriter.append(CrashSnapshot.snapshot(context, cashSuccess, format, formatCrash, count));//将所有信息写入日志文件
            mBufferedWriter.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mBufferedWriter != null) {
                try {
                    mBufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
