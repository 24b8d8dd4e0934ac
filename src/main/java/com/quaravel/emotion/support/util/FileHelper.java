/*
 * File utilities built on java.io: unzipping an archive into a directory, deleting, copying,
 * renaming and checking files, and summing directory sizes. copyFile opens the streams and hands
 * the byte loop to copyStream. isFileSizeEqual uses getDirectorySize for directories. unzip,
 * copyFile and copyStream print errors and turn them into a false return.
 */
package com.quaravel.emotion.support.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileHelper {

    /**
     * 解压文件
     *
     * @param zipFileString 文件路径
     * @param outPathString 输出目录
     */
    public boolean unzip(String zipFileString, String outPathString) {
        try {
            ZipFile zipFile = new ZipFile(zipFileString);
            // Every extracted file must start with this prefix: the canonical output path plus a
            // separator. The separator stops a sibling directory such as out2 from matching out.
            String outDirPath = new File(outPathString).getCanonicalPath() + File.separator;
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry zipEntry = entries.nextElement();
                // An entry name containing ../, such as ../x, resolves outside outPathString and
                // is skipped by the canonical path check below.
                File outFile = new File(outPathString, zipEntry.getName());
                // skip entries that would land outside the output directory
                if (!outFile.getCanonicalPath().startsWith(outDirPath)) {
                    continue;
                }
                // dirs
                outFile.getParentFile().mkdirs();
                // dir
                if (zipEntry.isDirectory()) {
                    // A directory entry gets only its parent made above, so an empty folder in the
                    // archive is not recreated. Folders appear as the parents of the file entries
                    // inside them.
                    continue;
                }
                // file
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                // BUFFER_SIZE is 1024 and is declared at the end of the class.
                byte[] buffer = new byte[BUFFER_SIZE];
                FileOutputStream fos = new FileOutputStream(outFile);
                BufferedOutputStream bos = new BufferedOutputStream(fos, BUFFER_SIZE);
                for (int count; (count = bis.read(buffer, 0, BUFFER_SIZE)) != -1; ) {
                    bos.write(buffer, 0, count);
                }
                bos.flush();
                bos.close();
                bis.close();
            }
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Files extracted before the failure stay on disk.
            return false;
        }
        return true;
    }

    /**
     * 删除文件
     */
    public void deleteFile(String path) {
        try {
            // Only an existing regular file is deleted. Directories and empty paths are ignored.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 文件copy
     *
     * @return 如果文件存在，且copy成功，返回真
     */
    public boolean copyFile(String open, String save) {
        boolean result = false;
        // Returns false without creating save when either path is empty or the source is missing.
        if (TextUtils.isEmpty(open) || TextUtils.isEmpty(save) || !new File(open).exists())
            return result;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(open);
            fos = new FileOutputStream(save);
            // The source file's length is the copy limit passed to copyStream.
            result = copyStream(fis, fos, new File(open).length());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
                if (fos != null)
                    fos.close();
            } catch (Exception ex) {
            }
        }
        return result;
    }

    public boolean copyStream(InputStream stream, OutputStream outStream, long total) {
        boolean success = false;
        if (stream == null || outStream == null)
            return success;
        try {
            // A negative total means the length is unknown. available() is then used, which gives
            // the bytes readable without blocking rather than the full stream length.
            if (total < 0) {
                total = stream.available();
            }
            if (total < 0)
                return false;
            byte[] buffer = new byte[102400];
            int seek = -1, size = 0;
            while ((seek = stream.read(buffer)) > 0) {
                // The limit is checked before each write, not per byte. With total 150000, the
                // first read writes 102400 and the second writes the remaining 47600; the loop
                // then ends on -1. A chunk is always written whole, so a longer stream can pass
                // total by up to one buffer less a byte.
                if (!(total > size)) {
                    break;
                }
                outStream.write(buffer, 0, seek);
                size += seek;
            }
            // Success only means no exception was thrown. It does not check that total bytes were
            // copied.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public boolean isFileSizeEqual(String path, long fileLength) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                if (file.isDirectory()) {
                    // A directory is compared by the sum of its files' lengths. A missing file or
                    // an empty path never counts as equal.
                    if (getDirectorySize(file) == fileLength) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (file.length() == fileLength) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public long getDirectorySize(File directory) {
        long totalLength = 0;
        // listFiles is null for a path that is not a readable directory, so callers must pass an
        // existing directory.
        File[] enclosedFiles = directory.listFiles();
        for (int i = 0; i < enclosedFiles.length; i++) {
            if (enclosedFiles[i].isDirectory()) {
                totalLength += getDirectorySize(enclosedFiles[i]);
            } else {
                totalLength += enclosedFiles[i].length();
            }
        }
        return totalLength;
    }


    public boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            return new File(path).exists();
        }
    }

    public boolean renameFile(String oldPath, String newPath) {
        if (fileExists(oldPath)) {
            // Returns the result File.renameTo reports. A missing source returns false without
            // trying the rename.
            return new File(oldPath).renameTo(new File(newPath));
        } else {
            return false;
        }
    }

    /**
     * Shared buffer size for unzip's reads and its buffered output stream.
     */
    private static final int BUFFER_SIZE = 1024;
}
