/*
 * Runs shell commands. RootCommand writes one command into a su shell and returns the shell's exit
 * code, or -1 on any exception. setPermission runs chmod 777 on a path directly, without su.
 */
package com.org.android.yzbp.manage;

import com.org.lyq.basic.logs.Logs;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Android执行系统命令和linux命令 系统管理器
 */
public class SystemManager {

    /**
     * 执行特定命令
     */
    public static int RootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            // The command is followed by "exit" so the su shell ends and waitFor can return.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            int i = process.waitFor();
            Logs.d("SystemManager", "i:" + i);
            return i;
        } catch (Exception e) {
            Logs.d("SystemManager", e.getMessage());
            // Returns -1 for any exception, so callers can tell a failed launch from the shell's
            // own exit code.
            return -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                // If exec failed, process is null and the exception raised here is swallowed by
                // the empty catch below.
                process.destroy();
            } catch (Exception e) {
            }
        }
    }


    /**
     * 修改文件权限
     */
    public static void setPermission(String filePath) {
        String command = "chmod 777 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec(command);
            // Waits for chmod to finish, but its exit status is ignored; only exceptions are
            // printed.
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
