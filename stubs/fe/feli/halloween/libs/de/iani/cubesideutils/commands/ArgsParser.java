// Replacement of the command library that the plugin shades: the words typed after a subcommand's path.
package fe.feli.halloween.libs.de.iani.cubesideutils.commands;

import java.util.NoSuchElementException;

public class ArgsParser {
    private final String[] args;
    private int next;

    public ArgsParser(String[] args, int start) {
        this.args = args;
        this.next = start;
    }

    public boolean hasNext() {
        return next < args.length;
    }

    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return args[next++];
    }

    public String getNext(String defaultValue) {
        return hasNext() ? next() : defaultValue;
    }

    public int remaining() {
        return args.length - next;
    }
}
