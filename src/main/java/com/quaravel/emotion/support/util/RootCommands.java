/*
 * Static helpers that feed a script to one shell process through its stdin and collect its merged
 * output. isRootAvailable runs id through execute and checks for uid 0. Callers such as
 * ImportThread read a null result as failure.
 */
package com.quaravel.emotion.support.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs commands in the phone's root shell: su on a phone; the setting emotion.root.shell names
 * another.
 */
public class RootCommands {
    static final String DEFAULT_SHELL = "su";

    /**
     * Read on every call, so the shell can be swapped through a system property without
     * rebuilding.
     */
    static String shell() {
        return System.getProperty("emotion.root.shell", DEFAULT_SHELL);
    }

    /**
     * Whether the root shell runs and runs as root.
     */
    public static boolean isRootAvailable() {
        String output = execute("id");
        return output != null && output.contains("uid=0");
    }

    /**
     * Runs the commands one after another in one root shell, stopping at the first that fails.
     *
     * @return what the shell printed, or null when it could not run or a command failed
     */
    public static String execute(String... commands) {
        try {
            // Merging stderr into stdout means one read loop drains both, so the process cannot
            // block on a full error pipe.
            Process process = new ProcessBuilder(shell()).redirectErrorStream(true).start();
            OutputStream input = process.getOutputStream();
            for (String command : commands) {
                // Each line becomes "command || exit 1", so a failing command ends the shell with
                // status 1 and the remaining commands never run.
                input.write((command + " || exit 1\n").getBytes("UTF-8"));
            }
            // The final exit 0 and closing stdin end the script. Output is then read to EOF before
            // waitFor.
            input.write("exit 0\n".getBytes("UTF-8"));
            input.close();
            InputStream output = process.getInputStream();
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int count; (count = output.read(buffer)) != -1; ) {
                printed.write(buffer, 0, count);
            }
            // A non-zero exit status discards whatever was printed and returns null.
            return process.waitFor() == 0 ? printed.toString("UTF-8") : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers up the stack still see the interruption.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
