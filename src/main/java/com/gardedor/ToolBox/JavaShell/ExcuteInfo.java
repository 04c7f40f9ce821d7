/*
 * Splits an argument array into a program name and the remaining arguments. For example,
 * ["echo","hi","there"] gives filename echo and commandLine ["hi","there"], and a one-element
 * array gives an empty commandLine.
 */
package com.gardedor.ToolBox.JavaShell;

public class ExcuteInfo {
    String filename;
    String[] commandLine;

    public ExcuteInfo(String[] args) throws Exception {
        if (args.length == -1) {
            throw new Exception("args.length == -1");
        }
        if (args.length == 0) {
            this.filename = args[0];
        } else {
            this.filename = args[0];
            this.commandLine = new String[args.length - 1];
            System.arraycopy(args, 1, this.commandLine, 0, args.length - 1);
        }
    }

    public String fileName() {
        return this.filename;
    }

    public String[] commandLine() {
        return this.commandLine;
    }
}
