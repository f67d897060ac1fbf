import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the source roots into one folder for the compilers, leaving out the files and folders
 * that build-tools/not-built.txt names (paths relative to the source root, one a line, # comments).
 * Args: basedir, output folder, source roots relative to basedir.
 */
public class SelectSources {
    public static void main(String[] args) throws IOException {
        Path base = Paths.get(args[0]), out = Paths.get(args[1]);
        List<String> skipped = Files.readAllLines(base.resolve("build-tools/not-built.txt")).stream()
                .map(l -> l.replaceAll("#.*", "").trim()).filter(l -> !l.isEmpty())
                .map(l -> l.endsWith("/") ? l.substring(0, l.length() - 1) : l)
                .collect(Collectors.toList());
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int copied = 0;
        for (int i = 2; i < args.length; i++) {
            Path root = base.resolve(args[i]);
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                String rel = root.relativize(f).toString().replace('\\', '/');
                if (skipped.stream().anyMatch(x -> rel.equals(x) || rel.startsWith(x + "/"))) continue;
                Path target = out.resolve(args[i].replaceAll("[/\\\\]", "_")).resolve(rel);
                Files.createDirectories(target.getParent());
                Files.copy(f, target);
                copied++;
            }
        }
        System.out.println("SelectSources: " + copied + " files in the build");
    }
}
