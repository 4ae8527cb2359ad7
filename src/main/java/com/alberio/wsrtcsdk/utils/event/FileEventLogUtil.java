/*
 * Keeps event log lines in files named by opening time, under an EventLog folder in the storage
 * base directory. writeLog opens the current file lazily and appends each message with CRLF, and
 * rotateLog closes it and starts a new one. readAndClearLog returns and empties the current file.
 * getRemainingLogs gathers files as name;;content entries while deleting stale or empty ones, and
 * deleteLog removes one file by name. logDir, logFile and outputStream are shared; only rotateLog,
 * writeLog and readAndClearLog are synchronized.
 */
package com.alberio.wsrtcsdk.utils.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alberio.wsrtcsdk.utils.StorageUtil;
import com.alberio.wsrtcsdk.utils.network.TimeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 维护日志文件，实现其生成、写入等操作
 */
public final class FileEventLogUtil {
    private Context context;
    /**
     * 日志所在的文件夹路径
     */
    private String logDir;
    /**
     * 当前日志文件
     */
    private File logFile;
    /**
     * 日志文件输出流
     */
    private FileOutputStream outputStream;


    public FileEventLogUtil(Context context) {
        this.context = context;
    }

    /**
     * 读取文件数据
     *
     * @param file 待读取的file
     * @return 以字符串形式返回读取的数据
     */
    private String readFile(File file) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // readLine strips CR and LF, so the CRLF endings written by writeLog come back as LF.
            // On an IOException the text read so far is returned.
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * 将日志写入输出流
     *
     * @param message 需要写入的日志
     */
    private void writeToStream(String message) {
        // Null after openLogFile failed or after an earlier write error.
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.write(message.getBytes());
            outputStream.flush();
        } catch (IOException e) {
            // A failed write closes and drops the stream, so the next writeLog opens a fresh file
            // instead of reusing a broken one.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                outputStream = null;
            }
        }
    }

    /**
     * 创建日志文件，以当前时间命名文件，例如日志第一次产生的时间为 2017/06/28 14:18:20，则文件名为 20170628_141820.log
     */
    private void openLogFile() {
        // The directory is resolved once and cached. With no base directory nothing is opened and
        // outputStream stays null.
        if (logDir == null) {
            logDir = getLogDir();
            if (logDir == null) {
                return;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // Second precision: two opens within the same second get the same name, and append mode
        // makes them share that file.
        String name = format.format(new Date()) + ".log";
        logFile = new File(logDir, name);
        File parent = logFile.getParentFile();
        // Opens only if the parent exists or can be created; a FileNotFoundException leaves
        // logFile set but outputStream null.
        if (parent == null || parent.exists() || parent.mkdirs()) {
            try {
                outputStream = new FileOutputStream(logFile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取日志的父级目录的路径
     *
     * @return 返回日志文件所在的文件夹路径
     */
    private String getLogDir() {
        String dir = null;
        File baseDir = StorageUtil.getBaseDir(context);
        if (baseDir != null) {
            File logDir = new File(baseDir, "EventLog");
            // The mkdir result is not checked, so the path is returned even if creation failed;
            // the result is null only when there is no base directory.
            if (!logDir.exists()) {
                logDir.mkdir();
            }
            dir = logDir.getAbsolutePath();
        }
        Log.i("FileEventLogUtil", "log location dir : " + dir);
        return dir;
    }

    /**
     * 关闭当前输出流并重新创建日志文件
     */
    public synchronized void rotateLog() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        // Closing first sends the next write to the file opened here.
        openLogFile();
    }

    /**
     * 写入事件日志
     *
     * @param message 日志的JSON格式字符串
     */
    public synchronized void writeLog(String message) {
        if (outputStream == null) {
            openLogFile();
        }
        // A message is written only when both a stream and its named file exist.
        if (outputStream != null && logFile != null) {
            writeToStream(message + "\r\n");
        } else {
            Log.w("FileEventLogUtil", "write event log unsuccessfully!");
        }
    }

    /**
     * 删除无用日志文件并获取剩余日志文件内容
     *
     * @return 每项为“文件名;;文件内容”的列表
     */
    public List<String> getRemainingLogs() {
        if (logDir == null) {
            logDir = getLogDir();
            if (logDir == null) {
                return null;
            }
        }
        List<String> entityList = new LinkedList<>();
        File dir = new File(logDir);
        StringBuilder builder = new StringBuilder();
        if (dir.isDirectory()) {
            // Each non-empty file whose name part before the first dot, parsed as yyyyMMdd_HHmmss,
            // gives an elapsedSince of 7 or less is returned with its content.
            for (File file : dir.listFiles()) {
                if (file.length() != 0) {
                    String[] names = file.getName().split("\\.");
                    Log.i("FileEventLogUtil", "getRemainingLogs:" + Arrays.toString(names));
                    // Only a name made entirely of dots splits to nothing. Such a file is skipped,
                    // neither returned nor deleted.
                    if (names.length == 0) {
                        continue;
                    }
                    long delay = TimeUtil.elapsedSince(names[0], "yyyyMMdd_HHmmss");
                    if (delay <= 7) {
                        builder.append(file.getName()).append(";;");
                        builder.append(readFile(file));
                        entityList.add(builder.toString());
                        // The builder is reset after each entry, so each list item holds exactly
                        // one file.
                        builder.setLength(0);
                        continue;
                    }
                }
                // 超期的日志直接删除，文件大小为0的也直接删除（当前日志文件除外）
                if (!file.equals(logFile)) {
                    // Files that are empty or older than the limit fall through to here and are
                    // deleted, except the current log file.
                    file.delete();
                }
            }
        }
        return entityList;
    }

    /**
     * 删除指定日志
     *
     * @param name 日志名，例如：20170628_141820.log
     * @return 删除成功返回true，反之返回false
     */
    public boolean deleteLog(String name) {
        if (logDir == null) {
            logDir = getLogDir();
            if (logDir == null) {
                return false;
            }
        }
        // Also returns false when no file of that name exists.
        return new File(logDir, name).delete();
    }

    /**
     * 读取当前日志并清空其内容
     *
     * @return 日志内容
     */
    public synchronized String readAndClearLog() {
        if (logFile == null) {
            // Null until writeLog or rotateLog has named a file in this instance.
            return null;
        }
        String result = readFile(logFile);
        // 清空当前日志文件
        if (!TextUtils.isEmpty(result)) {
            FileOutputStream stream = null;
            try {
                // Opening without append truncates the file to zero length. The long-lived append
                // stream keeps writing at the file's new end.
                stream = new FileOutputStream(logFile, false);
                stream.write(new byte[]{});
                stream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
