package com.gardedor.ToolBox.JavaShell.Linux;

import com.gardedor.ToolBox.ExperienceChecks;
import com.gardedor.ToolBox.JavaShell.Core;
import com.gardedor.ToolBox.JavaShell.ExcuteInfo;
import com.gardedor.ToolBox.LineReaders.FileLineReader;

import java.io.File;

public class LinuxSh {

    public static String currentDirectory = ExperienceChecks.isWindows ? "C:\\Windows\\System32" : "/";

    public static void main(String[] args) {
        while (true) {
            try {
                System.out.print(Core.getShText());
                System.out.print(":");
                System.out.print(currentDirectory);
                System.out.print(" $ ");
                String input = Core.readLine();
                if(input=="") continue;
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
                        cmdArgs[1] = cmdArgs[1].replace(" ", "");
                        currentDirectory = Core.processCd(currentDirectory, cmdArgs[1]);
                        break;
                    case "exit":
                        return;
                    case "cat":
                        if(cmdArgs.length==1){
                            System.out.println(Core.ERR_NOTSEL);
                            break;
                        }
                        FileLineReader reader=new FileLineReader(Core.resolveFilePath(cmdArgs[1],currentDirectory));
                        for (String line:reader.readLines()) System.out.println(line);
                        reader.close();
                        break;
                    case "mkdir":
                        if (cmdArgs.length == 1) {
                            System.out.println(Core.ERR_NOTSEL);
                            break;
                        }
                        File dir=new File(cmdArgs[1]);
                        if (dir.exists()) {
                            System.out.println(Core.ERR_EXISTS);
                        }else if(dir.isFile()){
                            System.out.println(Core.ERR_FILE);
                        }
                        dir.mkdirs();
                        break;
                    case "ls":
                        File file=new File(cmdArgs[1]);
                        if(!file.exists()) {
                            System.out.println("Error:It doesn't exist.");
                            break;
                        }
                        if(file.isFile()) {
                            System.out.println(Core.ERR_FILE);
                        }
                        break;
                    case "":
                        break;
                    default:
                        try {
                            Runtime.getRuntime().exec(Core.resolveExcutablePath(cmdArgs[0], currentDirectory), (new ExcuteInfo(cmdArgs)).commandLine()).destroy();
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
