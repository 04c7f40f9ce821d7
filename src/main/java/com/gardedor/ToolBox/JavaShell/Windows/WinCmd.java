/*
 * Runs a cmd-style shell loop whose prompt is the current directory followed by '>'. It relies on
 * Core for splitting, path resolution and running programs. echo, cd, exit, type and mkdir are
 * handled here and anything else is run as an external program. The loop ends on exit or when
 * input runs out.
 */
package com.gardedor.ToolBox.JavaShell.Windows;

import com.gardedor.ToolBox.ExperienceChecks;
import com.gardedor.ToolBox.JavaShell.Core;
import com.gardedor.ToolBox.JavaShell.ExcuteInfo;
import com.gardedor.ToolBox.LineReaders.FileLineReader;

import java.io.File;

public class WinCmd {
    public static String currentDirectory = ExperienceChecks.isWindows ? "C:\\Windows\\System32" : "/";

    public static void main(String[] args) throws Exception {
        while (true) {
            try {
                System.out.print(currentDirectory);
                System.out.print(">");
                String input = Core.readLine();
                if(input==null) return;
                String[] cmdArgs = Core.toCommandLineArgs(input);
                switch (cmdArgs[0].toLowerCase()) {
                    case "echo":
                        System.out.println(Core.getArgumentStringWithoutQuote((new ExcuteInfo(cmdArgs)).commandLine()));
                        break;
                    case "cd":
                        if (cmdArgs.length == 1) {
                            System.out.println(Core.ERR_NOSELCD);
                            break;
                        }
                        // ".\" and "./" leave the directory as it is. "..\" and "../" move to the
                        // parent given by File.getParent, and at a root, where that is null, the
                        // directory stays put. A plain ".." goes to processCd instead.
                        if (cmdArgs[1].equals(".\\") || cmdArgs[1].equals("./")) {
                        } else if (cmdArgs[1].equals("..\\") || cmdArgs[1].equals("../")) {
                            String parent = (new File(currentDirectory)).getParent();
                            currentDirectory = parent == null ? currentDirectory : parent;
                        } else {
                            currentDirectory = Core.processCd(currentDirectory, cmdArgs[1]);
                        }
                        break;
                    case "exit":
                        return;
                    case "type":
                        if(cmdArgs.length==1){
                            System.out.println(Core.ERR_NOTSEL);
                            break;
                        }
                        // The file is resolved like cat in LinuxSh: the current directory first,
                        // then the PATH directories.
                        FileLineReader reader=new FileLineReader(Core.resolveFilePath(cmdArgs[1],currentDirectory));
                        for (String line:reader.readLines()) System.out.println(line);
                        reader.close();
                        break;
                    case "mkdir":
                        if (cmdArgs.length == 1) {
                            System.out.println(Core.ERR_NOTSEL);
                            break;
                        }
                        // The new directory is resolved against the current one like a cd target,
                        // and mkdirs also creates any missing parents.
                        File dir=new File(Core.processCd(currentDirectory, cmdArgs[1]));
                        if (dir.exists()) {
                            System.out.println(Core.ERR_EXISTS);
                        }else if(dir.isFile()){
                            System.out.println(Core.ERR_FILE);
                        }
                        dir.mkdirs();
                        break;
                    // An empty line splits to [""] and does nothing.
                    case "":
                        break;
                    default:
                        try {
                            Core.runProgram(cmdArgs, currentDirectory);
                        } catch (Throwable t) {
                            System.out.println("Error:Failed to open " + cmdArgs[0]);
                        }
                        break;
                }
            } catch (Throwable t) {
                // Unlike LinuxSh, a failure prints its stack trace to the console, and then the
                // loop prompts again.
                t.printStackTrace(System.out);
            }
        }
    }

}
