/*
 * Runs an interactive shell loop. It prints a prompt built from Core.getShText and the current
 * directory, reads a line, splits it with Core.toCommandLineArgs and dispatches on the lowercased
 * first word. echo, cd, exit, cat, mkdir and ls are handled here, and any other word is run as an
 * external program in the current directory. The public static currentDirectory is read by every
 * command and rewritten only by cd.
 */
package com.gardedor.ToolBox.JavaShell.Linux;

import com.gardedor.ToolBox.ExperienceChecks;
import com.gardedor.ToolBox.JavaShell.Core;
import com.gardedor.ToolBox.JavaShell.ExcuteInfo;
import com.gardedor.ToolBox.LineReaders.FileLineReader;

import java.io.File;
import java.util.Arrays;

public class LinuxSh {

    /**
     * The start directory depends on the platform, so on Windows this shell starts in
     * C:\Windows\System32 rather than "/".
     */
    public static String currentDirectory = ExperienceChecks.isWindows ? "C:\\Windows\\System32" : "/";

    public static void main(String[] args) {
        while (true) {
            // Everything in a command is guarded, so a failure is dropped silently and the loop
            // prints the next prompt.
            try {
                System.out.print(Core.getShText());
                System.out.print(":");
                System.out.print(currentDirectory);
                System.out.print(" $ ");
                String input = Core.readLine();
                // A null line means input has ended, so the shell returns instead of looping on
                // empty reads.
                if(input==null) return;
                String[] cmdArgs = Core.toCommandLineArgs(input);
                // Matching is case-insensitive, so ECHO works too, and an empty line splits to
                // [""], which the empty case ignores.
                switch (cmdArgs[0].toLowerCase()) {
                    case "echo":
                        System.out.println(Core.getArgumentStringWithoutQuote((new ExcuteInfo(cmdArgs)).commandLine()));
                        break;
                    case "cd":
                        if (cmdArgs.length == 1) {
                            System.out.println(Core.ERR_NOSELCD);
                            break;
                        }
                        // The target is not checked for existence; a relative target is joined
                        // onto the current directory.
                        currentDirectory = Core.processCd(currentDirectory, cmdArgs[1]);
                        break;
                    case "exit":
                        return;
                    case "cat":
                        if(cmdArgs.length==1){
                            System.out.println(Core.ERR_NOTSEL);
                            break;
                        }
                        // The file is looked up in the current directory first, then in the PATH
                        // directories.
                        FileLineReader reader=new FileLineReader(Core.resolveFilePath(cmdArgs[1],currentDirectory));
                        for (String line:reader.readLines()) System.out.println(line);
                        reader.close();
                        break;
                    case "mkdir":
                        if (cmdArgs.length == 1) {
                            System.out.println(Core.ERR_NOTSEL);
                            break;
                        }
                        File dir=new File(Core.processCd(currentDirectory, cmdArgs[1]));
                        if (dir.exists()) {
                            System.out.println(Core.ERR_EXISTS);
                        }else if(dir.isFile()){
                            System.out.println(Core.ERR_FILE);
                        }
                        dir.mkdirs();
                        break;
                    case "ls":
                        // With no argument the current directory is listed; a given path is
                        // resolved the same way as a cd target.
                        File file=new File(cmdArgs.length==1?currentDirectory:Core.processCd(currentDirectory, cmdArgs[1]));
                        if(!file.exists()) {
                            System.out.println("Error:It doesn't exist.");
                            break;
                        }
                        if(file.isFile()) {
                            System.out.println(Core.ERR_FILE);
                        }else{
                            String[] names=file.list();
                            // Names are sorted in String order, so uppercase names come before
                            // lowercase ones.
                            Arrays.sort(names);
                            for(String name:names) System.out.println(name);
                        }
                        break;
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
            } catch (Throwable ignore) {
            }
        }
    }
}
