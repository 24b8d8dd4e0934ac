/*
 * Formats numbers, sizes, percentages and file names for display, and sums directory sizes.
 * formatCount shortens large counts to units of 10,000. formatFileSize picks B, KB, MB or G. The
 * file-name helpers strip the characters listed in one regex.
 */
package com.quaravel.emotion.support.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatHelper {
    /**
     * Counts above WAN_THRESHOLD are shown as whole units of WAN_UNIT. Counts between WAN_UNIT and
     * the threshold are shown with one decimal.
     */
    private static final int WAN_THRESHOLD = 100000;
    private static final int WAN_UNIT = 10000;

    private Context context;
    private NumberFormat numberFormat;

    public FormatHelper(Context context) {
        this.context = context;
    }

    public String formatCount(long count) {
        if (numberFormat == null)
            numberFormat = new DecimalFormat("0.0");
        String text;
        if (count > WAN_THRESHOLD) {
            // Integer division truncates: 123456 gives "12".
            text = Long.toString(count / WAN_UNIT);
        } else if (count > WAN_UNIT) {
            text = numberFormat.format(count / (double) WAN_UNIT);
            if (text.lastIndexOf('0') != -1) {
                // Any '0' in the text removes its last two characters, which drops a trailing
                // ".0". 30000 gives "3.0" and then "3", 99999 rounds to "10.0" and becomes "10",
                // and 15000 stays "1.5".
                text = text.substring(0, text.length() - 2);
            }
        } else {
            // Counts up to 10000, including 10000 itself and negative values, are printed
            // unchanged.
            text = Long.toString(count);
        }
        return text;
    }

    /**
     * Rounds the parsed value to two decimals: "3.14159" gives "3.14". Text that is not a number
     * makes Double.parseDouble throw NumberFormatException.
     */
    public String formatDecimal(String decimal) {
        // own format, numberFormat holds the "0.0" pattern of formatCount
        return new DecimalFormat("0.00").format(Double.parseDouble(decimal));
    }

    private boolean isValidFileName(String fileName) {
        // The character class holds / : * ? " < > |.
        Pattern pattern = Pattern.compile("[\\/:*?\"<>|]");
        Matcher matcher = pattern.matcher(fileName);
        if (matcher.find()) {
            return false;
        }
        return true;
    }

    public String sanitizeFileName(String fileName) {
        if (isValidFileName(fileName)) {
            return fileName;
        } else {
            // The matcher runs over the original text, while replace removes every copy of each
            // found character from the result, so "a:b?c" becomes "abc".
            Pattern pattern = Pattern.compile("[\\/:*?\"<>|]");
            Matcher matcher = pattern.matcher(fileName);
            if (matcher.find()) {
                do {
                    fileName = fileName.replace(matcher.group(), "");
                } while (matcher.find());
                return fileName;
            } else {
                return fileName;
            }
        }
    }

    public String getFileNameFromUrl(String url) {
        int point = url.lastIndexOf('?');
        if (point > 1) {
            return url.substring(url.lastIndexOf('/', point) + 1, point);
        } else {
            return url.substring(url.lastIndexOf('/') + 1);
        }
    }

    public int getPercent(long amount, long total) {
        if (amount <= 0 || total <= 0)
            return 0;
        if (amount > total)
            return 100;
        // The result is truncated toward zero: 1 of 3 gives 33. Inputs of zero or below give 0,
        // and an amount above total gives 100.
        return (int) ((double) amount / (double) total * 100);
    }

    /**
     * 取得目录文件大小。
     */
    public long getDirectorySize(File dir) {
        long dirSize = 0;
        if (dir != null && dir.isDirectory()) {
            // Each subdirectory's own length is added as well as its contents, so the total can
            // exceed the plain sum of file lengths. A null or non-directory argument gives 0.
            for (File f : dir.listFiles()) {
                if (f.isFile()) {
                    dirSize += f.length();
                } else if (f.isDirectory()) {
                    dirSize += f.length();
                    dirSize += getDirectorySize(f);
                }
            }
        }
        return dirSize;
    }

    /**
     * 格式化文件大小：保留两位小数
     */
    public String formatFileSize(long size) {
        // The "#.00" pattern keeps two decimals and drops the leading zero. 1536 gives "1.50KB",
        // 512 gives "512.00B", and a value below 1 loses the 0 before the point.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024L) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576L) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824L) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
